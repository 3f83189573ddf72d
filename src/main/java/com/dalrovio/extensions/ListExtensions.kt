/*
 * Checks whether an index is in bounds, which is false for every index on an empty list, and
 * returns a new list with items appended, optionally dropping the receiver's contents.
 */
package com.dalrovio.extensions

fun <T> List<T>.hasPosition(position: Int): Boolean {
    return position in 0..this.size - 1
}

fun <T> List<T>.addAll(
    items: List<T>,
    clearAll: Boolean = false
): List<T> {

    val data = if (clearAll) {
        mutableListOf<T>()
    } else {
        this.toMutableList()
    }

    data.addAll(items)

    return data
}
