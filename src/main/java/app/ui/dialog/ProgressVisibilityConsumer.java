/*
 * Shows the app picker's progress bar. AppPickerDialog uses it as the doOnSubscribe callback, so
 * it runs when the load subscribes, and it ignores the Disposable it is given.
 */
package app.ui.dialog;

import android.view.View;

import io.reactivex.functions.Consumer;

public final class ProgressVisibilityConsumer implements Consumer {

    public final AppPickerDialog dialog;

    public ProgressVisibilityConsumer(AppPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object disposable) {
        // binding must already be set, which onViewReady does before subscribing.
        dialog.binding.progress.setVisibility(View.VISIBLE);
    }
}
