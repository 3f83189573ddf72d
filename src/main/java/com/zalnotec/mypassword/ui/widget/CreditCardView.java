/*
 * Renders a payment card summary from a vault item. The constructor inflates layout_credit_card,
 * adds it, then looks up the required children in a fixed order; it throws for the first one
 * missing, naming its resource ID, and otherwise builds the binding. setCard needs that binding,
 * so it can run only after construction succeeds. It sets the card type icon and copies the
 * number, holder name and expiry date from the item's matching fields.
 */
package com.zalnotec.mypassword.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.CreditCardViewBinding;

import com.zalnotec.mypassword.R;

import java.util.List;

import app.util.AppUtils;

import app.vault.FormField;
import app.vault.VaultItem;

public class CreditCardView extends FrameLayout {

    public CreditCardViewBinding binding;

    public CreditCardView(Context context, AttributeSet attrs) {
        super(context, attrs);


        // Inflating with attachToRoot false returns the layout's own root, which is added by hand
        // and later cast to ConstraintLayout for the binding.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_credit_card, this, false);
        this.addView(view);

        AppCompatImageView imageType = ViewBindings.findChildViewById(view, R.id.imageType);
        int id;
        if (imageType != null) {
            LinearLayout llBottom = ViewBindings.findChildViewById(view, R.id.llBottom);
            if (llBottom != null) {
             
                TextView tvExpired = ViewBindings.findChildViewById(view, R.id.tvExpired);
                if (tvExpired != null) {
                    TextView tvHolderName = ViewBindings.findChildViewById(view, R.id.tvHolderName);
                    if (tvHolderName != null) {
                        TextView tvNumber = ViewBindings.findChildViewById(view, R.id.tvNumber);
                        if (tvNumber != null) {
                            this.binding = new CreditCardViewBinding((ConstraintLayout)view, imageType, tvExpired, tvHolderName, tvNumber);
                            return;
                        }

                        id = R.id.tvNumber;
                    } else {
                        id = R.id.tvHolderName;
                    }
                } else {
                    id = R.id.tvExpired;
                }
            } else {
                id = R.id.llBottom;
            }
        } else {
            id = R.id.imageType;
        }

        // id names the first missing view in lookup order; for example, with imageType present and
        // llBottom absent it is R.id.llBottom.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    public void setCard(VaultItem bankCard) {
        // A card without a type passes resource 0, which leaves the image view with no drawable.
        this.binding.imageType.setImageResource(
                bankCard.getCardType() != null
                        ? bankCard.getCardType().icon : 0);

        List<FormField> fields = bankCard.getContents();
        // Fields with other IDs are ignored, and a duplicate ID is overwritten by the last match.
        // A view that is absent from the list keeps whatever text it had before, including text
        // from a previously shown card.
        for (FormField field : fields) {
            switch (field.getFieldId()) {
                case CARD_NO:
                    // The stored number goes through AppUtils.formatCardNumber before display, so
                    // the shown text can differ from the stored value.
                    binding.tvNumber.setText(AppUtils.formatCardNumber(field.getValue()));
                    break;
                case CARD_NAME:
                    binding.tvHolderName.setText(field.getValue());
                    break;
                case CARD_EXPIRED_DATE:
                    binding.tvExpired.setText(field.getValue());
                    break;
            }
        }

    }
}
