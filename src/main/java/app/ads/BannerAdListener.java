package app.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.ji.adshelper.view.TemplateView;

import kotlin.jvm.internal.Intrinsics;

/**
 * The only constructor leaves callback null, so these events affect only visibility. A successful
 * load changes no visibility.
 */
public final class BannerAdListener extends AdListener {
    public final View view;
    public final TemplateView templateView;
    public final AdHelper.LoadCallback callback;

    public BannerAdListener(View view2, TemplateView templateView2) {
        super();
        this.view = view2;
        this.templateView = templateView2;
        this.callback = null;
    }

    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        // 8 is View.GONE, so on failure both views leave the layout instead of just being hidden.
        view.setVisibility(8);
        templateView.setVisibility(8);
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
