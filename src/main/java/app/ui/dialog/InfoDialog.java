/*
 * Dialog showing when an item was created and last updated. onViewReady checks the layout for
 * every view it needs, binds the OK button and two date texts, wires OK to dismiss through
 * InfoOrHomeClickListener, and fills the dates from info. info must be set before the view is
 * ready; when it is null the texts keep their layout values.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.zalnotec.mypassword.R;
import com.google.android.material.textview.MaterialTextView;
import com.dalrovio.ui.dialog.BaseCallBackDialog;

import ji.common.utils.DateFormatUtils;

import app.ui.binding.InfoBinding;
import app.vault.VaultItem;

public class InfoDialog extends BaseCallBackDialog<InfoDialog> {

    public InfoBinding binding;
    public VaultItem info;

    public InfoDialog() { super(R.layout.dialog_info); }

    @Override
    public final void onViewReady(Bundle savedInstanceState) {
        View view = getView();
        // id is advanced before each lookup, so the exception names the first view missing from
        // the layout.
        int id = R.id.btnOk;
        MaterialTextView btnOk = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btnOk);
        if (btnOk != null) {
            id = R.id.create;
            // create, last and tvTitle are only checked for presence and are not kept in the
            // binding.
            if (androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.create) != null) {
                id = R.id.last;
                if (androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.last) != null) {
                    id = R.id.tvCreated;
                    MaterialTextView tvCreated = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvCreated);
                    if (tvCreated != null) {
                        id = R.id.tvLast;
                        MaterialTextView tvLast = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvLast);
                        if (tvLast != null) {
                            id = ji.norvodex.R.id.tvTitle;
                            if (androidx.viewbinding.ViewBindings.findChildViewById(view, ji.norvodex.R.id.tvTitle) != null) {
                                binding = new InfoBinding((CardView) view, btnOk, tvCreated, tvLast);
                                binding.btnOk.setOnClickListener(new InfoOrHomeClickListener(this, 0));
                                if (info != null) {
                                    // The pattern gives day/month/year and a 12-hour time with the
                                    // locale's AM/PM marker, so 14:05 prints as 02:05 with the PM
                                    // marker, followed by a trailing space.
                                    binding.createdText.setText(DateFormatUtils.formatDate(info.getCreatedAtCalendar(), "dd/MM/yyyy hh:mm aaa "));
                                    binding.updatedText.setText(DateFormatUtils.formatDate(info.getUpdateAtCalendar(), "dd/MM/yyyy hh:mm aaa "));
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
