package app.binding

/**
 * Holds one value (for example a view binding) that can be replaced, or cleared with null.
 */
class ValueHolder<T>(private var value: T? = null) {

    fun get(): T? = value

    fun set(value: T?) {
        this.value = value
    }
}
