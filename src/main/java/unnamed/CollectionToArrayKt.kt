package unnamed

import java.util.Arrays

@JvmField
val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any?>(0)

/**
 * Copies the elements into a new array, even when the iterator yields fewer or more elements than
 * size reported. An empty collection gives the shared EMPTY_ARRAY.
 */
fun Collection<*>.toArray(): Array<Any?> {
    val size = size
    if (size != 0) {
        val iterator = iterator()
        if (iterator.hasNext()) {
            var result = arrayOfNulls<Any?>(size)
            var i = 0
            while (true) {
                val next = i + 1
                result[i] = iterator.next()
                if (next >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // the collection yields more elements than its size reported: grow by about half
                    var newSize = (next * 3 + 1) ushr 1
                    // If growing overflows Int, the size is capped at 2147483645, and an array
                    // already at that cap throws. For example, next = 10 grows to (31 ushr 1) =
                    // 15.
                    if (newSize <= next) {
                        if (next >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                        newSize = 2147483645
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // When fewer elements arrive than size reported, the array is trimmed to the
                    // count actually read.
                    return Arrays.copyOf(result, next)
                }
                i = next
            }
        }
    }
    return EMPTY_ARRAY
}

@Suppress("UNCHECKED_CAST")
fun Collection<*>.toArrayWithBuffer(buffer: Array<Any?>?): Array<Any?> {
    if (buffer == null) throw NullPointerException()
    val size = size
    if (size == 0) {
        if (buffer.isNotEmpty()) {
            buffer[0] = null
        }
        return buffer
    }

    val iterator = iterator()
    if (!iterator.hasNext()) {
        if (buffer.isNotEmpty()) {
            buffer[0] = null
        }
        return buffer
    }

    // use the given buffer when it is large enough, else a new array of the same component type
    var result: Array<Any?> = if (size <= buffer.size) {
        buffer
    } else {
        // The new array keeps the buffer's runtime component type, so callers can cast it back to
        // that array type.
        java.lang.reflect.Array.newInstance(buffer.javaClass.componentType, size) as Array<Any?>
    }

    var i = 0
    while (true) {
        val next = i + 1
        result[i] = iterator.next()
        if (next >= result.size) {
            if (!iterator.hasNext()) {
                return result
            }
            // the collection yields more elements than its size reported: grow by about half
            var newSize = (next * 3 + 1) ushr 1
            if (newSize <= next) {
                if (next >= 2147483645) {
                    throw OutOfMemoryError()
                }
                newSize = 2147483645
            }
            result = Arrays.copyOf(result, newSize)
        } else if (!iterator.hasNext()) {
            if (result === buffer) {
                // mark the end of the elements inside the caller's buffer
                buffer[next] = null
                return buffer
            }
            return Arrays.copyOf(result, next)
        }
        i = next
    }
}
