/*
 * Copies a collection into an array the way Collection.toArray does, and copes with a collection
 * whose size changes during iteration. Both overloads start from the reported size and fill slots
 * from the iterator. They grow the array by about half while more elements keep arriving, and trim
 * it to the count actually read when fewer arrive. The second overload reuses the caller's array
 * when it is large enough and otherwise allocates one with the same component type.
 */
package o8

import java.util.Arrays

object CollectionToArray {
    /**
     * A shared zero-length result, so empty input allocates nothing.
     */
    @JvmField
    val EMPTY: Array<Any?> = arrayOfNulls<Any>(0)

    @JvmStatic
    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size != 0) {
            val iterator = collection.iterator()
            if (iterator.hasNext()) {
                var result = arrayOfNulls<Any>(size)
                var i = 0
                while (true) {
                    val next = i + 1
                    result[i] = iterator.next()
                    // The array is full, so it either returns because iteration ended or grows to
                    // take more elements.
                    if (next >= result.size) {
                        if (!iterator.hasNext()) {
                            return result
                        }
                        // The collection grew while iterating: enlarge by half
                        var newSize = (next * 3 + 1) ushr 1
                        // Example: next=4 gives 13 ushr 1 = 6. If next*3+1 overflows, newSize may
                        // not exceed next, so the fixed cap is used, or OutOfMemoryError is thrown
                        // when next already reaches it.
                        if (newSize <= next) {
                            newSize = 2147483645
                            if (next >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                        }
                        result = Arrays.copyOf(result, newSize)
                    } else if (!iterator.hasNext()) {
                        // Fewer elements arrived than size promised: a size of 5 with 3 read
                        // returns an array of length 3.
                        return Arrays.copyOf(result, next)
                    }
                    i = next
                }
            }
        }
        // Reached when size is 0, or when the iterator is empty despite a nonzero size.
        return EMPTY
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            // For an empty collection, a null in slot 0 marks the end for callers that read the
            // array they passed in.
            if (array.size > 0) {
                array[0] = null
            }
        } else {
            val iterator = collection.iterator()
            if (iterator.hasNext()) {
                var result: Array<Any?> = if (size <= array.size) {
                    array
                } else {
                    // Keeps the runtime component type of the caller's array, so the result can be
                    // cast to that array type.
                    java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                }
                var i = 0
                while (true) {
                    val next = i + 1
                    result[i] = iterator.next()
                    if (next >= result.size) {
                        if (!iterator.hasNext()) {
                            return result
                        }
                        // The collection grew while iterating: enlarge by half
                        var newSize = (next * 3 + 1) ushr 1
                        if (newSize <= next) {
                            newSize = 2147483645
                            if (next >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                        }
                        result = Arrays.copyOf(result, newSize)
                    } else if (!iterator.hasNext()) {
                        // The caller's array had spare room, so a null after the last element
                        // marks where the contents stop; later slots are left untouched.
                        if (result === array) {
                            array[next] = null
                            return array
                        }
                        return Arrays.copyOf(result, next)
                    }
                    i = next
                }
            }
            // A nonzero size with an empty iterator is handled like an empty collection.
            if (array.size > 0) {
                array[0] = null
            }
        }
        return array
    }
}
