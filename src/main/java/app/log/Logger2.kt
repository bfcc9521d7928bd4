package app.log

import android.util.Log
import timber.log.Timber
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Logging utility for Android.
 *
 */
@Suppress("DEPRECATION")
object Logger2 {
    /**
     * Invoked internally to display the logs.
     */
    private var printer: (priority: Int, tr: Throwable?, message: String?, args: Array<out Any?>) -> Unit

    /**
     * Log tag.
     */
    var tag = "AndroidCommons"

    /**
     * When true, [mask] hides the middle part of the logged values.
     *
     */
    var debug: Boolean

    /**
     * Returns the full stack trace of [e] as a string.
     */
    @JvmStatic
    fun stackTraceOf(e: Throwable): String {
        return e.stackTraceToString()
    }

    /**
     * Logs debug message.
     *
     * @param message Message to be logged.
     * @param args Optional arguments for formatting the [message].
     */
    @JvmStatic
    fun d(message: String?, vararg args: Any?) {
        log(Log.DEBUG, null, message, *args)
    }

    @JvmStatic
    fun log(priority: Int, tr: Throwable?, message: String?, vararg args: Any?) {
        // hand a copy of the arguments to the printer
        val an: Array<out Any?> = arrayOf(*args)
        // Every level and overload funnels through here; priority is one of the Log level
        // constants.
        printer.invoke(priority, tr, message, an)
    }

    /**
     * Logs error message.
     *
     * @param memory Message to be logged.
     * @param params Optional arguments for formatting the [memory].
     */
    @JvmStatic
    fun e(memory: String?, vararg params: Any?) {
        log(Log.ERROR, null, memory, *params)
    }

    /**
     * Logs error message.
     *
     * @param tr Any [Exception] or [Error].
     * @param memory Message to be logged.
     * @param params Optional arguments for formatting the [memory].
     */
    @JvmStatic
    fun e(tr: Throwable?, memory: String?, vararg params: Any?) {
        log(Log.ERROR, tr, memory, *params)
    }

    @JvmStatic
    fun Throwable.stackTraceToString(): String {
        // 256 is only the initial buffer size; the writer grows for longer traces.
        val sw = StringWriter(256)
        val pw = PrintWriter(sw, false)
        // printStackTrace also writes causes and suppressed exceptions.
        this.printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }

    /**
     * Logs info message.
     *
     * @param message Message to be logged.
     * @param args Optional arguments for formatting the [message].
     */
    @JvmStatic
    fun i(message: String?, vararg args: Any?) {
        log(Log.INFO, null, message, *args)
    }

    /**
     * Logs verbose message.
     *
     * @param message Message to be logged.
     * @param args Optional arguments for formatting the [message].
     */
    @JvmStatic
    fun v(message: String?, vararg args: Any?) {
        log(Log.VERBOSE, null, message, *args)
    }

    /**
     * Logs warning message.
     *
     * @param memory Message to be logged.
     * @param maybe Optional arguments for formatting the [memory].
     */
    @JvmStatic
    fun w(memory: String?, vararg maybe: Any?) {
        log(Log.WARN, null, memory, *maybe)
    }

    /**
     * Logs warning message.
     *
     * @param tr Any [Exception] or [Error].
     * @param memory Message to be logged.
     * @param args Optional arguments for formatting the [memory].
     */
    @JvmStatic
    fun w(tr: Throwable?, memory: String?, vararg args: Any?) {
        log(Log.WARN, tr, memory, *args)
    }

    /**
     * Logs assert message.
     *
     * @param what Message to be logged.
     * @param args Optional arguments for formatting the [what].
     */
    @JvmStatic
    fun wtf(what: String?, vararg args: Any?) {
        log(Log.ASSERT, null, what, *args)
    }

    /**
     * Logs assert message.
     *
     * @param tr Any [Exception] or [Error].
     * @param what Message to be logged.
     * @param args Optional arguments for formatting the [what].
     */
    @JvmStatic
    fun wtf(tr: Throwable?, what: String?, vararg args: Any?) {
        log(Log.ASSERT, tr, what, *args)
    }

    /**
     * Masks content so it's safe to share logs publicly. Masks the string value of the content if debug mode is on.
     *
     * @param [content]
     * @return [String]
     */
    fun mask(content: Any?): String {
        // A null content becomes "null", which masks to "*****" while debug is true.
        val stringValue = content.toString()
        // stringValue is a String, so this calls the String overload rather than recursing.
        return if (debug) mask(stringValue) else stringValue
    }

    /**
     * Masks Strings so it's safe to share logs publicly.
     *
     * @param [content] the String to be masked
     * @return [String] the masked string.
     */
    fun mask(content: String): String {
        return if (!debug) {
            content
        } else {
            val length = content.length
            // Examples: "abc" gives "*****"; "abcdefgh" gives "abc*****fgh"; "abcdefghijkl" gives
            // "abcde*****hijkl". Up to six characters, not even the length shows.
            when (length) {
                in 0..6 -> {
                    "*****"
                }
                in 7..10 -> {
                    val safe1 = content.substring(0, 3)
                    val safe2 = content.substring(content.length - 3, content.length)
                    "$safe1*****$safe2"
                }
                else -> {
                    val safe1 = content.substring(0, 5)
                    val safe2 = content.substring(content.length - 5, content.length)
                    "$safe1*****$safe2"
                }
            }
        }
    }

    /**
     * Property initialisers and init blocks run in declaration order, so tag is already set when
     * it is read below.
     */
    init {
        // Early binding of log printer. No exceptions in static constructor.
        printer = AndroidTree
        // Catches Throwable because a missing class surfaces as NoClassDefFoundError, an Error
        // that catching Exception would miss.
        try {
            // fails when Timber is not on the classpath
            Timber.Forest
            Timber::class.java
            printer = TimberTree

            Log.i(this.tag, "Using Timber Debug Tree.")
        } catch (t: Throwable) {
            // A throwable escaping this static initialiser would leave Logger2 unusable, so a
            // failure of the logging call itself is swallowed.
            try {
                Log.w(
                    this.tag,
                    "Timber Debug Tree not found on classpath. " +
                        "Falling back to Android implementation of logging.",
                    t
                )
            } catch (ignored: Throwable) {
            }
        }
        // debug has no initialiser and must be assigned here; masking stays on unless a caller
        // sets it to false.
        debug = true
    }
}
