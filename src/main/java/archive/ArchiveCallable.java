/*
 * Runs one of several background jobs, chosen by kind, with first and second as that job's
 * arguments, and call casts them to the types that job needs. Kind 0 builds the archive list for a
 * view mode. Kind 1 flips an item's favourite flag and saves it. Kind 2 inflates one export view
 * per vault item. Any other kind writes a config container to a cache client's storage. A kind
 * whose arguments are of the wrong type fails only when call runs, with a ClassCastException.
 */
package archive;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.archive.ArchiveViewModel;
import com.zalnotec.mypassword.ui.widget.ContentsNonEditView;
import com.zalnotec.mypassword.ui.widget.CreditCardView;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import app.vault.ItemType;
import app.vault.VaultItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ji.common.helper.BitmapUtils;

/**
 * The job's arguments are fixed at construction, and each call reruns the same job, so calling a
 * kind 1 instance twice flips the favourite flag back.
 */
public final class ArchiveCallable implements Callable {
    /**
     * Selects the job: 0, 1 and 2 each pick their own branch, and every other value, negative ones
     * included, falls to the config write.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final Object call() throws Exception {
        switch (kind){
            case 0:
                {
                    ArchiveViewModel viewModel = (ArchiveViewModel) first;
                    MultiItemRecyclerView.ViewMode viewMode = (MultiItemRecyclerView.ViewMode) second;
                    // Delegates entirely to the view model's static builder; the result is
                    // whatever it returns for that mode.
                    return ArchiveViewModel.buildItems(viewModel, viewMode);
                }
            case 1:
                {
                    // Toggle the favourite flag and persist it
                    ArchiveViewModel viewModel = (ArchiveViewModel) first;
                    VaultItem item = (VaultItem) second;
                    // Negates the flag in place on the passed item, so every holder of that object
                    // sees the change before it is persisted.
                    item.setFavourite(!item.isFavourite());
                    // Saves the whole item after the flip; if update throws, the flag stays
                    // flipped in memory and the exception leaves call.
                    viewModel.preferences.update(item);
                    // Returns TRUE on every path that reaches here, so failure shows only as an
                    // exception.
                    return Boolean.TRUE;
                }
            case 2:
                {
                    // Build one view per item for the PDF export
                    Context context = (Context) first;
                    List items = (List) second;
                    ArrayList list = new ArrayList<>();
                    // Screen width in pixels, read once and used for every wrapper.
                    int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
                    int i = 0;
                    while (i < items.size()) {
                        LinearLayout layout = new LinearLayout(context);
                        // Each wrapper is screen width and as tall as its content.
                        layout.setOrientation(LinearLayout.VERTICAL);
                        layout.setLayoutParams(new ViewGroup.LayoutParams(widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
                        VaultItem item = (VaultItem) items.get(i);
                        // Inflated with no parent, so the root gets no layout params from one;
                        // they are set below, before it is added.
                        View view = LayoutInflater.from(context).inflate(R.layout.layout_export_pdf, null, false);
                        // The required children are looked up in turn, and the first one found
                        // missing decides missingId, in the order card image, contents view,
                        // credit card, favourite icon, preview image, title. For example, a layout
                        // that has a card image but no contents view fails with the contents
                        // view's name.
                        CardView cardImage = (CardView) ViewBindings.findChildViewById(view, R.id.card_image);
                        int missingId;
                        if (cardImage != null) {
                            ContentsNonEditView contentsView = (ContentsNonEditView) ViewBindings.findChildViewById(view, R.id.contentsView);
                            if (contentsView != null) {
                                CreditCardView creditCard = (CreditCardView) ViewBindings.findChildViewById(view, R.id.credit_card);
                                if (creditCard != null) {
                                    ImageView imageFavorite = (ImageView) ViewBindings.findChildViewById(view, R.id.imageFavorite);
                                    if (imageFavorite != null) {
                                        AppCompatImageView imagePreview = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                                R.id.image_preview);
                                        if (imagePreview != null) {
                                            // The title ID comes from a different R class than the
                                            // other views.
                                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, ji.norvodex.R.id.tvTitle);
                                            if (tvTitle != null) {
                                                // The inflated root must itself be a LinearLayout,
                                                // otherwise this cast throws.
                                                View root = (LinearLayout) view;
                                                tvTitle.setText(item.getTitle());
                                                // Favourite items show ic_star, all others ic_star1.
                                                imageFavorite.setImageResource(item.isFavourite() ? R.drawable.ic_star
                                                        : R.drawable.ic_star1);
                                                contentsView.populate(item.getContents());
                                                // An image path wins over card rendering. If
                                                // decoding fails, the image card stays visible but
                                                // empty.
                                                if (!TextUtils.isEmpty(item.getImagePath())) {
                                                    cardImage.setVisibility(View.VISIBLE);
                                                    // Decoding runs synchronously inside call, once for
                                                    // each item that has an image path.
                                                    Bitmap bitmap = BitmapUtils.INSTANCE.decodeBitmap(context,
                                                            item.getImagePath(), -1, -1);
                                                    if (bitmap != null) {
                                                        imagePreview.setImageBitmap(bitmap);
                                                    }
                                                } else if (item.getItemType() == ItemType.CARD) {
                                                    // A card-type item with no image path shows the
                                                    // credit card view, and the image card keeps
                                                    // whatever visibility the layout gives it.
                                                    creditCard.setVisibility(View.VISIBLE);
                                                    creditCard.setCard(item);
                                                } else {
                                                    // The image card is hidden for items with neither
                                                    // an image nor the card type.
                                                    cardImage.setVisibility(View.GONE);
                                                }
                                                // Reads the same screen width again, so the inner
                                                // view and its wrapper share one width.
                                                int rootWidth = context.getResources().getDisplayMetrics().widthPixels;
                                                root.setLayoutParams(new ViewGroup.LayoutParams(rootWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                                                layout.addView(root);
                                                // Each successful item adds exactly one wrapper, so
                                                // the returned list matches the input list in order
                                                // and size.
                                                list.add(layout);
                                                // The index advances only on success; a missing view
                                                // throws instead, so a partial list is never
                                                // returned.
                                                i++;
                                                continue;
                                            }
                                            missingId = ji.norvodex.R.id.tvTitle;
                                        } else {
                                            missingId = R.id.image_preview;
                                        }
                                    } else {
                                        missingId = R.id.imageFavorite;
                                    }
                                } else {
                                    missingId = R.id.credit_card;
                                }
                            } else {
                                missingId = R.id.contentsView;
                            }
                        } else {
                            missingId = R.id.card_image;
                        }
                        // Looks up the full resource name of the missing ID to put in the
                        // exception message.
                        String resourceName = view.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    // An empty input list yields an empty list without inflating anything.
                    return list;
                }
            default:
                // Hands both arguments straight to the cache client's static writer and returns
                // its result.
                return ConfigCacheClient.writeToStorage((ConfigCacheClient) first, (ConfigContainer) second);
        }
    }

    /**
     * The constructor takes its arguments first and kind last, which differs from the field order.
     */
    public ArchiveCallable(Object first, Object second, int kind){
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
