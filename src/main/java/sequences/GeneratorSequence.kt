/*
 * Lazy sequence: each new iterator calls seed once, then calls getNextValue on the last value, and
 * stops at the first null.
 */
package sequences

import java.util.NoSuchElementException

class GeneratorSequence<T : Any>(
    val seed: () -> T?, val getNextValue: (T) -> T?
) : Sequence<T>
{

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        // Codes: -2 not started, -1 value taken, 0 ended, 1 value ready; once the state is 0,
        // neither generator is called again.
        var state = -2
        var value: T? = null
        fun calcNext() {
            value = if (state == -2) seed() else getNextValue(value!!)
            state = if (value == null) 0 else 1
        }
        override fun hasNext(): Boolean {
            if (state < 0) calcNext()
            return (state == 1)
        }
        override fun next(): T {
            if (state < 0) calcNext()
            if (state == 0) throw NoSuchElementException()
            val result = value!!
            state = -1
            return result
        }
    }
}
