/*
 * Base for bottom sheets. onCreateView inflates the layout passed to the constructor, and
 * onViewReady runs once the view exists, so subclasses bind their views there. The callback is a
 * plain field set by the caller and is not kept in the fragment's saved state.
 */
package com.dalrovio.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet inflating its layout, with a callback of type CB for its results.
 */
public abstract class BaseBottomCallBackDialog<CB> extends BottomSheetDialogFragment {

    @LayoutRes
    private final int contentLayoutId;

    /**
     * Stays null until setCallBack is called, so onViewReady and later code must handle a missing
     * callback, for instance after the system recreates the sheet.
     */
    public CB callBack;

    public BaseBottomCallBackDialog(@LayoutRes int contentLayoutId) {
        this.contentLayoutId = contentLayoutId;
    }

    public CB getCallBack() {
        return callBack;
    }

    public BaseBottomCallBackDialog<CB> setCallBack(CB callBack) {
        this.callBack = callBack;
        return this;
    }

    public abstract void onViewReady(@Nullable Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(contentLayoutId, container, false);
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
