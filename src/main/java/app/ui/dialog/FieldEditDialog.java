/*
 * A card dialog for choosing the kind of a new field. onViewReady binds the cancel button, the
 * save button and the NewContentsView. It fills the view model's fieldTemplates list with eleven
 * fixed templates the first time, each with an icon, a title, an input type and a field id. It
 * then passes the list to NewContentsView and wires both buttons. The chosen template goes back to
 * the host through FieldSelectListener, from the save button's FieldEditHomeClickListener.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.zalnotec.mypassword.ui.widget.NewContentsView;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import app.ui.binding.FieldEditBinding;
import app.vault.FieldId;
import app.vault.FieldTemplate;
import app.vault.FieldType;
import data.AppPreferences;
import ji.norvodex.R;
import androidx.viewbinding.ViewBindings;

public class FieldEditDialog extends HiltCallBackDialog<FieldEditDialog.FieldSelectListener> {
    /**
     * Must be set before onViewReady. Its fieldTemplates list persists between dialog instances,
     * so the templates are built only once.
     */
    public AppPreferences viewModel;
    public FieldEditBinding binding;

    @Override
    public final void onViewReady(Bundle savedInstanceState) {
        View view = requireView();
        // missingId moves from buttonCancel to buttonSave to newContentView as each lookup
        // succeeds. If buttonSave is absent, the exception names buttonSave.
        int missingId = R.id.buttonCancel;
        MaterialButton buttonCancel = (MaterialButton) ViewBindings.findChildViewById(view, R.id.buttonCancel);
        if (buttonCancel != null) {
            missingId = com.zalnotec.mypassword.R.id.buttonSave;
            MaterialButton buttonSave = (MaterialButton) ViewBindings.findChildViewById(view, com.zalnotec.mypassword.R.id.buttonSave);
            if (buttonSave != null) {
                missingId = com.zalnotec.mypassword.R.id.newContentView;
                NewContentsView newContentView = (NewContentsView) ViewBindings.findChildViewById(view, com.zalnotec.mypassword.R.id.newContentView);
                if (newContentView != null) {
                    // The root view is cast to CardView, so a layout with another root type throws
                    // ClassCastException.
                    binding = new FieldEditBinding((CardView) view, buttonCancel, buttonSave, newContentView);
                    // tmplList is the view model's own list, not a copy, so the adds below fill
                    // viewModel.fieldTemplates.
                    List<FieldTemplate> tmplList = viewModel.fieldTemplates;
                    // Fill the field templates only once
                    if (tmplList.isEmpty()) {
                        // The order of these adds is the order handed to NewContentsView. Username
                        // and the generic text template both use FieldType.TEXT and differ only by
                        // FieldId.
                        tmplList.add(new FieldTemplate(com.zalnotec.mypassword.R.drawable.ic_user,
                                com.zalnotec.mypassword.R.string.title_username, FieldType.TEXT, FieldId.USERNAME));
                        // Only the username, password and app templates carry a specific FieldId.
                        // The other eight use FieldId.NONE.
                        tmplList.add(new FieldTemplate(com.zalnotec.mypassword.R.drawable.ic_padlock,
                                com.zalnotec.mypassword.R.string.title_password, FieldType.PASSWORD, FieldId.PASSWORD));
                        tmplList.add(new FieldTemplate(com.zalnotec.mypassword.R.drawable.ic_world_wide_web,
                                com.zalnotec.mypassword.R.string.title_website, FieldType.WEBSITE, FieldId.NONE));
                        tmplList.add(new FieldTemplate(com.zalnotec.mypassword.R.drawable.ic_baseline_alternate_email_24,
                                com.zalnotec.mypassword.R.string.title_email, FieldType.EMAIL, FieldId.NONE));
                        tmplList.add(new FieldTemplate(com.zalnotec.mypassword.R.drawable.ic_numbers,
                                com.zalnotec.mypassword.R.string.title_numbers, FieldType.NUMBER, FieldId.NONE));
                        tmplList.add(new FieldTemplate(com.zalnotec.mypassword.R.drawable.ic_pattern,
                                com.zalnotec.mypassword.R.string.title_pin, FieldType.NUMBER_PASSWORD, FieldId.NONE));
                        // The app template is the only one of type SPINNER.
                        tmplList.add(new FieldTemplate(com.zalnotec.mypassword.R.drawable.ic_baseline_apps_24,
                                com.zalnotec.mypassword.R.string.title_app, FieldType.SPINNER, FieldId.APP));
                        // The full date and short date templates share the calendar icon and
                        // differ by FieldType.
                        tmplList.add(new FieldTemplate(com.zalnotec.mypassword.R.drawable.ic_calendar,
                                com.zalnotec.mypassword.R.string.title_full_date, FieldType.DATE, FieldId.NONE));
                        tmplList.add(new FieldTemplate(com.zalnotec.mypassword.R.drawable.ic_calendar,
                                com.zalnotec.mypassword.R.string.title_short_date, FieldType.SHORT_DATE, FieldId.NONE));
                        tmplList.add(new FieldTemplate(com.zalnotec.mypassword.R.drawable.ic_info,
                                com.zalnotec.mypassword.R.string.title_text, FieldType.TEXT, FieldId.NONE));
                        tmplList.add(new FieldTemplate(com.zalnotec.mypassword.R.drawable.ic_sticky_note,
                                com.zalnotec.mypassword.R.string.title_multi_text, FieldType.MULTI_TEXT, FieldId.NONE));
                    }
                    // On later openings this passes the list filled by an earlier dialog instance.
                    newContentView.setData(viewModel.fieldTemplates);
                    // Cancel uses action 0, which only dismisses. Save uses action 0 on
                    // FieldEditHomeClickListener, which checks the selection before calling back.
                    binding.buttonCancel.setOnClickListener(new OptionClickListener(this, 0));
                    binding.buttonSave.setOnClickListener(new FieldEditHomeClickListener(this, 0));
                    return;
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * onFieldSelected receives the template picked in NewContentsView.
     */
    public interface FieldSelectListener {
        void onFieldSelected(FieldTemplate fieldTemplate);
    }
}
