/*
 * STAND-IN for the device's PDF renderer. Under Robolectric, android.graphics.pdf.PdfDocument has
 * no native code, so its pages cannot be drawn or written. This shadow (registered in
 * src/test/resources/robolectric.properties) gives each page a plain bitmap Canvas, keeps the
 * rectangles and texts that Robolectric's legacy canvas records on it, and writes them as a real
 * PDF with Apache PDFBox: rectangles filled or stroked by their paint, texts in Helvetica at the
 * paint's size, colour and alignment. Only what the app's callers reach is covered.
 */
package pdf;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {

    @RealObject
    private PdfDocument realDocument;

    private final List<RecordedPage> pages = new ArrayList<>();

    private static final class RecordedPage {
        final int width;
        final int height;
        final List<ShadowCanvas.RectPaintHistoryEvent> rects = new ArrayList<>();
        final List<ShadowCanvas.TextHistoryEvent> texts = new ArrayList<>();

        RecordedPage(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    @Implementation
    protected long nativeCreateDocument() {
        // A fixed handle of 1 stands in for the document here, where Android allocates a native
        // PDF document. The handles passed to the native methods below are ignored.
        return 1;
    }

    @Implementation
    protected void nativeClose(long document) {
    }

    @Implementation
    protected void nativeFinishPage(long document) {
    }

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        // Pages draw on a plain bitmap canvas, unlike Android's native PDF canvas. Only the
        // rectangles and texts recorded on this canvas reach the written file, so lines, paths and
        // bitmaps are dropped.
        Bitmap bitmap = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
        PdfDocument.Page page = ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new Canvas(bitmap)),
                ClassParameter.from(PdfDocument.PageInfo.class, info));
        ReflectionHelpers.setField(realDocument, "mCurrentPage", page);
        return page;
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        ShadowLegacyCanvas canvas = Shadow.extract(page.getCanvas());
        RecordedPage recorded = new RecordedPage(page.getInfo().getPageWidth(), page.getInfo().getPageHeight());
        for (int i = 0; i < canvas.getRectPaintHistoryCount(); i++) {
            recorded.rects.add(canvas.getDrawnRect(i));
        }
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
            recorded.texts.add(canvas.getDrawnTextEvent(i));
        }
        pages.add(recorded);
        reflector(PdfDocumentReflector.class, realDocument).finishPage(page);
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        try (PDDocument pdf = new PDDocument()) {
            for (RecordedPage page : pages) {
                PDPage pdfPage = new PDPage(new PDRectangle(page.width, page.height));
                pdf.addPage(pdfPage);
                try (PDPageContentStream content = new PDPageContentStream(pdf, pdfPage)) {
                    // Rectangles first: every text of the page sits on them.
                    for (ShadowCanvas.RectPaintHistoryEvent r : page.rects) {
                        content.addRect(r.left, page.height - r.bottom, r.right - r.left, r.bottom - r.top);
                        if (r.paint.getStyle() == Paint.Style.STROKE) {
                            content.setStrokingColor(color(r.paint));
                            content.setLineWidth(Math.max(r.paint.getStrokeWidth(), 0.5f));
                            content.stroke();
                        } else {
                            content.setNonStrokingColor(color(r.paint));
                            content.fill();
                        }
                    }
                    for (ShadowCanvas.TextHistoryEvent t : page.texts) {
                        // Text is set in Helvetica, bold only for fake-bold paint, whatever
                        // typeface the paint carries, whereas Android draws with the paint's
                        // typeface.
                        PDType1Font font = t.paint.isFakeBoldText() ? PDType1Font.HELVETICA_BOLD : PDType1Font.HELVETICA;
                        String text = encodable(font, t.text);
                        float size = t.paint.getTextSize();
                        float width = font.getStringWidth(text) / 1000f * size;
                        float x = t.x;
                        if (t.paint.getTextAlign() == Paint.Align.CENTER) {
                            x -= width / 2f;
                        } else if (t.paint.getTextAlign() == Paint.Align.RIGHT) {
                            x -= width;
                        }
                        content.beginText();
                        content.setFont(font, size);
                        content.setNonStrokingColor(color(t.paint));
                        content.newLineAtOffset(x, page.height - t.y);
                        content.showText(text);
                        content.endText();
                    }
                }
            }
            pdf.save(out);
        }
    }

    private static java.awt.Color color(Paint paint) {
        int c = paint.getColor();
        // Alpha is dropped, so a translucent paint prints opaque, whereas Android honours the
        // paint's alpha.
        return new java.awt.Color((c >> 16) & 0xFF, (c >> 8) & 0xFF, c & 0xFF);
    }

    /** Characters that the standard font cannot show become '?'. */
    private static String encodable(PDType1Font font, String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            String ch = String.valueOf(text.charAt(i));
            try {
                font.encode(ch);
                sb.append(ch);
            } catch (IOException | IllegalArgumentException e) {
                sb.append('?');
            }
        }
        return sb.toString();
    }

    @ForType(PdfDocument.class)
    interface PdfDocumentReflector {
        @Direct
        void finishPage(PdfDocument.Page page);
    }
}
