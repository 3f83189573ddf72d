package app.norvodex;

import android.widget.CompoundButton;

import com.zalnotec.mypassword.ui.norvodex.NorvoDexFragment;

import app.ui.binding.NorvoDexBinding;

public final class NorvoDexCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final NorvoDexFragment fragment;
    
    public NorvoDexCheckedListener(NorvoDexFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        float alpha = isChecked ? 1F : 0.5F;
        
        ((NorvoDexBinding) this.fragment.binding).itemSecurityQuestion.setEnabled(isChecked);
        ((NorvoDexBinding) this.fragment.binding).itemAutoLock.setEnabled(isChecked);
        ((NorvoDexBinding) this.fragment.binding).itemChangePasscode.setEnabled(isChecked);
        ((NorvoDexBinding) this.fragment.binding).itemSecurityQuestion.setAlpha(alpha);
        ((NorvoDexBinding) this.fragment.binding).itemAutoLock.setAlpha(alpha);
        ((NorvoDexBinding) this.fragment.binding).itemChangePasscode.setAlpha(alpha);
    }
}
