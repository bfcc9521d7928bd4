package com.pelsarix.multiprocesspreferences;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.preference.PreferenceManager;


import java.util.Map;

/**
 * This wrapper allows you to use the standard default SharedPreferences on multiple application processes
 */
public class MultiprocessPreferences extends ContentProvider {

    /**
     * Authority of the content provider
     */
    public static String authority;

    /**
     * Match code for any two-segment path: key, then type.
     */
    private static final int CODE_DEFAULT = 0x10000;

    public static Uri contentUri;
    public static UriMatcher uriMatcher;

    /**
     * Initializes provider parameters
     *
     * @param context is calling context
     */
    public static void init(Context context) {
        // Must run before any URI is built or matched; buildContentUri and onCreate call it
        // lazily.
        authority = context.getString(R.string.multiprocess_preferences_authority);

        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(authority, "*/*", CODE_DEFAULT);

        contentUri = Uri.parse("content://" + authority);
    }

    /**
     * Returns SharedPreferences reader
     *
     * @param context is calling context
     * @return reader to get access to multiprocess preferences
     */
    public static Reader newReader(Context context) {
        return new Reader(context);
    }

    /**
     * Builds content uri for given key name and value type
     *
     * @param context is calling context
     * @param key     is the name of preference
     * @param type    is the type of preference
     * @return an uri
     */
    public static Uri buildUri(Context context, String key, String type) {
        return buildContentUri(context, key, type);
    }

    /**
     * Reads int value from given cursor
     *
     * @param cursor       is the target cursor to read from
     * @param defaultValue is the default value if cursor doesn't contain such preference
     * @return  int value associated with key or default value
     */
    public static int readInt(Cursor cursor, int defaultValue) {
        return extractInt(cursor, defaultValue);
    }

    /**
     * Reads long value from given cursor
     *
     * @param cursor       is the target cursor to read from
     * @param defaultValue is the default value if cursor doesn't contain such preference
     * @return long value associated with key or default value
     */
    public static long readLong(Cursor cursor, long defaultValue) {
        return extractLong(cursor, defaultValue);
    }

    /**
     * Reads String value from given cursor
     *
     * @param cursor       is the target cursor to read from
     * @param defaultValue is the default value if cursor doesn't contain such preference
     * @return String value associated with key or default value
     */
    public static String readString(Cursor cursor, String defaultValue) {
        return extractString(cursor, defaultValue);
    }

    public static float readFloat(Cursor cursor, float defaultValue) {
        return extractFloat(cursor, defaultValue);
    }

    public static boolean readBoolean(Cursor cursor, boolean defaultValue) {
        return extractBoolean(cursor, defaultValue);
    }

    /**
     * Each extract reads column 0 of the first row and closes the cursor. A null or empty cursor
     * yields the default.
     */
    public static int extractInt(Cursor cursor, int defaultValue) {
        if (cursor == null) {
            return defaultValue;
        }

        int value = defaultValue;
        if (cursor.moveToFirst()) {
            value = cursor.getInt(0);
        }
        cursor.close();

        return value;
    }

    public static float extractFloat(Cursor cursor, float defaultValue) {
        if (cursor == null) {
            return defaultValue;
        }

        float value = defaultValue;
        if (cursor.moveToFirst()) {
            value = cursor.getFloat(0);
        }
        cursor.close();

        return value;
    }

    public static boolean extractBoolean(Cursor cursor, boolean defaultValue) {
        if (cursor == null) {
            return defaultValue;
        }

        boolean value = defaultValue;
        if (cursor.moveToFirst()) {
            // Booleans travel as ints, 1 or 0, matching how query encodes them.
            value = cursor.getInt(0) > 0;
        }
        cursor.close();

        return value;
    }

    /**
     * Returns value from given cursor
     *
     * @param cursor       is target cursor to read from
     * @param defaultValue is default value to return
     * @return The value from cursor, or supplied default value if it is not present
     */
    public static long extractLong(Cursor cursor, long defaultValue) {
        if (cursor == null) {
            return defaultValue;
        }

        long value = defaultValue;
        if (cursor.moveToFirst()) {
            value = cursor.getLong(0);
        }
        cursor.close();

        return value;
    }

    /**
     * Returns value from given cursor
     *
     * @param cursor       is target cursor to read from
     * @param defaultValue is default value to return
     * @return The value from cursor, or supplied default value if it is not present
     */
    public static String extractString(Cursor cursor, String defaultValue) {
        if (cursor == null) {
            return defaultValue;
        }

        String value = defaultValue;
        if (cursor.moveToFirst()) {
            value = cursor.getString(0);
        }
        cursor.close();

        return value;
    }

    /**
     * @param context is calling context to build uri with
     * @param key     is the name of preference
     * @param type    is the type of preference
     * @return new Uri instance
     */
    public static final Uri buildContentUri(Context context, String key, String type) {
        // Lazy init lets any process build URIs without relying on the provider having started in
        // that process.
        if (contentUri == null) {
            init(context);
        }

        return contentUri
                .buildUpon()
                .appendPath(key)
                .appendPath(type)
                .build();
    }

