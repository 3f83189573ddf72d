/*
 * Receives the finished list of AppItem rows on the main thread and shows it in the dialog's
 * recycler view, in a new FlexibleAdapter that reports taps through AppItemClickListener.
 */
package app.ui.dialog;

import com.dalrovio.iflexible.adapter.FlexibleAdapter;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class AppListConsumer implements Consumer {

    public final AppPickerDialog dialog;

    public AppListConsumer(AppPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object list) {
        // The value is the List of AppItem returned by AppListLoader.call.
        List items = (List) list;
        FlexibleAdapter adapter = new FlexibleAdapter<>(items, false).addListener(new AppItemClickListener(dialog));
        // dialog.binding must already be set, which onViewReady does before subscribing.
        dialog.binding.recyclerView.setAdapter(adapter);
    }
}
