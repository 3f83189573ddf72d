/*
 * Maps a loaded item list to a Single that writes the export. An empty list fails with
 * EmptyExportException; otherwise the list is wrapped as a callable source and mapped through
 * ExportWriter with the given context.
 */
package app.ui.events;

import android.content.Context;

import com.zalnotec.mypassword.ui.feature.export.ExportViewModel;

import data.ExportWriter;
import data.ItemListSource;

import io.reactivex.functions.Function;

import java.util.List;

import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleMap;

public final class ExportListMapper implements Function {
    public final Context context;

    @Override
    public Object apply(Object input) throws ExportViewModel.EmptyExportException {
        List itemList = (List) input;
        if (itemList.isEmpty()) {
            throw new ExportViewModel.EmptyExportException();
        }
        // Nothing is written until the returned Single is subscribed.
        return new SingleMap(new SingleFromCallable(new ItemListSource(itemList)), new ExportWriter(context));
    }

    public ExportListMapper(Context ctx) {
        this.context = ctx;
    }
}
