/*
 * Holds final references to the views of the prompt screen: a passcode area, a searchable list
 * with its search button, and a forgot button. All of them arrive ready-made through the single
 * constructor. Nothing here inflates, looks up or validates views, so whoever builds the binding
 * must pass the matching instances.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import ji.norvodex.PasscodeView;

/**
 * View binding of activity_prompt.xml.
 */
public final class ActivityPromptBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView buttonForgot;
    public final AppCompatEditText edtSearch;
    public final FrameLayout flPasscode;
    /**
     * Typed as ConstraintLayout despite the fl prefix, so code that treats it as a FrameLayout
     * will not compile.
     */
    public final ConstraintLayout flPickItem;
    public final PasscodeView passcodeView;
    public final RecyclerView rcvData;
    public final ImageButton searchButton;

    /**
     * Stores each argument as given with no null checks, so a null view fails only later, where it
     * is used.
     */
    public ActivityPromptBinding(FrameLayout rootView, TextView buttonForgot, AppCompatEditText edtSearch,
            FrameLayout flPasscode, ConstraintLayout flPickItem, PasscodeView passcodeView,
            RecyclerView rcvData, ImageButton searchButton) {
        this.rootView = rootView;
        this.buttonForgot = buttonForgot;
        this.edtSearch = edtSearch;
        this.flPasscode = flPasscode;
        this.flPickItem = flPickItem;
        this.passcodeView = passcodeView;
        this.rcvData = rcvData;
        this.searchButton = searchButton;
    }

    /**
     * Returns the exact rootView instance given to the constructor; this is the view to attach as
     * the screen's content.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
