/*
 * Loads images into an ImageView with Glide, always through the application context, so requests
 * follow the application lifecycle rather than a screen's. Two overloads let Glide set a Drawable
 * directly, one with placeholder and error drawables and one with a RequestListener. The third
 * decodes a Bitmap and lets the caller transform it before it is shown.
 */
@file:JvmName("ImageExtensions")

package com.dalrovio.extensions

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

fun ImageView.load(
  path: Any?,
  @DrawableRes placeholder: Int = -1,
  @DrawableRes error: Int = -1
) {

  val options = RequestOptions()
    .placeholder(placeholder)
    .error(error)

  Glide.with(context.applicationContext)
    .load(path)
    .apply(options)
    .into(this)
}

fun ImageView.load(
  path: Any,
  listener: RequestListener<Drawable>
) {
  val options = RequestOptions()

  Glide.with(context.applicationContext)
    .load(path)
    .apply(options)
    .listener(listener)
    .into(this)
}

fun ImageView.load(
  path: Any?,
  action: ((Bitmap) -> Bitmap)?,
  @DrawableRes placeholder: Int = -1,
  @DrawableRes error: Int = -1
) {
  // SIZE_ORIGINAL asks for the bitmap at its source dimensions rather than the view's, so action
  // receives the full-resolution image.
  val requestBuilder = Glide.with(context.applicationContext)
    .asBitmap()
    .load(path)
    .apply(
      RequestOptions()
        .placeholder(placeholder)
        .error(error)
        .override(Target.SIZE_ORIGINAL)
    )

  // A CustomViewTarget sets the bitmap by hand so action can transform it first; it is kept on
  // the view, so a later load into the same view cancels this one.
  requestBuilder.into(object : CustomViewTarget<ImageView, Bitmap>(this) {
    // Nothing is done when the request is cleared, so the view keeps whatever bitmap it already
    // shows.
    override fun onResourceCleared(placeholder: Drawable?) {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
      // errorDrawable is not used here; resource id 0 leaves the view with no image.
      setImageResource(0)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
      // With a null action, the decoded bitmap is shown unchanged.
      this@load.setImageBitmap(action?.invoke(resource) ?: resource)
    }
  })
}
