/*
 * Loads bitmaps from files or Uris, optionally downsampled. decodeBitmap may first read only the
 * bounds, pick a power-of-two sample size from them, and then decode for real. decode handles both
 * path kinds and turns any exception into null.
 */
package ji.common.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

object BitmapUtils {

    /**
     * Decodes the image at path (a file path or a content/file Uri). With a width and height above
     * 0 the image is subsampled to about that size; -1 decodes it at full size. Null when it cannot
     * be read.
     */
    fun decodeBitmap(context: Context, path: String, width: Int, height: Int): Bitmap? {
        val options = BitmapFactory.Options()
        if (width > 0 && height > 0) {
            options.inJustDecodeBounds = true
            decode(context, path, options)
            options.inSampleSize = sampleSize(options.outWidth, options.outHeight, width, height)
            options.inJustDecodeBounds = false
        }
        return decode(context, path, options)
    }

    private fun decode(context: Context, path: String, options: BitmapFactory.Options): Bitmap? {
        return try {
            if (path.startsWith("content://") || path.startsWith("file://")) {
                // If openInputStream returns null, the whole result is null. use closes the stream
                // after decoding.
                context.contentResolver.openInputStream(Uri.parse(path))?.use {
                    BitmapFactory.decodeStream(it, null, options)
                }
            } else {
                BitmapFactory.decodeFile(path, options)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun sampleSize(outWidth: Int, outHeight: Int, width: Int, height: Int): Int {
        var sampleSize = 1
        // Doubles while the next halving still meets both targets, so the image is never smaller
        // than asked. For example, 4000x3000 to 1000x1000 stops at 2, giving 2000x1500.
        while (outWidth / (sampleSize * 2) >= width && outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2
        }
        return sampleSize
    }
}
