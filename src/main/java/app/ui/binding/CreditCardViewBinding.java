/*
 * Binds a card-shaped layout: a type image plus text views for the number, holder name and expiry,
 * all fixed at construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout_credit_card.xml.
 */
public final class CreditCardViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView imageType;
    public final TextView tvExpired;
    public final TextView tvHolderName;
    public final TextView tvNumber;

    /**
     * The three TextView parameters come in the order tvExpired, tvHolderName, tvNumber. Swapping
     * them still compiles but shows each value in the wrong view.
     */
    public CreditCardViewBinding(ConstraintLayout rootView, AppCompatImageView imageType, TextView tvExpired, TextView tvHolderName, TextView tvNumber) {
        this.rootView = rootView;
        this.imageType = imageType;
        this.tvExpired = tvExpired;
        this.tvHolderName = tvHolderName;
        this.tvNumber = tvNumber;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
