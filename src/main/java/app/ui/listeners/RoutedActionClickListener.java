/*
 * One click listener class serves several screens. The type given at construction picks both the
 * action and how target is cast, so a mismatched pair throws ClassCastException in onClick. Type 0
 * starts fingerprint authentication for a PromptActivity, 1 selects the oldest sort order in a
 * SortTooltip, 2 navigates a HomeFragment to the theme background, and any other value opens the
 * policy page in a viewer.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.security.fingerprint.FingerprintAuthenticator;
import app.sort.SortField;
import app.ui.dialog.SortTooltip;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.PromptActivity;
import com.zalnotec.mypassword.ui.feature.home.HomeFragment;
import com.zalnotec.mypassword.ui.policy.PolicyActivity;

import java.util.Objects;

public final class RoutedActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public RoutedActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PromptActivity activity = (PromptActivity) this.target;
                FingerprintAuthenticator.instance.authenticate(activity, activity);
                break;
            case 1:
                SortTooltip tooltip = (SortTooltip) this.target;
                // The callback gets the choice before the tooltip is dismissed.
                tooltip.callback.onSortSelected(SortField.OLDEST);
                tooltip.tooltip.dismiss();
                break;
            case 2:
                HomeFragment fragment = (HomeFragment) this.target;
                fragment.navigate(R.id.toThemeBackground);
                break;
            default:
                PolicyActivity act = (PolicyActivity) this.target;
                Uri uri =
                        Uri.parse("https://policy.example/privacy");
                // Fails with NullPointerException before building the intent if target was null.
                Objects.requireNonNull(act).startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
        }
    }
}
