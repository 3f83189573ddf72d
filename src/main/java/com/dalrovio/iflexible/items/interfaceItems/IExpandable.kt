package com.dalrovio.iflexible.items.interfaceItems

import com.dalrovio.iflexible.viewholder.FlexibleExpandableViewHolder

/**
 * Sub items are bounded by IFlexible, so each child is itself a list item.
 */
interface IExpandable<VH : FlexibleExpandableViewHolder, S : IFlexible<*>> : IFlexible<VH> {

    /**
     * The depth of this item in the expandable hierarchy of items.
     *
     * @return the expandable level of this item
     */
    val expansionLevel: Int

    /**
     * Flag to detect if this item is expanded or not.
     *
     * @return true if this item is expanded otherwise false.
     */
    /**
     * Sets the current expanded status of this item.
     *
     * @param expanded true means this item is expanded, false means collapsed.
     */
    var isExpanded: Boolean

    /**
     * @return a list of sub items
     */
    val subItems: List<S>
}
