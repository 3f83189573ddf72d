/*
 * Serves as an RxJava mapping step: apply takes the finished export text, writes it as UTF-8 to a
 * fresh file and returns a content Uri for it. newExportFile is static and takes the extension, so
 * it serves any file type.
 */
package data;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import io.reactivex.functions.Function;

/**
 * Writes the export text to a new .txt file in the app's documents folder and gives its content
 * Uri, which other apps may open.
 */
public final class ExportWriter implements Function<String, Uri> {
    public final Context context;

    public ExportWriter(Context context) {
        this.context = context;
    }

    @Override
    public Uri apply(String text) throws IOException {
        File file = newExportFile(context, ".txt");
        // try-with-resources closes the stream even when write throws. The IOException then leaves
        // apply and fails the stream it runs in.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        // The authority is the package name plus ".provider". It must match a FileProvider
        // declared in the manifest, or getUriForFile throws.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    /**
     * A file named by the current time, with the extension, in the app's documents folder.
     */
    public static File newExportFile(Context context, String extension) {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        folder.mkdirs();
        return new File(folder, "export_" + System.currentTimeMillis() + extension);
    }
}
