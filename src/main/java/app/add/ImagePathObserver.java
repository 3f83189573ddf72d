/*
 * Keeps the AddFragment image area in step with the selected image path. A non-null path loads the
 * preview, shows the preview and the delete button, and hides the add placeholder; null reverses
 * all three.
 */
package app.add;

import androidx.lifecycle.Observer;

import com.zalnotec.mypassword.ui.feature.add.AddFragment;
import com.dalrovio.extensions.ImageExtensions;
import com.dalrovio.extensions.ViewExtensions;

import app.ui.binding.AddBinding;

public final class ImagePathObserver implements Observer {
    public final AddFragment fragment;

    public ImagePathObserver(final AddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        final String imagePath = (String)o;
        // Only null counts as no image; an empty string still takes the load path and shows the
        // preview.
        if (imagePath != null) {
            ImageExtensions.load(((AddBinding)fragment.binding).imagePreview, imagePath, 0, 0);
            ViewExtensions.gone(((AddBinding)fragment.binding).imageAdd, true);
            ViewExtensions.visible(((AddBinding)fragment.binding).imagePreview, true);
            ViewExtensions.visible(((AddBinding)fragment.binding).buttonDelete, true);
        } else {
            ViewExtensions.gone(((AddBinding)fragment.binding).imagePreview, true);
            ViewExtensions.visible(((AddBinding)fragment.binding).imageAdd, true);
            ViewExtensions.gone(((AddBinding)fragment.binding).buttonDelete, true);
        }
    }
}
