/*
 * Shows a non-cancellable dialog that tells the user the passcode is locked and offers cancel and
 * forgot buttons. onViewReady looks up the required child views, builds the binding, then fills in
 * the message and attaches the two click listeners. It must run after the dialog's view exists,
 * because it reads requireView().
 */
package com.zalnotec.mypassword.ui.norvodex;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zalnotec.mypassword.R;
import com.dalrovio.ui.dialog.BaseCallBackDialog;

import androidx.viewbinding.ViewBindings;

import app.norvodex.NorvoDexForgotListener;
import app.ui.binding.LockDialogBinding;
import archive.ArchiveClickListener;

/**
 * The dialog type parameter is LockDialogCallback, so any object receiving its events implements
 * onCancel and onForgot.
 */
public class LockDialog extends BaseCallBackDialog<LockDialog.LockDialogCallback> {

  public LockDialogBinding dialogBinding;

  public LockDialog() {
    super(R.layout.dialog_lock_passcode);
  }

  @Override
  public final void onViewReady(Bundle savedInstanceState) {
    View view = requireView();
    // Id of the view being looked up, reported if it is missing
    int id = R.id.buttonCancel;
    // Each lookup is nested inside the previous one's null check, so id always names the first
    // missing view when the exception below is reached.
    TextView buttonCancel = (TextView) ViewBindings.findChildViewById(view, R.id.buttonCancel);
    if (buttonCancel != null) {
      id = R.id.buttonForgot;
      TextView buttonForgot = (TextView) ViewBindings.findChildViewById(view, R.id.buttonForgot);
      if (buttonForgot != null) {
        id = R.id.tvMessage;
        TextView tvMessage = (TextView) ViewBindings.findChildViewById(view, R.id.tvMessage);
        if (tvMessage != null) {
          id = R.id.tvTitle;
          if ((TextView) ViewBindings.findChildViewById(view, R.id.tvTitle) != null) {
            // tvTitle is checked for presence but is not kept in the binding, so its text comes
            // only from the layout.
            dialogBinding = new LockDialogBinding((CardView) view, buttonCancel, buttonForgot, tvMessage);
            // Back presses and outside taps cannot close the dialog, so the two buttons are the
            // only way out.
            setCancelable(false);
            // The first format argument, 5, matches the wrong-attempt threshold that
            // PasscodeListener uses to record a lockout time.
            dialogBinding.tvMessage.setText(getString(R.string.plock_lock_message, Integer.valueOf(5), Integer.valueOf(30)));
            dialogBinding.buttonCancel.setOnClickListener(new ArchiveClickListener(this, 1));
            dialogBinding.buttonForgot.setOnClickListener(new NorvoDexForgotListener(this));
            return;
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public interface LockDialogCallback {
    void onCancel();

    void onForgot();
  }
}
