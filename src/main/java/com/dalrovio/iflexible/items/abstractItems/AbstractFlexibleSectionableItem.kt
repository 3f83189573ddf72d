/*
 * Base for items tied to an optional header, kept in preHeader (null at first); these items start
 * out selectable.
 */
package com.dalrovio.iflexible.items.abstractItems

import androidx.recyclerview.widget.RecyclerView
import com.dalrovio.iflexible.items.interfaceItems.IHeader
import com.dalrovio.iflexible.items.interfaceItems.ISectionable

abstract class AbstractFlexibleSectionableItem<VH : RecyclerView.ViewHolder, H : IHeader<*>> :
        AbstractFlexibleItem<VH>(), ISectionable<VH, H> {
    open var preHeader: H? = null

    init {
        isSelectable = true
    }

    override val header: H?
        get() = preHeader

    /**
     * Takes any IHeader; the cast to H is not checked at runtime, since H is erased.
     */
    @Suppress("UNCHECKED_CAST")
    override fun setHeader(header: IHeader<*>?) {
        preHeader = header as H?
    }
}
