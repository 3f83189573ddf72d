/*
 * Handles a tap on a note row's star: it flips the star's selected look to the opposite of the
 * item's current favourite flag, then forwards the tapped view and position to the adapter's item
 * click listener.
 */
package app.adapter;

import android.view.View;

import app.vault.VaultItem;

public final class FavouriteClickListener implements View.OnClickListener {

    public final NoteItem.NoteViewHolder holder;
    public final VaultItem item;

    public FavouriteClickListener(NoteItem.NoteViewHolder holder, VaultItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.binding.imgStar.setSelected(!item.isFavourite());
        holder.getAdapter().getOnItemClickListener().onItemClick(holder.getAdapter(), v, holder.getAdapterPosition());
    }
}
