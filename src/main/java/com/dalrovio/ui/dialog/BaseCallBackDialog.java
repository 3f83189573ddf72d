/*
 * Base for centred dialogs. The layout id goes to the DialogFragment constructor, which inflates
 * it, and onViewReady runs once the view is created. initStyle lets a subclass choose a style that
 * is applied in onCreate.
 */
package com.dalrovio.ui.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Dialog fragment inflating its layout, with a callback of type CB for its results.
 */
public abstract class BaseCallBackDialog<CB> extends DialogFragment {

    public CB callBack;

    public BaseCallBackDialog(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    public CB getCallBack() {
        return callBack;
    }

    public BaseCallBackDialog<CB> setCallBack(CB callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * The dialog style resource; 0 keeps the theme's dialog style.
     */
    public int initStyle() {
        return 0;
    }

    public abstract void onViewReady(@Nullable Bundle savedInstanceState);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is built, which is why it runs in onCreate.
        // A non-zero style also removes the title through STYLE_NO_TITLE, while 0 leaves both
        // style and title as the theme sets them.
        int style = initStyle();
        if (style != 0) {
            setStyle(STYLE_NO_TITLE, style);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewReady(savedInstanceState);
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, getClass().getSimpleName());
    }
}
