/*
 * Chosen by id, either resets a shared TaskState (id 0, TaskState target) or starts a camera
 * capture for an AddImageDialog (any other id, AddImageDialog target).
 */
package app.task;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Toast;

import app.ui.dialog.AddImageDialog;

import com.zalnotec.mypassword.App;

import java.util.Arrays;
import java.util.Objects;

public final class CameraCaptureTask implements Runnable {
    public final int id;
    public final Object target;

    public CameraCaptureTask(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                TaskState state = (TaskState) this.target;
                // Locks are taken state first, then buffer; other code holding both locks should
                // take them in this order to avoid deadlock.
                synchronized (state) {
                    state.running = false;
                    TaskState.FlagBuffer buf = state.buffer;
                    synchronized (buf) {
                        // All flags are cleared before ready is set, both under the buffer lock,
                        // so a reader holding that lock never sees ready with old flags.
                        Arrays.fill(buf.flags, false);
                        buf.ready = true;
                    }
                }
                return;
            default:
                AddImageDialog addImageDialog = (AddImageDialog) this.target;
                Objects.requireNonNull(addImageDialog);
                try {
                    App.instance.adsHelper.externalActivityStarted = true;
                    Context context = addImageDialog.requireContext();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.Images.Media.TITLE, "New Picture");
                    contentValues.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                    // A new image row is inserted first, so its Uri can be kept on the dialog and
                    // passed to the camera as the output location.
                    addImageDialog.selectedUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, addImageDialog.selectedUri);
                    addImageDialog.startActivityForResult(takePictureIntent, 10);
                    return;
                } catch (Exception e) {
                    // Any failure, such as a detached dialog or no camera app for the intent, ends
                    // in a short toast rather than a crash.
                    Toast.makeText(addImageDialog.getContext(), "No App.", Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
