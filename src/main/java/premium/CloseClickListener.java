/*
 * Holds the premium activity so a tap finishes it; the tapped view is not used.
 */
package premium;

import android.view.View;

import com.zalnotec.mypassword.ui.premium.PremiumActivity;

/**
 * The Close button: leaves the premium screen.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final PremiumActivity activity;

    public CloseClickListener(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
