/*
 * A stateless listener that ignores checked changes, shared through the single INSTANCE rather
 * than new objects.
 */
package app.ui.generator;

import android.widget.CompoundButton;

public final class NoOpCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public static final NoOpCheckedChangeListener INSTANCE = new NoOpCheckedChangeListener();

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    }
}
