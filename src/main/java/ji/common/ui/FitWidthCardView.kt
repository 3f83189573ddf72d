/*
 * Squares a CardView by its width. The width spec is measured for both dimensions, and the
 * measured width is then used as the height.
 */
package ji.common.ui

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

class FitWidthCardView : CardView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The incoming height spec is ignored entirely, so layout height constraints have no effect.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        val width = measuredWidth
        setMeasuredDimension(width, width)
    }
}
