package com.dalrovio.iflexible.items.interfaceItems

import androidx.recyclerview.widget.RecyclerView

/**
 * The header property is read-only, so changes go through setHeader.
 */
interface ISectionable<VH : RecyclerView.ViewHolder, H : IHeader<*>> : IFlexible<VH> {
    val header: H?

    /**
     * @param header the header to set (or null to remove the header)
     */
    fun setHeader(header: IHeader<*>?)
}
