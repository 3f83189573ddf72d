package ji.common.ui

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

class FitHeightCardView : CardView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The height spec is passed for both dimensions, then the measured height is used as both
     * sides, giving a square.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(heightMeasureSpec, heightMeasureSpec)
        val height = measuredHeight
        setMeasuredDimension(height, height)
    }
}
