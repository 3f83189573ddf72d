package com.dalrovio.iflexible.items.abstractItems

import com.dalrovio.extensions.hasPosition
import com.dalrovio.iflexible.items.interfaceItems.IExpandable
import com.dalrovio.iflexible.items.interfaceItems.IFlexible
import com.dalrovio.iflexible.viewholder.FlexibleExpandableViewHolder

/**
 * Sub items live in one mutable list that this class owns; the add, remove and set methods change
 * it in place and return this so calls can be chained.
 */
abstract class AbstractFlexibleExpandItem<VH : FlexibleExpandableViewHolder, S : IFlexible<*>>
@JvmOverloads constructor(
        private var items: MutableList<S> = ArrayList<S>()
) : AbstractFlexibleItem<VH>(), IExpandable<VH, S> {

    /**
     * Always 0 here, so items built on this class sit at the top level unless a subclass overrides
     * it.
     */
    override val expansionLevel: Int
        get() = 0

    /**
     * isExpanded reads and writes this property, so a subclass that overrides it changes both.
     */
    open var isExpand: Boolean = false

    /**
     * Flag to know if the expandable item is expanded or collapsed.
     *
     * @return True if the item is expanded, false if collapsed.
     */
    override var isExpanded: Boolean
        get() = isExpand
        set(value) {
            isExpand = value
        }

    /**
     * @param position the position
     * @return the subItem at the given position, null if the position is not valid
     */
    fun getSubItem(position: Int): S? {
        return items.getOrNull(position)
    }

    fun getSubItemPosition(subItem: S): Int {
        // Returns -1 when the sub item is absent; equality follows the sub item's equals.
        return items.indexOf(subItem)
    }

    /**
     * @return a list of subItems
     */
    override val subItems: List<S>
        get() = items

    /**
     * @return the number of subItems
     */
    fun getSubItemsCount(): Int {
        return items.size
    }

    /**
     * @param position the position
     * @param subItem  add subItem at the specified position
     * @return this item
     */
    fun addSubItem(position: Int, subItem: S): AbstractFlexibleExpandItem<VH, S> {
        // Positions that hasPosition rejects fall back to appending at the end instead of
        // throwing.
        if (items.hasPosition(position)) {
            items.add(position, subItem)
        } else {
            addSubItem(subItem)
        }
        return this
    }

    /**
     * @param subItem add subItem at the end of the list
     * @return this item
     */
    fun addSubItem(subItem: S): AbstractFlexibleExpandItem<VH, S> {
        items.add(subItem)
        return this
    }

    /**
     * @param position the position
     * @param subItems add subItems at the specified position
     * @return this item
     */
    fun addSubItems(position: Int, subItems: List<S>): AbstractFlexibleExpandItem<VH, S> {
        // Same fallback as addSubItem: a rejected position appends the whole list at the end.
        if (items.hasPosition(position)) {
            items.addAll(position, subItems)
        } else {
            items.addAll(subItems)
        }
        return this
    }

    operator fun contains(subItem: S): Boolean {
        return items.contains(subItem)
    }

    /**
     * @return <B>true</B> if the expandable item has subItems otherwise <B>false</B>
     */
    fun hasSubItems(): Boolean {
        return !items.isEmpty()
    }

    /**
     * @param position the position
     * @return <B>true</B> if the subItem at the specified position has been removed, <B>false</B> if position is invalid
     */
    fun removeSubItem(position: Int): Boolean {
        if (items.hasPosition(position)) {
            items.removeAt(position)
            return true
        } else {
            return false
        }
    }

    /**
     * @param subItem remove the specified subItem
     * @return <B>true</B> if this item has subItems and the specified subItem has been removed, false otherwise
     */
    fun removeSubItem(subItem: S?): Boolean {
        // A null sub item returns false; only the first equal occurrence is removed.
        return subItem != null && items.remove(subItem)
    }

    /**
     * @param subItems remove the specified subItems
     * @return <B>true</B> if this item has subItems and the list of subItems have been removed, false otherwise
     */
    fun removeSubItems(subItems: List<S>?): Boolean {
        // True if at least one element was removed, not only when all were; every occurrence of
        // each given item is removed.
        return subItems != null && items.removeAll(subItems)
    }

    /**
     * Replaces the previous list of subItems with the new one.
     *
     * @param subItems new list of subItems
     */
    fun setSubItems(subItems: List<S>): AbstractFlexibleExpandItem<VH, S> {
        // toMutableList copies, so later changes to the caller's list don't reach this item.
        this.items = subItems.toMutableList()
        return this
    }

}
