/*
 * Bottom dialog that lets the user take a photo or pick an image from the gallery, then hands the
 * image's URI string to its callback. onViewReady binds the two buttons, each button's listener
 * requests permissions before its task runs, and onActivityResult delivers the result and closes
 * the dialog. The callback must be set before a result arrives, or the result is dropped and the
 * dialog stays open.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnotec.mypassword.R;
import com.google.android.material.button.MaterialButton;
import com.dalrovio.ui.dialog.BaseBottomCallBackDialog;

import app.ui.binding.LinearButtonBinding;

public class AddImageDialog extends BaseBottomCallBackDialog<AddImageDialog.ImageSelectedCallBack> {

    public interface ImageSelectedCallBack { void onImageSelected(String uri); }

    public LinearButtonBinding binding;
    public Uri selectedUri;

    public AddImageDialog() { super(R.layout.dialog_add_image); }

    @Override
    public final void onViewReady(Bundle savedInstanceState) {

        View view = requireView();
        // id always names the view being looked up, so the exception below reports the first one
        // the layout lacks.
        int id = R.id.buttonPickGallery;
        MaterialButton buttonPickGallery = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.buttonPickGallery);
        if (buttonPickGallery != null) {
            id = R.id.buttonTakePhoto;
            MaterialButton buttonTakePhoto = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.buttonTakePhoto);
            if (buttonTakePhoto != null) {
                binding = new LinearButtonBinding((LinearLayout) view, buttonPickGallery, buttonTakePhoto);

                // Taking a photo requests camera and both storage permissions; picking from the
                // gallery requests only storage read.
                binding.buttonTakePhoto.setOnClickListener(new AddPremiumClickListener(this, 0));
                binding.buttonPickGallery.setOnClickListener(new GalleryOrAddClickListener(this, 0));
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no callback or a result other than OK, nothing is delivered and the dialog is not
        // dismissed.
        if (getCallBack() == null) return;
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 9:
                // the picked image comes back in the result intent
                if (data == null) return;
                Uri uri = data.getData();
                if (uri == null) return;
                getCallBack().onImageSelected(uri.toString());
                break;
            case 10:
                // the image was stored at selectedUri beforehand
                if (selectedUri == null) return;
                getCallBack().onImageSelected(selectedUri.toString());
                break;
            // Unknown request codes return before the dismiss, leaving the dialog shown.
            default:
                return;
        }
        // Reached only after a URI was delivered for request code 9 or 10.
        dismissAllowingStateLoss();
    }
}
