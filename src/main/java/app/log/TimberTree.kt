package app.log

import timber.log.Timber

/**
 * Timber logging implementation.
 *
 */
internal object TimberTree : (Int, Throwable?, String?, Array<out Any?>) -> Unit {

    /**
     * Timber logging implementation.
     *
     * @param priority Log level. See [android.util.Log] for constants.
     * @param tr Accompanying exception. May be `null`.
     * @param message Log message. May be `null`.
     * @param args Arguments for formatting the [message].
     */
    private fun logToTimber(priority: Int, tr: Throwable?, message: String?, args: Array<out Any?>) {
        // Timber formats message with args itself and emits only through planted trees, so with
        // none planted nothing is logged.
        Timber.log(priority, tr, message, *args)
    }

    override fun invoke(priority: Int, tr: Throwable?, message: String?, args: Array<out Any?>) {
        logToTimber(priority, tr, message, args)
    }
}
