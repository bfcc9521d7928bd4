/*
 * Keeps an in-memory cache of typed preference values, keyed by Int string-resource ids and backed
 * by the default SharedPreferences. init or initWithDefaults must run first: it registers this
 * object as a change listener and, through putDefaults, maps each id to its string key and fills
 * the cache. Getters read only the cache. Setters update the cache and write through via
 * invokeWithKey. onSharedPreferenceChanged refreshes the cache when any writer changes a tracked
 * key.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences
import android.util.SparseArray
import androidx.core.util.containsKey
import androidx.core.util.set
import androidx.preference.PreferenceManager
import app.log.Logger2

@Suppress("UNCHECKED_CAST", "unused")
object AppPreferences: SharedPreferences.OnSharedPreferenceChangeListener {

    private lateinit var appContext: Context
    private lateinit var sharedPreferencesInstance: SharedPreferences
    /**
     * Despite the name, this holds current values: a default only until a stored value or a setter
     * replaces it.
     */
    private val defaults = SparseArray<Any>(20)
    /**
     * keyNames and keyIds map in opposite directions and are filled together in putDefaults, so
     * every registered id has a matching name.
     */
    private val keyNames = SparseArray<String>()
    private val keyIds = LinkedHashMap<String, Int>()
    // Keys starting with these prefixes are written by other components and are not tracked here
    private val ignoredKeyPrefixes = setOf(
        "IABTCF_",
        "showActionInNotificationArea_"
    )

    val requirePreferences: SharedPreferences
        get() = sharedPreferencesInstance

    /**
     * Throws for ids never passed to putDefaults; a cached value of another type fails the cast
     * with ClassCastException.
     */
    fun getBooleanValue(key: Int): Boolean {
        if (!defaults.containsKey(key)) {
            throw UnsupportedOperationException("Preference key ${keyNames[key]} has no defaults defined")
        }
        return defaults[key] as Boolean
    }

    fun getLongValue(key: Int): Long {
        if (!defaults.containsKey(key)) {
            throw UnsupportedOperationException("Preference key ${keyNames[key]} has no defaults defined")
        }
        return defaults[key] as Long
    }

    fun getStringValue(key: Int): String {
        if (!defaults.containsKey(key)) {
            throw UnsupportedOperationException("Preference key ${keyNames[key]} has no defaults defined")
        }
        return defaults[key] as String
    }

    fun setBooleanValue(key: Int, value: Boolean) {
        // The writer runs only once invokeWithKey has resolved the name, so an unregistered id
        // throws before the cache or storage changes.
        val writer = fun(name: String) {
            defaults[key] = value
            sharedPreferencesInstance.edit().putBoolean(name, value).apply()
        }
        invokeWithKey(key, writer)
    }

    fun setLongValue(key: Int, value: Long) {
        val writer = fun(name: String) {
            defaults[key] = value
            sharedPreferencesInstance.edit().putLong(name, value).apply()
        }
        invokeWithKey(key, writer)
    }

    fun setStringValue(key: Int, value: String) {
        val writer = fun(name: String) {
            defaults[key] = value
            sharedPreferencesInstance.edit().putString(name, value).apply()
        }
        invokeWithKey(key, writer)
    }

    /**
     * The type of defaultValue picks the getter, so it must match the stored type. A null default
     * returns null without reading anything.
     */
    fun <PrefType> readValue(preferences: SharedPreferences, key: String, defaultValue: PrefType): PrefType {
        val ret = when (defaultValue) {
            is Boolean -> preferences.getBoolean(key, defaultValue as Boolean)
            is String -> preferences.getString(key, defaultValue as String)
            is Int -> preferences.getInt(key, defaultValue)
            is Long -> preferences.getLong(key, defaultValue)
            is Float -> preferences.getFloat(key, defaultValue)
            null -> null
            else -> throw UnsupportedOperationException("defaultValue is of unsupported class: ${defaultValue::class.java.name}")
        }
        @Suppress("LocalVariableName")
        val _ret: PrefType = ret as PrefType
        return _ret
    }

    fun <PrefType> readPreference(key: String, defaultValue: PrefType): PrefType =
        readValue(sharedPreferencesInstance, key, defaultValue)

    fun hasIgnoredPrefix(key: String): Boolean {
        return ignoredKeyPrefixes.any { key.startsWith(it) }
    }

    /**
     * These steps must run in this order, since putDefaults reads sharedPreferencesInstance. Only
     * the application context is kept.
     */
    fun init(context: Context, defaults: Map<Int, Any>) {
        appContext = context.applicationContext
        sharedPreferencesInstance = PreferenceManager.getDefaultSharedPreferences(context)
        sharedPreferencesInstance.registerOnSharedPreferenceChangeListener(this)
        putDefaults(defaults, context)
    }
    
    /**
     * If two pairs share an id, the later value replaces the earlier one in the map.
     */
    fun initWithDefaults(context: Context, vararg defaults: Pair<Int, Any>) {
        val map = LinkedHashMap<Int, Any>()
        defaults.forEach { 
            map[it.first] = it.second
        }
        init(context, map)
    } 

    /**
     * For each id, the resource string becomes the key. If that key is already stored, its value
     * is cached. Otherwise the default is written and cached. For example, a stored true with a
     * default of false caches true.
     */
    fun putDefaults(defaults: Map<Int, Any>, context: Context) {
        defaults.forEach { (prefKey, defaultValue) ->
            val key: String = context.getString(prefKey)
            // The name must be registered before writeToPrefs, because invokeWithKey looks it up.
            keyNames.put(prefKey, key)
            keyIds[key] = prefKey
            if (sharedPreferencesInstance.contains(key)) {
                AppPreferences.defaults[prefKey] = readPreference(key, defaultValue)
            } else {
                writeToPrefs(sharedPreferencesInstance, prefKey, defaultValue)
                AppPreferences.defaults[prefKey] = defaultValue
            }
        }
    }

    /**
     * key is a resource id and must already be in keyNames. value must be a Boolean, String, Int,
     * Long or Float, or putValue throws.
     */
    fun <PrefType> writeToPrefs(preferences: SharedPreferences, key: Int, value: PrefType) {
        fun putValue(key: String, value: PrefType) {
            val editor = preferences.edit()
            when (value) {
                is Boolean -> editor.putBoolean(key, value)
                is String -> editor.putString(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                else -> throw UnsupportedOperationException("value is of unsupported class: ${value!!::class.java.name}")
            }
            editor.apply()
        }

        val writer = fun(name: String) = putValue(name, value)
        invokeWithKey(key, writer)
    }

    fun invokeWithKey(key: Int, writer: (String) -> Unit) {
        // Throws NullPointerException for an id that putDefaults never registered.
        val name = keyNames[key]!!
        writer(name)
    }

    /**
     * Refreshes the cache for a tracked key, using the cached value as the default and type guide.
     * For example, changing "x" from false to true replaces the cached false with true.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (key != null) {
            val prefKey = keyIds[key]
            if (prefKey != null) {
                val defaultValue = defaults[prefKey]
                val value = readValue(sharedPreferences, key, defaultValue)
                Logger2.d("Replacing value `%s` of `%s` with `%s`", Logger2.mask(defaultValue), key, Logger2.mask(value))
                defaults[prefKey] = value
            } else if (!hasIgnoredPrefix(key)) {
                Logger2.wtf("Unable to find keyStringRes for key $key, map is $keyIds")
            }
        } else {
            Logger2.wtf("onSharedPreferenceChanged called with null key value")
        }
    }

}
