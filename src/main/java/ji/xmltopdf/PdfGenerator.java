/*
 * Exports views as a PDF in two steps: build measures, lays out and draws every view onto pages on
 * the calling thread, then a new thread writes and closes the document and posts the result to the
 * main looper. A drawing failure reaches onFailure directly from build; a write failure reaches it
 * through the main looper.
 */
package ji.xmltopdf;

import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Lays views out one under another on A4 PdfDocument pages and writes the document to a file.
 */
public final class PdfGenerator {

    // A4 in PostScript points (1/72 inch), the unit of PdfDocument pages.
    public static final int PAGE_WIDTH = 595;
    public static final int PAGE_HEIGHT = 842;

    public interface Listener {
        void onSuccess(File file);

        void onFailure(Exception exception);
    }

    public static final class Builder {
        /**
         * Drawn in list order; each view's layout params must give the pixel width to render it
         * at.
         */
        public final List<View> views;
        public final File file;
        public final Listener listener;

        public Builder(List<View> views, File file, Listener listener) {
            this.views = views;
            this.file = file;
            this.listener = listener;
        }

        /**
         * Draws the views on the calling (main) thread, each scaled to the page width and moved
         * to a new page when it does not fit under the previous one; a view taller than a page is
         * cut at the page's bottom. The file is then written on a worker thread.
         */
        public void build() {
            PdfDocument pdfDocument = new PdfDocument();
            try {
                drawPages(pdfDocument);
            } catch (RuntimeException e) {
                // A view that cannot be laid out or drawn (or a document that cannot start a page)
                // ends the export as a failure.
                listener.onFailure(e);
                return;
            }
            // build returns before the file is written; the new thread takes the document from
            // here.
            new Thread(() -> writeDocument(this, pdfDocument)).start();
        }

        private void drawPages(PdfDocument pdfDocument) {
            // page is null between pages, so the first view, and any view that does not fit,
            // starts a fresh one.
            PdfDocument.Page page = null;
            int pageNumber = 0;
            float top = 0;
            for (View view : views) {
                // Each view comes with a fixed pixel width in its layout params.
                view.measure(View.MeasureSpec.makeMeasureSpec(view.getLayoutParams().width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // Laid out at the origin; its place on the page comes from the canvas translation
                // below.
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                // e.g. a view 1190 px wide scales by 0.5, so 600 px of its height takes 300 points
                // of the page.
                float scale = (float) PAGE_WIDTH / view.getMeasuredWidth();
                float height = view.getMeasuredHeight() * scale;
                // e.g. top 700 plus a 200-point view exceeds 842, so the page is finished and the
                // view opens the next one at top 0; the page check keeps an oversized first view
                // from leaving an empty page before it.
                if (page != null && top + height > PAGE_HEIGHT) {
                    pdfDocument.finishPage(page);
                    page = null;
                }
                if (page == null) {
                    page = pdfDocument.startPage(
                            new PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, ++pageNumber).create());
                    top = 0;
                }
                Canvas canvas = page.getCanvas();
                // save and restore undo this view's translate and scale before the next view is
                // placed.
                canvas.save();
                canvas.translate(0, top);
                canvas.scale(scale, scale);
                view.draw(canvas);
                canvas.restore();
                top += height;
            }
            if (page != null) {
                pdfDocument.finishPage(page);
            }
        }

        /** Writes and closes the document, then tells the listener on the main thread. */
        public static void writeDocument(Builder builder, PdfDocument pdfDocument) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // The stream closes before the finally block runs, and the document is closed on
            // success and failure alike.
            try (FileOutputStream out = new FileOutputStream(builder.file)) {
                pdfDocument.writeTo(out);
                mainHandler.post(() -> builder.listener.onSuccess(builder.file));
            } catch (IOException e) {
                mainHandler.post(() -> builder.listener.onFailure(e));
            } finally {
                pdfDocument.close();
            }
        }
    }
}
