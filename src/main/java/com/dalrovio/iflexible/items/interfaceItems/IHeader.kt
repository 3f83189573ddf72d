/*
 * Marker for header items: an IFlexible that declares no members of its own.
 */
package com.dalrovio.iflexible.items.interfaceItems

import androidx.recyclerview.widget.RecyclerView

interface IHeader<VH : RecyclerView.ViewHolder> : IFlexible<VH>
