/*
 * Lays out one NewFieldView per FieldTemplate in a wrapping flexbox and keeps a single selection
 * among them. Tapping a chip deselects the previous chip and selects the tapped one.
 * getSelectedData returns the selected chip's template, or null before any tap.
 */
package com.zalnotec.mypassword.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import app.vault.FieldTemplate;

import java.util.List;

import app.ui.widget.NewFieldView;

public class NewContentsView extends FlexboxLayout {

    public NewFieldView selectedChip;

    public NewContentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
    }

    public FieldTemplate getSelectedData() {
        return selectedChip != null ? selectedChip.template : null;
    }

    public void setData(List<FieldTemplate> list) {
        // Removes the earlier chips, so each call shows only the given list.
        removeAllViews();
        for (FieldTemplate template : list) {
            NewFieldView view = new NewFieldView(getContext());
            view.setData(template);
            // Each chip's click handler refers to the shared selectedChip field, which is what
            // keeps at most one chip selected.
            view.setOnClickListener(v -> {
                if (selectedChip != null) {
                    selectedChip.setSelected(false);
                }
                final NewFieldView chip = (NewFieldView) v;
                selectedChip = chip;
                selectedChip.setSelected(true);
            });
            addView(view);
        }
    }
}
