/*
 * Replaces PdfDocument's native methods with Java. startPage makes a white bitmap and wraps its
 * Canvas in a Page built by reflection; finishPage moves that bitmap into pages; writeTo
 * serialises pages. Pages must be started and finished in turn. startedPages is static and reset
 * by each new document, so it counts only the latest one. writeTo assembles the whole file in
 * memory so that each object's byte offset can be read from the buffer size just before it is
 * written.
 */
package com.zalnotec.mypassword;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.DeflaterOutputStream;

/**
 * Stands in, in the Robolectric host, for Android's android.graphics.pdf.PdfDocument, whose
 * document is native code that the host lacks. Each page's Canvas draws on a white bitmap of the
 * page's size; writeTo writes a plain PDF with one page per finished page, showing its bitmap as
 * an image. Registered for every run in robolectric.properties.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    /** The pages the last document made started, for a test to compare with what it wrote. */
    public static int startedPages;
    private final List<Bitmap> pages = new ArrayList<>();
    private Bitmap current;

    /** No native document is made. */
    @Implementation
    protected void __constructor__() {
        // The count is static, so each new document resets it. With two documents in one test,
        // only the later one is counted.
        startedPages = 0;
    }

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) {
        startedPages++;
        // PageInfo's size maps one to one to pixels. For example, 100x200 gives a 100x200 bitmap.
        current = Bitmap.createBitmap(pageInfo.getPageWidth(), pageInfo.getPageHeight(), Bitmap.Config.ARGB_8888);
        // A new bitmap is transparent, and rgb drops alpha, which would turn undrawn areas black.
        // Erasing to white keeps them white.
        current.eraseColor(Color.WHITE);
        // Page's constructor is not public, so reflection supplies the Canvas and the PageInfo.
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new Canvas(current)),
                ClassParameter.from(PdfDocument.PageInfo.class, pageInfo));
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        // Pages are written in the order they are finished.
        pages.add(current);
        current = null;
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        // Objects 1 and 2 are the catalog and the page tree; each page then takes three: the page,
        // its content stream and its image.
        List<Integer> offsets = new ArrayList<>();
        write(pdf, "%PDF-1.4\n");
        // offsets holds the start byte of object n at index n-1, which the xref table lists in the
        // same order.
        offsets.add(pdf.size());
        write(pdf, "1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            // Page i's page object is numbered 3+3i. Two pages give kids "3 0 R 6 0 R ".
            kids.append(3 + 3 * i).append(" 0 R ");
        }
        offsets.add(pdf.size());
        write(pdf, "2 0 obj\n<< /Type /Pages /Kids [ " + kids + "] /Count " + pages.size() + " >>\nendobj\n");
        for (int i = 0; i < pages.size(); i++) {
            Bitmap bitmap = pages.get(i);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // The second page (i=1) takes objects 6, 7 and 8: the page, its content stream and its
            // image.
            int page = 3 + 3 * i;
            offsets.add(pdf.size());
            write(pdf, page + " 0 obj\n<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height + "]"
                    + " /Resources << /XObject << /Im0 " + (page + 2) + " 0 R >> >> /Contents " + (page + 1)
                    + " 0 R >>\nendobj\n");
            // The cm matrix scales the image's unit square to width by height at the origin, so
            // the bitmap covers the whole MediaBox.
            String draw = "q " + width + " 0 0 " + height + " 0 0 cm /Im0 Do Q\n";
            offsets.add(pdf.size());
            // draw.length() counts characters. That equals the byte count because the text is
            // ASCII.
            write(pdf, (page + 1) + " 0 obj\n<< /Length " + draw.length() + " >>\nstream\n" + draw
                    + "endstream\nendobj\n");
            byte[] image = rgb(bitmap);
            offsets.add(pdf.size());
            // Length is the deflated size, not width*height*3.
            write(pdf, (page + 2) + " 0 obj\n<< /Type /XObject /Subtype /Image /Width " + width + " /Height " + height
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length " + image.length
                    + " >>\nstream\n");
            // The image bytes are binary, so they go straight into the buffer rather than through
            // write.
            pdf.write(image);
            write(pdf, "\nendstream\nendobj\n");
        }
        // startxref must point to the start of the xref table, so its position is taken before the
        // table is written.
        int xref = pdf.size();
        // The count includes the free entry for object 0. One page makes 5 objects, so the section
        // reads "0 6".
        write(pdf, "xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            // Each entry is exactly 20 bytes: a 10-digit offset, a 5-digit generation, the type
            // and the line end. Locale.ROOT keeps the digits ASCII whatever the default locale.
            write(pdf, String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        write(pdf, "trailer\n<< /Size " + (offsets.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        // The output stream receives nothing until the whole file is built.
        pdf.writeTo(out);
    }

    @Implementation
    protected void close() {
        pages.clear();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        // ASCII gives one byte per character, so buffer sizes stay valid as offsets.
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        out.write(bytes, 0, bytes.length);
    }

    /** The bitmap's pixels as deflated RGB bytes, row by row from the top. */
    private static byte[] rgb(Bitmap bitmap) throws IOException {
        // The pixel buffer is filled row by row from the top-left, with a stride equal to the
        // width.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        byte[] rgb = new byte[pixels.length * 3];
        for (int i = 0; i < pixels.length; i++) {
            rgb[3 * i] = (byte) Color.red(pixels[i]);
            rgb[3 * i + 1] = (byte) Color.green(pixels[i]);
            rgb[3 * i + 2] = (byte) Color.blue(pixels[i]);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the deflater finishes the compressed stream. Reading the bytes before the close
        // would lose its tail.
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(bytes)) {
            deflater.write(rgb);
        }
        return bytes.toByteArray();
    }
}
