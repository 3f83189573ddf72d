/*
 * Wraps a seek bar with an optional icon, a name label and a value label inflated from one layout,
 * and configures them once from XML attributes in init. The seek bar's own listener keeps the
 * value label in sync and forwards every progress change and every touch start or stop to the
 * callbacks registered through setOnSeekbarChangeListener. getProgress and setProgress read and
 * write the inner seek bar directly.
 */
package ji.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrovio.extensions.gone
import com.dalrovio.extensions.visible
import ji.common.R
import kotlin.math.roundToInt

class SeekbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Called after the value label is updated on each progress change, including changes made in
     * code, which report fromUser as false.
     */
    private var onProgressChange: ((progress: Int, fromUser: Boolean) -> Unit)? = null
    /**
     * Receives true when the user starts dragging and false when they let go.
     */
    private var onTouchChange: ((enable: Boolean) -> Unit)? = null
    /**
     * Stays true when no attributes are given; when false, the value label is hidden and is no
     * longer updated.
     */
    private var showValue = true

    init {
        // The views must be inflated and attached first, because every findViewById below looks
        // them up in this layout.
        LayoutInflater.from(context).inflate(R.layout.layout_seekbar_view, this, true)
        attrs?.let { attr ->
            val typedArray = context.obtainStyledAttributes(attr, R.styleable.SeekbarView, 0, 0)

            val iconDrawable = typedArray.getDrawable(R.styleable.SeekbarView_android_icon)
            val iconImage = findViewById<AppCompatImageView>(R.id.imageIcon)
            if (iconDrawable != null) {
                iconImage.setImageDrawable(iconDrawable)
                iconImage.visible()
            } else {
                iconImage.gone()
            }

            // A missing title still shows the name view; only a blank one hides it
            val title = typedArray.getString(R.styleable.SeekbarView_android_text)
            if (title == null || title.isNotBlank()) {
                val tvName = findViewById<TextView>(R.id.tvName)
                tvName.visible()
                tvName.text = title
            } else {
                val tvName = findViewById<TextView>(R.id.tvName)
                tvName.gone()
            }

            typedArray.getDimensionPixelOffset(R.styleable.SeekbarView_android_minWidth, 0).let {
                // Zero, the default when the attribute is absent, leaves the layout's own minimum
                // width on the name label.
                if (it != 0) {
                    findViewById<TextView>(R.id.tvName).minWidth = it
                }
            }

            val progress =
                typedArray.getInteger(R.styleable.SeekbarView_android_progress, 0)
            findViewById<AppCompatSeekBar>(R.id.seekBar).progress = progress
            // The listener is attached only after this block, so the initial value label has to be
            // set by hand here.
            findViewById<TextView>(R.id.tvValue).text = progress.toString()

            showValue = typedArray.getBoolean(R.styleable.SeekbarView_show_value, true)
            if (!showValue) {
                findViewById<TextView>(R.id.tvValue).gone()
            }

            typedArray.recycle()
        }
        initListeners()
    }

    private fun initListeners() {
        findViewById<AppCompatSeekBar>(R.id.seekBar)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?, progress: Int, fromUser: Boolean
                ) {
                    if (showValue) {
                        findViewById<TextView>(R.id.tvValue).text = progress.toString()
                    }
                    onProgressChange?.invoke(progress, fromUser)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    onTouchChange?.invoke(true)
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    onTouchChange?.invoke(false)
                }

            })
    }

    fun getProgress(): Int {
        return findViewById<AppCompatSeekBar>(R.id.seekBar).progress
    }

    /**
     * Replaces both callbacks at once, so passing only one of them clears the other to null.
     */
    fun setOnSeekbarChangeListener(
        onProgressChange: ((progress: Int, fromUser: Boolean) -> Unit)? = null,
        onTouchChange: ((enable: Boolean) -> Unit)? = null
    ) {
        this.onProgressChange = onProgressChange
        this.onTouchChange = onTouchChange
    }

    /**
     * Ties round up, so 2.5f gives 3 and 2.4f gives 2, while NaN makes roundToInt throw.
     */
    fun setProgress(progress: Float) {
        setProgress(progress.roundToInt())
    }

    fun setProgress(progress: Int) {
        findViewById<AppCompatSeekBar>(R.id.seekBar).progress = progress
    }
}
