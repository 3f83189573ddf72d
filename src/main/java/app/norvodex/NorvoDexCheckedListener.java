/*
 * Enables the question, fingerprint and password buttons when the switch is checked and disables
 * them otherwise. While the switch is off, the buttons are dimmed to half opacity so their
 * disabled state is visible.
 */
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
        // Full opacity while checked, half while unchecked.
        float alpha = isChecked ? 1F : 0.5F;
        
        ((NorvoDexBinding) this.fragment.binding).buttonSetQuestion.setEnabled(isChecked);
        ((NorvoDexBinding) this.fragment.binding).buttonFingerprintEnable.setEnabled(isChecked);
        ((NorvoDexBinding) this.fragment.binding).buttonSetPassword.setEnabled(isChecked);
        ((NorvoDexBinding) this.fragment.binding).buttonSetQuestion.setAlpha(alpha);
        ((NorvoDexBinding) this.fragment.binding).buttonFingerprintEnable.setAlpha(alpha);
        ((NorvoDexBinding) this.fragment.binding).buttonSetPassword.setAlpha(alpha);
    }
}
