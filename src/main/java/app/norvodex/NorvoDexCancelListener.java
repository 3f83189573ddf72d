package app.norvodex;

import android.view.View;

import com.zalnotec.mypassword.ui.norvodex.LockDialog;

public final class NorvoDexCancelListener implements View.OnClickListener {
    public final LockDialog fragment;
    
    public NorvoDexCancelListener(LockDialog fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        fragment.dismissAllowingStateLoss();
        if (fragment.getCallBack() != null) {
            fragment.getCallBack().onForgot();
        }
    }
}
