/*
 * Connects an RxJava stream of built item views to the PDF writer: each emitted list starts its
 * own ExportTask, so each emission writes a separate file, and any failure goes to callback.
 */
package app.util;

import android.content.Context;
import android.view.View;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Receives the item views built for a PDF export and writes them as a PDF.
 */
public final class ExportResultHandler implements Consumer<List<View>> {
    public final Context context;
    public final ExportTask.Callback callback;

    public ExportResultHandler(Context context, ExportTask.Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void accept(List<View> views) {
        new ExportTask(context, callback).run(views);
    }
}
