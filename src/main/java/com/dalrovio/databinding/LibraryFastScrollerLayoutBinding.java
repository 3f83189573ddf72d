/*
 * Binds the bar, bubble and handle views that library_fast_scroller_layout places inside a
 * caller-supplied parent. inflate adds the layout's views directly into that parent and then binds
 * the parent itself, so getRoot() returns the caller's ViewGroup rather than a root owned by the
 * layout.
 */
package com.dalrovio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrovio.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class LibraryFastScrollerLayoutBinding implements ViewBinding {

    private final View rootView;

    public final View fastScrollerBar;

    public final TextView fastScrollerBubble;

    public final ImageView fastScrollerHandle;

    private LibraryFastScrollerLayoutBinding(View rootView, View fastScrollerBar, TextView fastScrollerBubble, ImageView fastScrollerHandle) {
        this.rootView = rootView;
        this.fastScrollerBar = fastScrollerBar;
        this.fastScrollerBubble = fastScrollerBubble;
        this.fastScrollerHandle = fastScrollerHandle;
    }

    public static LibraryFastScrollerLayoutBinding bind(View view) {
        // id tracks the current lookup, in the order bar, bubble, handle, so the exception names
        // the first view that was not found.
        int id = R.id.fast_scroller_bar;
        View fastScrollerBar = view.findViewById(id);
        if (fastScrollerBar != null) {
            id = R.id.fast_scroller_bubble;
            TextView fastScrollerBubble = (TextView) view.findViewById(id);
            if (fastScrollerBubble != null) {
                id = R.id.fast_scroller_handle;
                ImageView fastScrollerHandle = (ImageView) view.findViewById(id);
                if (fastScrollerHandle != null) {
                    return new LibraryFastScrollerLayoutBinding(view, fastScrollerBar, fastScrollerBubble, fastScrollerHandle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LibraryFastScrollerLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // A parent is mandatory because the layout is always attached to it. A null parent throws
        // NullPointerException with the message "parent".
        Objects.requireNonNull(viewGroup, "parent");
        layoutInflater.inflate(R.layout.library_fast_scroller_layout, viewGroup);
        // Binding the parent works because the two-argument inflate attaches the new views to it,
        // which puts them within reach of findViewById.
        return bind(viewGroup);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
