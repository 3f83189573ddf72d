/*
 * Serves as one click handler for five unrelated places, with mode fixed at construction: a
 * language dialog reports its first selected item and closes, the export screen opens a date
 * picker, the generator screen goes back, the settings screen opens this app's store page, and a
 * read-only field view acts on its own field. For that last case the field type decides: email
 * fields start a mail intent, website fields open a browser, password fields flip the clicked
 * view's activated state and refresh the field, and others do nothing.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.export.ExportFragment;
import com.zalnotec.mypassword.ui.feature.generator.PasswordGeneratorFragment;
import com.zalnotec.mypassword.ui.feature.setting.SettingFragment;
import com.dalrovio.utils.IntentUtils;

import java.util.List;
import java.util.Objects;

import app.ui.widget.FieldNonEditView;
import app.util.AppUtils;

/**
 * Shared click listener: `mode` picks the branch, and `target` must be of the type that branch
 * casts to, or the click throws ClassCastException. Any mode above 3 expects a FieldNonEditView.
 */
public final class LanguageExportClickListener implements View.OnClickListener {
   public final int mode;
   public final Object target;

   public LanguageExportClickListener(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   public final void onClick(View view) {
      switch(this.mode) {
         case 0:
            LanguageDialog languageDialog = (LanguageDialog)this.target;
            // The dialog closes first. With no adapter or no selected row it closes without
            // reporting a language.
            languageDialog.dismissAllowingStateLoss();
            if (languageDialog.adapter != null) {
               // The first selected position is turned back into a row through getItem, and that
               // row's item field is what the callback receives.
               List selectedPositions = languageDialog.adapter.getSelectedPositions();
               if (!selectedPositions.isEmpty()) {
                  // Only the first selected position is reported, so a single selection is
                  // assumed.
                  languageDialog.getCallBack().onLanguageSelected(languageDialog.adapter.getItem((Integer)selectedPositions.get(0)).item);
               }
            }
            break;
         case 1:
            ExportFragment exportFragment = (ExportFragment)this.target;
            exportFragment.showDatePicker(false);
            break;
         case 2:
            PasswordGeneratorFragment generatorFragment = (PasswordGeneratorFragment)this.target;
            generatorFragment.popBackStack();
            break;
         case 3:
            SettingFragment settingFragment = (SettingFragment)this.target;
            Context rateContext = settingFragment.requireContext();

            try {
               Intent rateIntent = new Intent(Intent.ACTION_VIEW);
               // FLAG_ACTIVITY_NEW_TASK lets the intent start from any Context, not only an
               // Activity.
               rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               // The link is built from the running package name; a package a.b gives a store page
               // ending in id=a.b.
               rateIntent.setData(Uri.parse(AppUtils.getAppUrl(rateContext)));
               rateContext.startActivity(rateIntent);
            } catch (Exception exp) {
               exp.printStackTrace();
            }
            break;
         default:
            FieldNonEditView fieldNonEditView = (FieldNonEditView)this.target;
            // The cast lets a null target through, so requireNonNull turns it into a
            // NullPointerException here rather than later.
            Objects.requireNonNull(fieldNonEditView);
            switch(fieldNonEditView.field.getFieldType()) {
               case EMAIL:
                  String title = fieldNonEditView.getContext().getString(R.string.error_send_email);
                  // Only the field value and the loaded string carry content; the two empty
                  // strings fill the remaining text arguments.
                  IntentUtils.sentMail(fieldNonEditView.getContext(), "", "", fieldNonEditView.field.getValue(), title);
                  break;
               case WEBSITE:
                  String url = fieldNonEditView.field.getValue();
                  if (!TextUtils.isEmpty(url)) {
                     // The lower-cased form is only used to detect an existing scheme
                     String lowerUrl = url.toLowerCase();
                     if (!lowerUrl.startsWith("http") && !lowerUrl.startsWith("www")) {
                        url = "http://" + url;
                     }
                  } else {
                     url = null;
                  }

                  // An empty or missing value shows a toast instead of opening a browser.
                  if (url != null && !TextUtils.isEmpty(url)) {
                     IntentUtils.goToUrl(fieldNonEditView.getContext(), url, "");
                  } else {
                     Toast.makeText(fieldNonEditView.getContext(), R.string.empty_url, Toast.LENGTH_SHORT).show();
                  }
                  break;
               case PASSWORD:
               case NUMBER_PASSWORD:
                  // Each click flips the button's activated state and then refreshes the field's
                  // transformation, so repeated clicks alternate.
                  view.setActivated(!view.isActivated());
                  fieldNonEditView.updateTransformation();
                  break;
               default:
            }
      }

   }
}
