/*
 * Shows a confirm/cancel dialog whose icon, texts, colours, styles, button backgrounds and
 * cancelability come from a Builder that is filled in beforehand and attached by build(). Once the
 * view is ready, onViewReady applies each Builder setting to its view, using 0 to mean "not set"
 * and keeping the layout default in that case. It then wires both buttons. Each button dismisses
 * the dialog and reports the click to the CallBack. onDismiss also tells the CallBack about a
 * dismissal that did not come from confirm. The Builder reference is dropped when the view is
 * destroyed.
 */
package ji.common.ui

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.button.MaterialButton
import com.dalrovio.extensions.gone
import com.dalrovio.extensions.visible
import com.dalrovio.ui.dialog.BaseCallBackDialog
import ji.common.R

class ConfirmDialog constructor() :
    BaseCallBackDialog<ConfirmDialog.CallBack>(R.layout.dialog_confirm) {
    /**
     * Holds the settings that onViewReady reads. If it is null, for example when the dialog was
     * created without build(), all styling is skipped and the layout defaults show, but the
     * buttons are still wired.
     */
    var builder: Builder? = null

    // Set once confirm is clicked so that dismissing does not also report onDismiss
    private var isNotifyConfirm: Boolean = false

    companion object {
        fun newBuilder(context: Context) = Builder(context)
    }

    override fun initStyle(): Int {
        return R.style.style_dialog_70
    }

    /**
     * Color.TRANSPARENT is 0, so the defaults match the Builder's 0 defaults and mean "leave as
     * laid out".
     */
    private fun applyTextBuilder(
        v: TextView,
        text: String,
        colorId: Int = Color.TRANSPARENT,
        textStyle: Int = 0
    ) {
        // Empty text leaves both the layout text and the layout visibility unchanged, so a view
        // hidden in the layout stays hidden unless text is given.
        if (text.isNotEmpty()) {
            v.text = text
            v.visible()
        }
        // A style wins over a colour. With titleTextStyle and titleColor both set, only the style
        // is applied and the colour is ignored. colorId is a colour resource id resolved through
        // the context, not a raw ARGB value.
        if (textStyle != 0) {
            TextViewCompat.setTextAppearance(v, textStyle)
        } else if (colorId != Color.TRANSPARENT) {
            v.setTextColor(ContextCompat.getColor(requireContext(), colorId))
        }
    }

    /**
     * An icon id of 0 hides the image view rather than keeping whatever the layout shows.
     */
    private fun applyIconBuilder(v: ImageView, iconId: Int = 0) {
        if (iconId != 0) {
            // if setIcon
            v.visible()
            v.setImageResource(iconId)
        } else {
            v.gone()
        }
    }

    /**
     * Unlike text views, a button's visibility is set explicitly from isVisible and does not
     * depend on whether text was supplied.
     */
    private fun applyButtonBuilder(
        v: MaterialButton,
        text: String,
        isVisible: Boolean,
        textColorId: Int = Color.TRANSPARENT,
        textStyle: Int = 0,
        backgroundColorId: Int = Color.TRANSPARENT,
        backgroundResId: Int = 0
    ) {
        if (text.isNotEmpty()) {
            v.text = text
        }
        if (isVisible) {
            v.visible()
        } else {
            v.gone()
        }
        if (textStyle != 0) {
            TextViewCompat.setTextAppearance(v, textStyle)
        } else if (textColorId != Color.TRANSPARENT) {
            v.setTextColor(ContextCompat.getColor(requireContext(), textColorId))
        }

        // A drawable background wins over a colour. The colour is applied as a tint, so the
        // existing background shape is kept and only recoloured.
        if (backgroundResId != 0) {
            v.setBackgroundResource(backgroundResId)
        } else if (backgroundColorId != Color.TRANSPARENT) {
            v.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), backgroundColorId))
        }
    }

    /**
     * The flag must be set before dismissing, so that onDismiss, which runs as part of the
     * dismissal, does not also report onDismiss for a confirm.
     */
    fun onConfirmClicked() {
        isNotifyConfirm = true
        dismissAllowingStateLoss()
        callBack?.onConfirmClicked()
    }

    /**
     * The flag is not set here, so the CallBack receives both onCancelClicked and onDismiss for a
     * cancel click.
     */
    fun onCancelClicked() {
        dismissAllowingStateLoss()
        callBack?.onCancelClicked()
    }

    /**
     * Drops the Builder, and with it the Builder's Context and CallBack, once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        builder = null
    }

    /**
     * Back presses and outside touches, when the dialog is cancelable, also end up here with the
     * flag false. They report onDismiss only.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!isNotifyConfirm) {
            callBack?.onDismiss()
        }
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        builder?.also { builder ->
            applyIconBuilder(
                requireView().findViewById<AppCompatImageView>(R.id.imageIcon),
                builder.icon
            )
            applyTextBuilder(
                requireView().findViewById(R.id.tvTitle),
                builder.title,
                builder.titleColor,
                builder.titleTextStyle
            )
            applyTextBuilder(
                requireView().findViewById(R.id.tvSubTitle),
                builder.subTitle,
                builder.subTitleColor,
                builder.subTitleTextStyle
            )
            applyTextBuilder(
                requireView().findViewById(R.id.tvMessage),
                builder.message,
                builder.messageTextColor,
                builder.messageTextStyle
            )
            applyButtonBuilder(
                requireView().findViewById(R.id.buttonCancel),
                builder.cancelText,
                builder.isShowCancelButton,
                builder.cancelTextColor,
                builder.cancelTextStyle,
                builder.cancelBackgroundColor,
                builder.cancelBackgroundRes
            )
            // The confirm button is always shown, because true is passed regardless of the
            // Builder.
            applyButtonBuilder(
                requireView().findViewById(R.id.buttonConfirm),
                builder.confirmText,
                true,
                builder.confirmTextColor,
                builder.confirmTextStyle,
                builder.confirmBackgroundColor,
                builder.confirmBackgroundRes
            )
            // Controls whether back presses and outside touches may dismiss the dialog. It is
            // applied only when a Builder is present.
            isCancelable = builder.isCancelable
        }
        // Listeners are set outside the builder block, so the buttons work even without a Builder.
        requireView().findViewById<MaterialButton>(R.id.buttonConfirm)
            .setOnClickListener { onConfirmClicked() }
        requireView().findViewById<MaterialButton>(R.id.buttonCancel)
            .setOnClickListener { onCancelClicked() }
    }


    /**
     * The context is used only to resolve string resource ids in the Int overloads of the text
     * setters.
     */
    class Builder(private val context: Context) {
        var title: String = ""
        /**
         * All colour fields hold colour resource ids, and 0 means unset. Style fields hold text
         * appearance style ids.
         */
        var titleColor: Int = 0
        var titleTextStyle: Int = 0

        var subTitle: String = ""
        var subTitleColor: Int = 0
        var subTitleTextStyle: Int = 0

        var icon: Int = 0

        var message: String = ""
        var messageTextColor: Int = 0
        var messageTextStyle: Int = 0

        var confirmText: String = ""
        var confirmTextColor: Int = 0
        var confirmTextStyle: Int = 0
        var confirmBackgroundColor: Int = 0

        var cancelText: String = ""
        var cancelTextColor: Int = 0
        var cancelTextStyle: Int = 0
        var cancelBackgroundColor: Int = 0
        var confirmBackgroundRes: Int = 0
        var cancelBackgroundRes: Int = 0
        var isCancelable: Boolean = true
        /**
         * It is copied to the dialog only when non-null, so a dialog built without a callback
         * keeps whatever callBack it already had.
         */
        var callback: CallBack? = null

        var isShowCancelButton: Boolean = true

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setTitleColor(titleColor: Int): Builder {
            this.titleColor = titleColor
            return this
        }

        fun setTitleStyle(titleTextStyle: Int): Builder {
            this.titleTextStyle = titleTextStyle
            return this
        }

        fun setSubTitle(subTitle: String): Builder {
            this.subTitle = subTitle
            return this
        }

        fun setSubtitleColor(subTitleColor: Int): Builder {
            this.subTitleColor = subTitleColor
            return this
        }

        fun setSubTitleTextStyle(subTitleTextStyle: Int): Builder {
            this.subTitleTextStyle = subTitleTextStyle
            return this
        }

        fun setIcon(icon: Int): Builder {
            this.icon = icon
            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        fun setMessageTextColor(messageTextColor: Int): Builder {
            this.messageTextColor = messageTextColor
            return this
        }

        fun setMessageTextStyle(messageTextStyle: Int): Builder {
            this.messageTextStyle = messageTextStyle
            return this
        }

        fun setConfirmText(confirmText: String): Builder {
            this.confirmText = confirmText
            return this
        }

        fun setConfirmTextColor(confirmTextColor: Int): Builder {
            this.confirmTextColor = confirmTextColor
            return this
        }

        fun setConfirmTextStyle(confirmTextStyle: Int): Builder {
            this.confirmTextStyle = confirmTextStyle
            return this
        }

        fun setConfirmBackgroundColor(confirmBackgroundColor: Int): Builder {
            this.confirmBackgroundColor = confirmBackgroundColor
            return this
        }

        fun setCancelText(cancelText: String): Builder {
            this.cancelText = cancelText
            return this
        }

        fun setCancelTextColor(cancelTextColor: Int): Builder {
            this.cancelTextColor = cancelTextColor
            return this
        }

        fun setCancelTextStyle(cancelTextStyle: Int): Builder {
            this.cancelTextStyle = cancelTextStyle
            return this
        }

        fun setCancelBackgroundColor(cancelBackgroundColor: Int): Builder {
            this.cancelBackgroundColor = cancelBackgroundColor
            return this
        }

        fun setConfirmBackground(@DrawableRes confirmBackgroundRes: Int): Builder {
            this.confirmBackgroundRes = confirmBackgroundRes
            return this
        }

        fun setCancelBackground(@DrawableRes cancelBackgroundRes: Int): Builder {
            this.cancelBackgroundRes = cancelBackgroundRes
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            isCancelable = cancelable
            return this
        }

        fun setCallBack(callback: CallBack): Builder {
            this.callback = callback
            return this
        }

        fun setShowButtonCancel(visible: Boolean): Builder {
            this.isShowCancelButton = visible
            return this
        }

        /**
         * Each call creates a new dialog that shares this Builder instance. Changes made to the
         * Builder after build() but before the view is ready are therefore still picked up.
         */
        fun build(): ConfirmDialog {
            val dialog = ConfirmDialog()
            dialog.builder = this
            callback?.also {
                dialog.callBack = it
            }
            return dialog
        }

        /**
         * The string is resolved immediately. A later call to either overload replaces the value.
         */
        fun setCancelText(resId: Int): Builder {
            cancelText = context.getString(resId)
            return this
        }

        fun setConfirmText(resId: Int): Builder {
            confirmText = context.getString(resId)
            return this
        }

        fun setMessage(resId: Int): Builder {
            message = context.getString(resId)
            return this
        }

        fun setSubTitle(resId: Int): Builder {
            subTitle = context.getString(resId)
            return this
        }

        fun setTitle(resId: Int): Builder {
            title = context.getString(resId)
            return this
        }


    }

    /**
     * Every hook defaults to a no-op, so a caller overrides only the events it needs.
     */
    abstract class CallBack {
        open fun onConfirmClicked() {}
        open fun onCancelClicked() {}
        open fun onDismiss() {}
    }
}