    @Override
    public boolean onCreate() {
        // The provider can start in a process where init has not yet run.
        if (uriMatcher == null) {
            init(getContext());
        }
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        if (uriMatcher.match(uri) != CODE_DEFAULT) {
            throw new IllegalArgumentException("Unsupported uri " + uri);
        }

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.getContext().getApplicationContext()).edit();
        // Keys come from the ContentValues, not the URI; the path only has to satisfy the matcher.
        for (Map.Entry<String, Object> item : contentValues.valueSet()) {
            Object value = item.getValue();
            String key = item.getKey();

            // A null value removes the key instead of storing null.
            if (value == null) {
                editor.remove(key);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else {
                // Throwing here skips apply, so nothing from this batch is stored.
                throw new IllegalArgumentException("Unsupported type " + uri);
            }
        }
        // apply writes asynchronously; insert returns null because no row URI exists.
        editor.apply();

        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (uriMatcher.match(uri) != CODE_DEFAULT) {
            throw new IllegalArgumentException("Unsupported uri " + uri);
        }

        // Clears every preference whatever key the URI names, commits synchronously, and always
        // reports 0 rows.
        PreferenceManager.getDefaultSharedPreferences(this.getContext().getApplicationContext())
                .edit()
                .clear()
                .commit();
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uriMatcher.match(uri) != CODE_DEFAULT) {
            throw new IllegalArgumentException("Unsupported uri " + uri);
        }

        // Segment 0 is the key, segment 1 the type the reader asked for.
        String key = uri.getPathSegments().get(0);
        String valueType = uri.getPathSegments().get(1);

        Object value;

        MatrixCursor cursor = new MatrixCursor(new String[]{key});
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.getContext().getApplicationContext());

        // A missing key yields an empty cursor, which the readers turn into their default.
        if (!pref.contains(key)) {
            return cursor;
        }

        MatrixCursor.RowBuilder builder = cursor.newRow();
        // The requested type must match how the key was stored; SharedPreferences throws
        // ClassCastException otherwise.
        if ("string".equals(valueType)) {
            value = pref.getString(key, null);
            builder.add(value);
        } else if ("boolean".equals(valueType)) {
            value = pref.getBoolean(key, false) ? 1 : 0;
            builder.add(value);
        } else if ("long".equals(valueType)) {
            value = pref.getLong(key, 0);
            builder.add(value);
        } else if ("integer".equals(valueType)) {
            value = pref.getInt(key, 0);
            builder.add(value);
        } else if ("float".equals(valueType)) {
            value = pref.getFloat(key, 0);
            builder.add(value);
        } else {
            throw new IllegalArgumentException("Unsupported type " + uri);
        }

        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.item/vnd." + authority + ".item";
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        // Writes go only through insert.
        throw new UnsupportedOperationException();
    }

    /**
     * The SharedPreferences reader class
     */
    public static class Reader {

        public Context context;

        public Reader(Context context) {
            this.context = context;
        }

        public Editor edit() {
            return new Editor(context);
        }

        public int getInt(String key, int defaultValue) {
            // Each getter is a separate cross-process query; a null cursor falls back to the
            // default.
            Cursor cursor = context.getContentResolver().query(buildUri(context, key, "integer"), null, null, null, null);
            return readInt(cursor, defaultValue);
        }

        public long getLong(String key, long defaultValue) {
            Cursor cursor = context.getContentResolver().query(buildUri(context, key, "long"), null, null, null, null);
            return readLong(cursor, defaultValue);
        }

        public String getString(String key, String defaultValue) {
            Cursor cursor = context.getContentResolver().query(buildUri(context, key, "string"), null, null, null, null);
            return readString(cursor, defaultValue);
        }

        public float getFloat(String key, float defaultValue) {
            Cursor cursor = context.getContentResolver().query(buildUri(context, key, "float"), null, null, null, null);
            return readFloat(cursor, defaultValue);
        }

        public boolean getBoolean(String key, boolean defaultValue) {
            Cursor cursor = context.getContentResolver().query(buildUri(context, key, "boolean"), null, null, null, null);
            return readBoolean(cursor, defaultValue);
        }
    }

    /**
     * The SharedPreferences editor class
     */
    public static class Editor {

        /**
         * Values build up until apply and are sent as one insert. They are cleared after each
         * apply, so a reused Editor sends only the puts made since.
         */
        public ContentValues values = new ContentValues();

        public Context context;

        public Editor(Context context) {
            this.context = context;
        }

        public Editor putInt(String key, int value) {
            values.put(key, value);
            return this;
        }

        public Editor putLong(String key, long value) {
            values.put(key, value);
            return this;
        }

        public Editor putString(String key, String value) {
            values.put(key, value);
            return this;
        }

        public Editor putFloat(String key, float value) {
            values.put(key, value);
            return this;
        }

        public Editor putBoolean(String key, boolean value) {
            values.put(key, value);
            return this;
        }

        /**
         * Delegates to apply; the provider stores through SharedPreferences.apply in either case.
         */
        public void commit() {
            apply();
        }

        public void apply() {
            // Fixed path segments are enough because insert reads the keys from values; they only
            // need to match the two-segment pattern.
            context.getContentResolver().insert(MultiprocessPreferences.buildUri(context, "key", "type"), values);
            values.clear();
        }
    }
}
