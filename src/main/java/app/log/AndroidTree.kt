package app.log

import android.util.Log

/**
 * Logger that uses Android logging implementation.
 *
 */
internal object AndroidTree : (Int, Throwable?, String?, Array<out Any?>) -> Unit {

    /**
     * Android logging implementation.
     *
     * @param priority Log level. See [Log] for constants.
     * @param tr Accompanying exception. May be `null`; its stack trace is appended to the message.
     * @param message Log message. May be `null`, then an empty message is used.
     * @param args Log arguments
     */
    private fun logToAndroid(priority: Int, tr: Throwable?, message: String?, args: Array<out Any?>) {
        val msg = if (message == null) {
            ""
        } else {
            // The message is always used as a format string, even with no args, so a literal
            // percent sign must be written as %%.
            String.format(message, *args)
        }

        val text = if (tr == null) {
            msg
        } else {
            // The trace follows the message with no separator; a null message leaves only the
            // trace.
            msg + Logger2.stackTraceOf(tr)
        }

        Log.println(priority, Logger2.tag, text)
    }

    override fun invoke(priority: Int, exception: Throwable?, message: String?, args: Array<out Any?>) {
        logToAndroid(priority, exception, message, args)
    }
}
