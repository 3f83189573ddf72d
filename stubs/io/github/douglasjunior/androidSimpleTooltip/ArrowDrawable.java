// Stand-in for io.github.douglasjunior.androidSimpleTooltip.ArrowDrawable of android-simple-tooltip
// (not served by Maven Central): a filled triangle pointing in one direction.
package io.github.douglasjunior.androidSimpleTooltip;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;

public class ArrowDrawable extends ColorDrawable {
    public static final int LEFT = 0, TOP = 1, RIGHT = 2, BOTTOM = 3, AUTO = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int direction;
    private Path path;

    public ArrowDrawable(int foregroundColor, int direction) {
        this.direction = direction;
        paint.setColor(foregroundColor);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        path = new Path();
        switch (direction) {
            case LEFT:
                path.moveTo(bounds.width(), bounds.height());
                path.lineTo(0, bounds.height() / 2f);
                path.lineTo(bounds.width(), 0);
                break;
            case TOP:
                path.moveTo(0, bounds.height());
                path.lineTo(bounds.width() / 2f, 0);
                path.lineTo(bounds.width(), bounds.height());
                break;
            case RIGHT:
                path.moveTo(0, 0);
                path.lineTo(bounds.width(), bounds.height() / 2f);
                path.lineTo(0, bounds.height());
                break;
            default:
                path.moveTo(0, 0);
                path.lineTo(bounds.width() / 2f, bounds.height());
                path.lineTo(bounds.width(), 0);
                break;
        }
        path.close();
    }

    @Override
    public void draw(Canvas canvas) {
        if (path == null) {
            onBoundsChange(getBounds());
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
