/*
 * Gives four screens one click handler, with mode fixed when the listener is built: a sort tooltip
 * reports newest-first and closes, the home screen navigates, the policy screen either closes or
 * hands over to PlaceActivity, and a contents view moves its chip selection to the clicked chip.
 */
package app.ui.dialog;

import android.content.Intent;
import android.view.View;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.home.HomeFragment;
import com.zalnotec.mypassword.ui.place.PlaceActivity;
import com.zalnotec.mypassword.ui.policy.PolicyActivity;
import com.zalnotec.mypassword.ui.widget.NewContentsView;

import java.util.Objects;

import app.sort.SortField;
import app.ui.widget.NewFieldView;

/**
 * Shared click listener: `mode` picks the branch, and `target` must match that branch's cast. Any
 * mode above 2 expects a NewContentsView.
 */
public final class SortHomeClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public SortHomeClickListener( Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public final void onClick(View view) {
        switch(this.mode) {
            case 0:
               SortTooltip sortTooltip = (SortTooltip)this.target;
               // The choice is reported before the tooltip closes, so the callback runs while the
               // tooltip is still showing.
               sortTooltip.callback.onSortSelected(SortField.NEWEST);
               sortTooltip.tooltip.dismiss();
               break;
            case 1:
               HomeFragment homeFragment = (HomeFragment)this.target;
               homeFragment.navigate(R.id.toMoveSettingFragment);
               break;
            case 2:
                PolicyActivity policyActivity = (PolicyActivity)this.target;
                Intent intent;
                // "data" is true only when settings opened this screen, and then accepting just
                // closes it. Otherwise this is the first-run path.
                if(policyActivity.getIntent() != null && policyActivity.getIntent().getBooleanExtra("data", false)) {
                    policyActivity.finish();
                } else {
                    // Clearing the first-install flag before leaving keeps this screen from being
                    // shown again as the first-run step.
                    policyActivity.prefs.putBoolean("PREF_FIRST_TIME_INSTALL_APP", false);
                    intent = new Intent(policyActivity, PlaceActivity.class);
                    // The old task is cleared, so Back cannot return to the policy screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // startActivity is called on the policy activity itself, which is not finished
                    // here; the clear-task flag is what removes it.
                    policyActivity.startActivity(intent);
                }
                break;
            default:
                NewContentsView contentsView = (NewContentsView)this.target;
                // requireNonNull fails fast on a null target, before any chip state changes.
                Objects.requireNonNull(contentsView);
                // The clicked view must be a NewFieldView. At most one chip stays selected: the
                // previous one is cleared before the new one is marked.
                NewFieldView chip = (NewFieldView)view;
                View selectedChip = contentsView.selectedChip;
                if (selectedChip != null) {
                    selectedChip.setSelected(false);
                }
                // The cast above passes a null view through; in that case the old chip is still
                // cleared, but selectedChip keeps pointing at it.
                if (chip != null) {
                    chip.setSelected(true);
                    contentsView.selectedChip = chip;
                }
       }

    }
}
