/*
 * Connects the image-picker dialog to the add screen. A chosen image string is not kept here but
 * handed straight to the fragment's view model.
 */
package app.add;

import com.zalnotec.mypassword.ui.feature.add.AddFragment;

import app.ui.dialog.AddImageDialog;

public final class ImageSelectCallback implements AddImageDialog.ImageSelectedCallBack {
    public final AddFragment fragment;

    public ImageSelectCallback(final AddFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Posts the selected image string to the view model, where the save step reads it.
     */
    @Override
    public final void onImageSelected(final String imagePath) {
        // The value is posted rather than set, so this may run off the main thread; observers see
        // it only after the post is delivered.
        this.fragment.viewModel.imagePath.postValue(imagePath);
    }
}
