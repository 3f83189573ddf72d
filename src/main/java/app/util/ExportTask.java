/*
 * Turns a list of laid-out views into a PDF file and then opens it. run asks ExportWriter for a
 * fresh file with the .pdf suffix and hands it, the views and this task to PdfGenerator, which
 * reports back through onSuccess or onFailure. Only a failure reaches Callback; success is handled
 * here with a toast and a view intent.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zalnotec.mypassword.R;

import java.io.File;
import java.util.List;

import data.ExportWriter;
import ji.xmltopdf.PdfGenerator;

/**
 * A PDF export: the item views are drawn into a new .pdf file in the app's documents folder, which
 * is then offered to open; the callback hears of a failure.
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

    /**
     * Offers the written PDF as the TXT export offers its file: opened in a viewer with a read
     * grant, or a toast when no app opens it.
     */
    @Override
    public void onSuccess(File file) {
        Toast.makeText(context, R.string.export_success, Toast.LENGTH_SHORT).show();
        // The authority must match the FileProvider declared for the app, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        // NEW_TASK lets startActivity work when context is not an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.no_activity_open, Toast.LENGTH_SHORT).show();
        }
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
