/*
 * Resets the add screen's title field from its error look whenever the title text changes. It
 * works only through the fragment's binding.
 */
package app.add;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.add.AddFragment;
import com.dalrovio.extensions.ViewExtensions;

import app.ui.binding.AddBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs after each change of the title input. Typing clears the "empty title" error that a failed
 * save showed: the title field gets its normal background back and the error text is hidden.
 */
public final class TitleChangeListener implements Function1<String, Unit> {
    public final AddFragment fragment;

    public TitleChangeListener(final AddFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The new title is never read, so any change clears the error, including one that leaves the
     * field empty.
     */
    @Override
    public final Unit invoke(final String title) {
        ((AddBinding) fragment.binding).editTitle.setBackgroundResource(R.drawable.bg_field);
        ViewExtensions.gone(((AddBinding) fragment.binding).tvErrorTitle, true);
        // Unit.INSTANCE is returned because the Kotlin Function1 contract needs a value even when
        // there is no result.
        return Unit.INSTANCE;
    }
}
