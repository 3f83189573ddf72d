/*
 * Copies a SeekBar's position into the fragment's tvLength label as plain text, so progress 12
 * shows "12". fromUser is not checked, so changes made by code update the label too. Touch events
 * are ignored.
 */
package app.ui.generator;

import android.widget.SeekBar;

import com.zalnotec.mypassword.ui.feature.generator.PasswordGeneratorFragment;

public final class LengthSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PasswordGeneratorFragment fragment;

    public LengthSeekBarListener(PasswordGeneratorFragment passwordGeneratorFragment) {
        this.fragment = passwordGeneratorFragment;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.fragment.binding.tvLength.setText(String.valueOf(progress));
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
