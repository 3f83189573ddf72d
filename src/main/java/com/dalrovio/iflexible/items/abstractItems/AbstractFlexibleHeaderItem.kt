/*
 * Base for header items; each instance starts hidden, because the initializer sets isHidden to
 * true.
 */
package com.dalrovio.iflexible.items.abstractItems

import com.dalrovio.iflexible.items.interfaceItems.IHeader
import com.dalrovio.iflexible.viewholder.FlexibleViewHolder

abstract class AbstractFlexibleHeaderItem<VH : FlexibleViewHolder> : AbstractFlexibleItem<VH>(), IHeader<VH> {

    init {
        isHidden = true
    }
}
