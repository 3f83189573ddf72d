/*
 * Empty abstract base that the adapter's list items extend, tying each one to a RecyclerView view
 * holder type.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrovio.iflexible.items.abstractItems.AbstractFlexibleItem;

public abstract class BaseFlexibleItem<VH extends RecyclerView.ViewHolder> extends AbstractFlexibleItem<VH> {

}
