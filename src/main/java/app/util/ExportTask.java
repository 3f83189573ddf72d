package app.util;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zalnotec.mypassword.R;

import java.io.File;
import java.util.List;

import data.ExportWriter;
import ji.xmltopdf.PdfGenerator;

/**
 * A PDF export: the item views are drawn into a new .pdf file in the app's documents folder; the
 * callback hears of a failure.
 */
public final class ExportTask implements PdfGenerator.Listener {
    public final Context context;
    public final Callback callback;

    public ExportTask(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public final void run(List<View> views) {
        File file = ExportWriter.newExportFile(context, ".pdf");
        new PdfGenerator.Builder(views, file, this).build();
    }

    @Override
    public void onSuccess(File file) {
        Toast.makeText(context, R.string.export_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(Exception exception) {
        exception.printStackTrace();
        callback.onFailure();
    }

    /**
     * Told when the export failed.
     */
    public interface Callback {
        void onFailure();
    }
}
