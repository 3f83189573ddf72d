/*
 * Lists every Language in a single-choice list and preselects the one whose locale text matches
 * the locale field. onViewReady looks up the three required views itself, builds the binding from
 * them, then creates the adapter. ItemSelectionListener reads that adapter on each click. Cancel
 * and save are wired to listeners in mode 0, and onStart widens the window to the screen width.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;
import com.dalrovio.ui.dialog.BaseCallBackDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.adapter.LanguageItem;
import app.ui.binding.LanguageBinding;
import androidx.viewbinding.ViewBindings;
import app.vault.Language;
import ji.norvodex.R;

public class LanguageDialog extends BaseCallBackDialog<LanguageDialog.LanguageSelectListener> {
   /**
    * Must be non-null before onViewReady runs, which calls toString on it. Locales are compared by
    * their string form.
    */
   public Locale locale;
   public FlexibleAdapter<LanguageItem> adapter;
   public LanguageBinding binding;

   public LanguageDialog() {
      super(com.zalnotec.mypassword.R.layout.dialog_change_language);
   }

   public void onStart() {
      super.onStart();
      Dialog dialog = this.getDialog();
      if(dialog != null) {
         // This is applied in onStart, once the dialog window exists.
         dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      }
   }

    public void onViewReady(Bundle bundle) {
        View view = this.requireView();
        // missingId tracks the view being looked up, so the exception below names the first one
        // absent from the layout.
        int missingId = R.id.buttonCancel;
        MaterialButton buttonCancel = (MaterialButton)ViewBindings.findChildViewById(view, R.id.buttonCancel);
         if (buttonCancel != null) {
            missingId = com.zalnotec.mypassword.R.id.buttonSave;
            MaterialButton buttonSave = (MaterialButton)ViewBindings.findChildViewById(view, com.zalnotec.mypassword.R.id.buttonSave);
            if (buttonSave != null) {
               missingId = com.zalnotec.mypassword.R.id.recyclerView;
               RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, com.zalnotec.mypassword.R.id.recyclerView);
                if (recyclerView != null) {
                  binding = new LanguageBinding((FrameLayout)view, buttonCancel, buttonSave, recyclerView);
                  List<LanguageItem> items = new ArrayList<>();
                  Language[] languages = Language.values();
                  // Stays -1 when no language matches, which leaves nothing preselected. If
                  // several matched, the last one wins.
                  int selectedIndex = -1;
                  for(int index = 0; index < languages.length; ++index) {
                     Language language = languages[index];
                     items.add(new LanguageItem(language));
                     if(language.getLocale().toString().equals(locale.toString())) {
                         selectedIndex = index;
                     }
                  }
                  this.adapter = (new FlexibleAdapter(items, false)).setMode(FlexibleAdapter.SINGLE).addListener(new ItemSelectionListener(this));
                  if(selectedIndex != -1) {
                      // The starting selection is added before the adapter is attached to the
                      // RecyclerView.
                      adapter.addAdjustedSelection(selectedIndex);
                  }
                  binding.recyclerView.setAdapter(adapter);
                  binding.buttonCancel.setOnClickListener(new ShareClickListener(this, 0));
                  binding.buttonSave.setOnClickListener(new LanguageExportClickListener(this, 0));
                  return;
               }
            }
         }
        // Reached only when a lookup returned null. For example, a layout without buttonSave
        // leaves missingId at buttonSave's id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Callback type held by the base dialog. This class does not invoke it.
    */
   public interface LanguageSelectListener {
      void onLanguageSelected(Language language);
   }
}
