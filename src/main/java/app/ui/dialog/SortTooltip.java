/*
 * Shows a tooltip above an anchor view with four sort choices. show inflates the sort layout,
 * gives each button a click listener holding this object, and marks the current sort with its
 * image. It then fills a SimpleTooltip.Builder by hand: its own settings first, then library
 * defaults for fields still unset, then an arrow direction derived from the gravity. After
 * building the tooltip it registers the tooltip's layout listeners on the anchor and posts its
 * show runnable to the root view.
 */
package app.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalnotec.mypassword.R;
import com.dalrovio.extensions.ViewExtensions;

import app.ui.listeners.RoutedActionClickListener;
import app.sort.SortField;
import io.github.douglasjunior.androidSimpleTooltip.ArrowDrawable;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;
import io.github.douglasjunior.androidSimpleTooltip.TooltipShowRunnable;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltipUtils;
import app.util.AppUtils;

public final class SortTooltip {
    /**
     * If anchor is null or has no context, show builds nothing and falls through to the tooltip
     * from an earlier call, if there is one.
     */
    public View anchor;
    public SimpleTooltip tooltip;
    public SortSelectListener callback;
    public SortField selectedSort;

    public SortTooltip(View anchor, SortField sortField, SortSelectListener callback) {
        this.anchor = anchor;
        this.callback = callback;
        this.selectedSort = sortField;
    }

