/*
 * Click listener shared by two screens. The constructor's type chooses both the action and how
 * target is cast. Type 0 opens the forgot-question flow of SetQuestionActivity from a
 * PromptActivity; any other value starts PremiumActivity from a HomeFragment's context.
 */
package app.ui.listeners;

import android.view.View;

import com.zalnotec.mypassword.ui.PromptActivity;
import com.zalnotec.mypassword.ui.feature.home.HomeFragment;
import com.zalnotec.mypassword.ui.norvodex.SetQuestionActivity;
import com.zalnotec.mypassword.ui.premium.PremiumActivity;

import java.util.Objects;

public final class RoutedClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public RoutedClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PromptActivity activity = (PromptActivity) this.target;
                SetQuestionActivity.launchForgotQuestion(Objects.requireNonNull(activity));
                break;
            default:
                HomeFragment fragment = (HomeFragment) this.target;
                // requireContext throws IllegalStateException if the fragment is not attached.
                PremiumActivity.start(fragment.requireContext());
                break;
        }
    }
}
