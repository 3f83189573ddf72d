/*
 * Collects the sync screen's views: an avatar CardView with an image and text views, three
 * clickable LinearLayout rows, a SwitchCompat, a MaterialButton, a TemplateView inside an ads
 * CardView, and the toolbar. The constructor assigns each of its fourteen arguments to a final
 * field, and getRoot returns the outer LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.ji.adshelper.view.TemplateView;

/**
 * View binding of fragment_sync (the Drive sync screen).
 */
public final class SyncBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CardView adsGroup;
    public final MaterialButton buttonAction;
    public final LinearLayout buttonAutoSync;
    public final LinearLayout buttonBackup;
    public final LinearLayout buttonRestoreData;
    /**
     * Both the card and the image inside it are held, so visibility can be changed on the card as
     * a whole while the picture is set on the image.
     */
    public final CardView cardAvatar;
    public final AppCompatImageView imageAvatar;
    public final SwitchCompat swEnableAutoSync;
    public final TemplateView templateView;
    public final MaterialToolbar toolbar;
    /**
     * Three separate TextViews; each is updated on its own, and nothing here keeps them consistent
     * with one another.
     */
    public final TextView tvAccount;
    public final TextView tvAvatarName;
    public final TextView tvLastBackup;

    /**
     * Arguments must follow field order: three LinearLayouts and three TextViews share types, so a
     * swap is not caught at compile time.
     */
    public SyncBinding(final LinearLayout rootView, final CardView adsGroup, final MaterialButton buttonAction, final LinearLayout buttonAutoSync, final LinearLayout buttonBackup, final LinearLayout buttonRestoreData, final CardView cardAvatar, final AppCompatImageView imageAvatar, final SwitchCompat swEnableAutoSync, final TemplateView templateView, final MaterialToolbar toolbar, final TextView tvAccount, final TextView tvAvatarName, final TextView tvLastBackup) {
        this.rootView = rootView;
        this.adsGroup = adsGroup;
        this.buttonAction = buttonAction;
        this.buttonAutoSync = buttonAutoSync;
        this.buttonBackup = buttonBackup;
        this.buttonRestoreData = buttonRestoreData;
        this.cardAvatar = cardAvatar;
        this.imageAvatar = imageAvatar;
        this.swEnableAutoSync = swEnableAutoSync;
        this.templateView = templateView;
        this.toolbar = toolbar;
        this.tvAccount = tvAccount;
        this.tvAvatarName = tvAvatarName;
        this.tvLastBackup = tvLastBackup;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
