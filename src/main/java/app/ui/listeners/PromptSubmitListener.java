/*
 * When the search bar submits, it runs the prompt view model's search with the entered key and the
 * activity's targetPackage, so the results take the requesting app into account.
 */
package app.ui.listeners;

import app.ui.search.SearchBar;

import com.zalnotec.mypassword.ui.PromptActivity;

public final class PromptSubmitListener implements SearchBar.OnSearchListener {
    public final PromptActivity activity;

    public PromptSubmitListener(PromptActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSearch(String key) {
        activity.viewModel.search(key, activity.targetPackage);
    }
}
