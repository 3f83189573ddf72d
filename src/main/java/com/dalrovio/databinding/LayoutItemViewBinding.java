package com.dalrovio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalrovio.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for layout_item_view. The root must be a LinearLayout, and four child views are
 * required.
 */
public final class LayoutItemViewBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final LinearLayout container;

    public final AppCompatImageView imageIcon;

    public final LinearLayout llText;

    public final AppCompatTextView tvDescription;

    public final AppCompatTextView tvText;

    private LayoutItemViewBinding(LinearLayout linearLayout, LinearLayout linearLayout2, AppCompatImageView appCompatImageView, LinearLayout linearLayout3, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.rootView = linearLayout;
        this.container = linearLayout2;
        this.imageIcon = appCompatImageView;
        this.llText = linearLayout3;
        this.tvDescription = appCompatTextView;
        this.tvText = appCompatTextView2;
    }

    public static LayoutItemViewBinding bind(View view) {
        // The root is also stored as the container field, so rootView and container are the same
        // LinearLayout. A root of another type throws ClassCastException.
        LinearLayout linearLayout = (LinearLayout) view;
        // id is reassigned before each lookup so the exception names the first missing child.
        int id = R.id.imageIcon;
        AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(id);
        if (appCompatImageView != null) {
            id = R.id.llText;
            LinearLayout linearLayout2 = (LinearLayout) view.findViewById(id);
            if (linearLayout2 != null) {
                id = R.id.tvDescription;
                AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(id);
                if (appCompatTextView != null) {
                    id = R.id.tvText;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) view.findViewById(id);
                    if (appCompatTextView2 != null) {
                        return new LayoutItemViewBinding((LinearLayout) view, linearLayout, appCompatImageView, linearLayout2, appCompatTextView, appCompatTextView2);
                    }
                }
            }
        }
        // Reached when any lookup returns null. It throws rather than returning a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LayoutItemViewBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the root gets no parent layout params and stays detached.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static LayoutItemViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached so the parent only supplies layout params, then added below. A true
        // flag with a null parent throws at addView.
        View inflate = layoutInflater.inflate(R.layout.layout_item_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
