// Stand-in for io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip of android-simple-tooltip
// (MIT, published on JitPack only, not on Maven Central): a PopupWindow holding the content view and
// an arrow, placed next to an anchor view. Only the members app.ui.dialog.SortTooltip uses, which
// inlines the library's Builder.build() and show() and so reads the builder's fields and the
// tooltip's listeners directly.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class SimpleTooltip implements PopupWindow.OnDismissListener {

    public boolean dismissed;
    public final View anchorView;
    public final View rootView;
    public final PopupWindow popupWindow;
    public final LinearLayout contentLayout;
    private final Builder builder;

    /** Places the tooltip each time the anchor is laid out. */
    public final ViewTreeObserver.OnGlobalLayoutListener positionListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (!dismissed && popupWindow.isShowing()) {
                int[] location = calculatePosition();
                popupWindow.update(location[0], location[1], popupWindow.getWidth(), popupWindow.getHeight());
            }
        }
    };

    /** Closes the tooltip once its anchor is no longer shown. */
    public final ViewTreeObserver.OnGlobalLayoutListener anchorLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (!dismissed && !anchorView.isShown()) {
                dismiss();
            }
        }
    };

    public SimpleTooltip(Builder builder) {
        this.builder = builder;
        this.anchorView = builder.anchorView;
        this.rootView = anchorView.getRootView();
        Context context = builder.context;
        contentLayout = new LinearLayout(context);
        boolean vertical = builder.arrowDirection == ArrowDrawable.TOP || builder.arrowDirection == ArrowDrawable.BOTTOM;
        contentLayout.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        int padding = (int) builder.animationPadding;
        contentLayout.setPadding(padding, padding, padding, padding);
        ImageView arrowView = new ImageView(context);
        arrowView.setImageDrawable(builder.arrowDrawable);
        LinearLayout.LayoutParams arrowParams = vertical
                ? new LinearLayout.LayoutParams((int) builder.arrowWidth, (int) builder.arrowHeight)
                : new LinearLayout.LayoutParams((int) builder.arrowHeight, (int) builder.arrowWidth);
        arrowParams.gravity = Gravity.CENTER;
        View contentView = builder.contentView;
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        contentView.setPadding((int) builder.padding, (int) builder.padding, (int) builder.padding, (int) builder.padding);
        // As the library does: the content keeps its own size, centred on the arrow's axis.
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        contentParams.gravity = Gravity.CENTER;
        contentView.setLayoutParams(contentParams);
        // The arrow points at the anchor: it comes after the content when the tooltip is above or
        // before the anchor, and first otherwise.
        if (builder.arrowDirection == ArrowDrawable.BOTTOM || builder.arrowDirection == ArrowDrawable.RIGHT) {
            contentLayout.addView(contentView);
            contentLayout.addView(arrowView, arrowParams);
        } else {
            contentLayout.addView(arrowView, arrowParams);
            contentLayout.addView(contentView);
        }
        popupWindow = new PopupWindow(contentLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(builder.focusable);
        popupWindow.setClippingEnabled(false);
        // onDismiss here only marks the tooltip and removes its two layout listeners. The
        // library's onDismiss also calls the builder's dismiss listener and removes its overlay
        // from the root view, and this stub has neither.
        popupWindow.setOnDismissListener(this);
    }

    /**
     * Screen position of the popup's top-left corner for the builder's gravity.
     */
    public int[] calculatePosition() {
        contentLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = contentLayout.getMeasuredWidth();
        int height = contentLayout.getMeasuredHeight();
        int[] anchor = new int[2];
        anchorView.getLocationOnScreen(anchor);
        int centerX = anchor[0] + anchorView.getWidth() / 2;
        int centerY = anchor[1] + anchorView.getHeight() / 2;
        int margin = (int) builder.margin;
        int x;
        int y;
        switch (builder.gravity) {
            case Gravity.TOP:
                x = centerX - width / 2;
                y = anchor[1] - height - margin;
                break;
            case Gravity.BOTTOM:
                x = centerX - width / 2;
                y = anchor[1] + anchorView.getHeight() + margin;
                break;
            case Gravity.START:
                x = anchor[0] - width - margin;
                y = centerY - height / 2;
                break;
            case Gravity.END:
                x = anchor[0] + anchorView.getWidth() + margin;
                y = centerY - height / 2;
                break;
            default:
                x = centerX - width / 2;
                y = centerY - height / 2;
                break;
        }
        // Kept on the screen: a tooltip that would run past the right edge moves left.
        x = Math.min(x, rootView.getWidth() - width);
        return new int[]{Math.max(0, x), Math.max(0, y)};
    }

    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        popupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
        dismissed = true;
        anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(positionListener);
        anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(anchorLayoutListener);
    }

    public static class Builder {
        public final Context context;
        public View anchorView;
        public View contentView;
        public int textViewId;
        public int gravity = Gravity.BOTTOM;
        public boolean focusable;
        public int backgroundColor;
        public int textColor;
        public int arrowColor;
        public int overlayColor;
        public float margin = -1;
        public float padding = -1;
        public float animationPadding = -1;
        public long animationDuration;
        public int arrowDirection = ArrowDrawable.AUTO;
        public Drawable arrowDrawable;
        public float arrowWidth;
        public float arrowHeight;
        public float overlayOffset = -1;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
