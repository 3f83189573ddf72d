/*
 * Collects the drawer menu's views: ten MaterialButtons, buttonArchive through buttonUpgradePro,
 * plus the tvVersion text view. HomeBinding reaches these through its menu field. Every field is
 * final and set once in the constructor.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of the home drawer menu (layout_menu, included in fragment_home as menu).
 */
public final class MenuBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialButton buttonArchive;
    public final MaterialButton buttonBackup;
    public final MaterialButton buttonExport;
    public final MaterialButton buttonNorvodex;
    public final MaterialButton buttonPasswordGenerator;
    public final MaterialButton buttonSettings;
    public final MaterialButton buttonStartted;
    public final MaterialButton buttonTheme;
    public final MaterialButton buttonTrash;
    public final MaterialButton buttonUpgradePro;
    /**
     * A plain TextView whose text is set by callers; nothing here fills it.
     */
    public final TextView tvVersion;

    /**
     * Ten parameters share the MaterialButton type and are matched only by position, in
     * alphabetical order of field name. Adding a button means keeping that order in every caller.
     */
    public MenuBinding(LinearLayout rootView, MaterialButton buttonArchive, MaterialButton buttonBackup,
            MaterialButton buttonExport, MaterialButton buttonNorvodex, MaterialButton buttonPasswordGenerator,
            MaterialButton buttonSettings, MaterialButton buttonStartted, MaterialButton buttonTheme,
            MaterialButton buttonTrash, MaterialButton buttonUpgradePro, TextView tvVersion) {
        this.rootView = rootView;
        this.buttonArchive = buttonArchive;
        this.buttonBackup = buttonBackup;
        this.buttonExport = buttonExport;
        this.buttonNorvodex = buttonNorvodex;
        this.buttonPasswordGenerator = buttonPasswordGenerator;
        this.buttonSettings = buttonSettings;
        this.buttonStartted = buttonStartted;
        this.buttonTheme = buttonTheme;
        this.buttonTrash = buttonTrash;
        this.buttonUpgradePro = buttonUpgradePro;
        this.tvVersion = tvVersion;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
