/*
 * Ties an ad load to two views. A failed load sets both the given View and the TemplateView to
 * GONE and then reports onFailed to the callback, while a successful load only reports onLoaded.
 * Neither callback call happens while the callback field is null, and nothing here makes the views
 * visible.
 */
package app.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.ji.adshelper.view.TemplateView;

import kotlin.jvm.internal.Intrinsics;

public final class BannerAdListener extends AdListener {
    public final View view;
    public final TemplateView templateView;
    public final AdHelper.LoadCallback callback;

    public BannerAdListener(View view, TemplateView templateView) {
        super();
        this.view = view;
        this.templateView = templateView;
        this.callback = null;
    }

    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        // On failure both views leave the layout instead of just being hidden.
        view.setVisibility(View.GONE);
        templateView.setVisibility(View.GONE);
        if (this.callback != null) {
            this.callback.onFailed();
        }
    }

    public final void onAdLoaded() {
        if (this.callback != null) {
            this.callback.onLoaded();
        }
    }
}