    public final void show() {
        if (this.anchor != null && this.anchor.getContext() != null) {
            // Inflating with a null parent means the root layout attributes of dialog_sort are not
            // applied.
            View contentView = LayoutInflater.from(this.anchor.getContext()).inflate(R.layout.dialog_sort, null);
            View sortAzButton = contentView.findViewById(R.id.btnSortAZ);
            // Stays LEFT if the gravity turns out to be END, because no branch below assigns a
            // value for it.
            int arrowDirection = ArrowDrawable.LEFT;
            // Each sort button gets a different listener class, each constructed with this
            // SortTooltip and an action number.
            sortAzButton.setOnClickListener(new HomeNavClickListener(this, 0));
            contentView.findViewById(R.id.btnSortZA).setOnClickListener(new HomeMoveClickListener(this, 0));
            contentView.findViewById(R.id.btnSortNewest).setOnClickListener(new SortHomeClickListener(this, 0));
            contentView.findViewById(R.id.btnSortOldest).setOnClickListener(new RoutedActionClickListener(this, 1));
            int selectedSortId;
            // AZ, ZA and OLDEST each mark their own image, and any other value marks
            // imgSortNewest. A null selectedSort throws NullPointerException in the enum switch.
            switch (selectedSort) {
                case AZ:
                    selectedSortId = R.id.imgSortAZ;
                    break;
                case ZA:
                    selectedSortId = R.id.imgSortZA;
                    break;
                case OLDEST:
                    selectedSortId = R.id.imgOldest;
                    break;
                default:
                    selectedSortId = R.id.imgSortNewest;
                    break;
            }
            // Only the image for the current sort is made visible. The others keep the visibility
            // they have in the layout.
            ViewExtensions.visible(contentView.findViewById(selectedSortId), true);
            Context context = this.anchor.getContext();
            SimpleTooltip.Builder builder = new SimpleTooltip.Builder(context);
            // Set from the iconColor theme attribute, so the arrow color default below applies
            // only when this resolves to 0.
            builder.arrowColor = AppUtils.getColorAttr(this.anchor.getContext(), R.attr.iconColor);
            builder.anchorView = this.anchor;
            builder.gravity = Gravity.TOP;
            builder.contentView = contentView;
            builder.textViewId = 0;
            builder.focusable = false;
            // Cannot throw here, because anchorView was just set from an anchor already checked
            // for null.
            if (builder.anchorView == null) {
                throw new IllegalArgumentException("Anchor view not specified.");
            }
            // Fill in defaults for everything not set above
            if (builder.backgroundColor == 0) {
                builder.backgroundColor = SimpleTooltipUtils.getColor(context, R.color.simpletooltip_background);
            }
            if (builder.overlayColor == 0) {
                builder.overlayColor = Color.BLACK;
            }
            if (builder.textColor == 0) {
                builder.textColor = SimpleTooltipUtils.getColor(context, R.color.simpletooltip_text);
            }
            // contentView was set from the inflated layout, so this fallback TextView is not built
            // in this method.
            if (builder.contentView == null) {
                TextView textView = new TextView(context);
                SimpleTooltipUtils.setTextAppearance(textView);
                textView.setBackgroundColor(builder.backgroundColor);
                textView.setTextColor(builder.textColor);
                builder.contentView = textView;
            }
            if (builder.arrowColor == 0) {
                builder.arrowColor = SimpleTooltipUtils.getColor(context, R.color.simpletooltip_arrow);
            }
            // For margin, padding, animation padding and overlay offset, only a negative value
            // counts as unset, so an explicit 0 is kept.
            if (builder.margin < 0.0F) {
                builder.margin = context.getResources().getDimension(R.dimen.simpletooltip_margin);
            }
            if (builder.padding < 0.0F) {
                builder.padding = context.getResources().getDimension(R.dimen.simpletooltip_padding);
            }
            if (builder.animationPadding < 0.0F) {
                builder.animationPadding = context.getResources().getDimension(R.dimen.simpletooltip_animation_padding);
            }
            if (builder.animationDuration == 0L) {
                builder.animationDuration = context.getResources().getInteger(R.integer.simpletooltip_animation_duration);
            }
            // Derive the arrow direction from the gravity
            if (builder.arrowDirection == ArrowDrawable.AUTO) {
                int gravity = builder.gravity;
                if (gravity != Gravity.CENTER) {
                    if (gravity == Gravity.TOP) {
                        arrowDirection = ArrowDrawable.BOTTOM;
                    } else if (gravity != Gravity.BOTTOM) {
                        if (gravity != Gravity.START) {
                            if (gravity != Gravity.END) {
                                throw new IllegalArgumentException("Gravity must have be CENTER, START, END, TOP or BOTTOM.");
                            }
                        } else {
                            arrowDirection = ArrowDrawable.RIGHT;
                        }
                    } else {
                        arrowDirection = ArrowDrawable.TOP;
                    }
                } else {
                    arrowDirection = ArrowDrawable.TOP;
                }
                builder.arrowDirection = arrowDirection;
            }
            // Built after the direction is resolved, so the drawable uses the final arrowDirection
            // and arrowColor.
            if (builder.arrowDrawable == null) {
                builder.arrowDrawable = new ArrowDrawable(builder.arrowColor, builder.arrowDirection);
            }
            // Arrow width and height count as unset at 0, unlike the dimensions above, which use
            // negative values.
            if (builder.arrowWidth == 0.0F) {
                builder.arrowWidth = context.getResources().getDimension(R.dimen.simpletooltip_arrow_width);
            }
            if (builder.arrowHeight == 0.0F) {
                builder.arrowHeight = context.getResources().getDimension(R.dimen.simpletooltip_arrow_height);
            }
            if (builder.overlayOffset < 0.0F) {
                builder.overlayOffset = context.getResources().getDimension(R.dimen.simpletooltip_overlay_offset);
            }
            // Replaces any tooltip stored by an earlier call to show.
            tooltip = new SimpleTooltip(builder);
        }

        if (tooltip != null) {
            // A tooltip that has been dismissed cannot be shown again. This also covers an old
            // tooltip reused when the anchor was null.
            if (tooltip.dismissed) {
                throw new IllegalArgumentException("Tooltip has been dismissed.");
            }
            // Both listeners react to layout changes in the anchor's view tree. Posting the show
            // runnable to the root view runs it on the UI thread after the current message has
            // been handled.
            tooltip.anchorView.getViewTreeObserver().addOnGlobalLayoutListener(tooltip.positionListener);
            tooltip.anchorView.getViewTreeObserver().addOnGlobalLayoutListener(tooltip.anchorLayoutListener);
            tooltip.rootView.post(new TooltipShowRunnable(tooltip));
        }
    }

    /**
     * onSortSelected receives the sort order that the user picked.
     */
    public interface SortSelectListener {
        void onSortSelected(SortField sortField);
    }

}
