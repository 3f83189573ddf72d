/*
 * Handles a tap on the lock dialog's forgot action: the dialog is dismissed first, then its
 * callback, if any, is told.
 */
package app.norvodex;

import android.view.View;

import com.zalnotec.mypassword.ui.norvodex.LockDialog;

public final class NorvoDexForgotListener implements View.OnClickListener {
    public final LockDialog fragment;
    
    public NorvoDexForgotListener(LockDialog fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        fragment.dismissAllowingStateLoss();
        // With no callback set, the tap only closes the dialog.
        if (fragment.getCallBack() != null) {
            fragment.getCallBack().onForgot();
        }
    }
}
