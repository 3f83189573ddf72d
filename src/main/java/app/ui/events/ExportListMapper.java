package app.ui.events;

import android.content.Context;

import com.zalnotec.mypassword.ui.feature.export.ExportViewModel;

import data.ExportWriter;
import data.ItemListSource;

import functions.ThrowingFunction;

import java.util.List;

import rx.CallableSource;
import rx.ExportResult;

/**
 * Turns the loaded item list into an export job.
 */
public final class ExportListMapper implements ThrowingFunction {
    public final Context context;

    @Override
    public Object apply(Object input) throws ExportViewModel.EmptyExportException {
        Context ctx = context;
        List itemList = (List) input;
        // An empty list throws instead of producing an export with no rows.
        if (itemList.isEmpty()) {
            throw new ExportViewModel.EmptyExportException();
        }
        return new ExportResult(new CallableSource(new ItemListSource(itemList)), new ExportWriter(ctx));
    }

    public ExportListMapper(Context ctx) {
        this.context = ctx;
    }
}
