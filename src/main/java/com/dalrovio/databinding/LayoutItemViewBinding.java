/*
 * Holds typed references to the views of the layout_item_view layout, whose root is a
 * LinearLayout. Both inflate methods build the view tree and pass it to bind. bind looks up each
 * required child by ID and throws if any is absent, so every public field is non-null once an
 * instance exists.
 */
package com.dalrovio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalrovio.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemViewBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final LinearLayout container;

    public final AppCompatImageView imageIcon;

    public final LinearLayout llText;

    public final AppCompatTextView tvDescription;

    public final AppCompatTextView tvText;

    private LayoutItemViewBinding(LinearLayout rootView, LinearLayout container, AppCompatImageView imageIcon, LinearLayout llText, AppCompatTextView tvDescription, AppCompatTextView tvText) {
        this.rootView = rootView;
        this.container = container;
        this.imageIcon = imageIcon;
        this.llText = llText;
        this.tvDescription = tvDescription;
        this.tvText = tvText;
    }

    public static LayoutItemViewBinding bind(View view) {
        // The root itself serves as container, so container and getRoot() return the same
        // LinearLayout. A root of any other type fails here with ClassCastException.
        LinearLayout container = (LinearLayout) view;
        // id is reassigned before each lookup so that the exception names the first view not
        // found. Lookups run imageIcon, llText, tvDescription, tvText.
        int id = R.id.imageIcon;
        AppCompatImageView imageIcon = (AppCompatImageView) view.findViewById(id);
        if (imageIcon != null) {
            id = R.id.llText;
            LinearLayout llText = (LinearLayout) view.findViewById(id);
            if (llText != null) {
                id = R.id.tvDescription;
                AppCompatTextView tvDescription = (AppCompatTextView) view.findViewById(id);
                if (tvDescription != null) {
                    id = R.id.tvText;
                    AppCompatTextView tvText = (AppCompatTextView) view.findViewById(id);
                    if (tvText != null) {
                        return new LayoutItemViewBinding((LinearLayout) view, container, imageIcon, llText, tvDescription, tvText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LayoutItemViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LayoutItemViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only for layout params, and attachment is deferred to the explicit
        // addView, so bind always receives the layout's own root.
        View root = layoutInflater.inflate(R.layout.layout_item_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
