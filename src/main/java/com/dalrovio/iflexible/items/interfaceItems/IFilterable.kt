/*
 * Lets an item decide, from a text constraint, whether it passes a filter.
 */
package com.dalrovio.iflexible.items.interfaceItems

interface IFilterable {
    fun filter(constraint: String): Boolean
}
