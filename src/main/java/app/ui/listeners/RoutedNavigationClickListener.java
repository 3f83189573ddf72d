/*
 * Click listener shared by three screens, with type choosing both the action and how target is
 * cast. Type 0 reruns the prompt search with the search field's current text and target package, 1
 * navigates a HomeFragment to export, and any other value pops a ThemeBackgroundFragment's back
 * stack.
 */
package app.ui.listeners;

import android.view.View;

import app.ui.binding.ActivityPromptBinding;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.PromptActivity;
import com.zalnotec.mypassword.ui.feature.home.HomeFragment;
import com.zalnotec.mypassword.ui.feature.theme.ThemeBackgroundFragment;

import java.util.Objects;

public final class RoutedNavigationClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public RoutedNavigationClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PromptActivity activity = (PromptActivity) this.target;
                // The field's text is passed through toString; a null getText result throws
                // NullPointerException instead of searching.
                activity.viewModel.search(Objects.requireNonNull(((ActivityPromptBinding) activity.binding).edtSearch.getText()).toString(), activity.targetPackage);
                break;
            case 1:
                HomeFragment fragment = (HomeFragment) this.target;
                fragment.navigate(R.id.toExport);
                break;
            default:
                ThemeBackgroundFragment backFragment = (ThemeBackgroundFragment) this.target;
                backFragment.popBackStack();
                break;
        }
    }
}
