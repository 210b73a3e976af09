/*
 * Renders one invoice onto a single A4-sized PDF page with android.graphics.pdf, saves it in an
 * "invoices" folder under the app cache directory, and returns a FileProvider content URI for it.
 * createPdf draws from top to bottom, moving a running y coordinate through five parts: the
 * provider header with a boxed details panel, the bill-to block, the item table, notes beside the
 * totals, and a thank-you line with a contact footer. Small helpers build Paints and format
 * strings so that null or empty values show as "-", "Rs 0.00", "0" or "1". The page must be
 * finished before the document is written.
 */
package in.fensaro.serviceprovider.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import in.fensaro.serviceprovider.R;
import in.fensaro.serviceprovider.model.InvoiceModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public final class InvoicePdfHelper {

    /**
     * Sizes are in PDF points (1/72 inch), and 595 by 842 is A4, so the usable width is 36 to 559.
     */
    private static final float PAGE_W = 595;
    private static final float PAGE_H = 842;
    private static final float MARGIN = 36;

    private InvoicePdfHelper() {}

    /**
     * Model getters such as getProviderBusiness and getPaymentStatus are dereferenced directly, so
     * they must not return null. The method throws when the cache folder can't be created or
     * writing fails, and getUriForFile throws unless a FileProvider with this authority is
     * registered.
     */
    public static Uri createPdf(Context context, InvoiceModel inv) throws Exception {
        int blue = ContextCompat.getColor(context, R.color.colorPrimary);
        int textColor = 0xFF1A1A1A;
        int grayColor = 0xFF4A4A4A;
        int lightGray = 0xFFF5F5F5;
        int whiteColor = Color.WHITE;

        PdfDocument doc = new PdfDocument();
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder((int) PAGE_W, (int) PAGE_H, 1).create();
        PdfDocument.Page page = doc.startPage(pageInfo);
        Canvas c = page.getCanvas();

        Paint titlePaint = paint(22, true, blue);
        Paint headingPaint = paint(14, true, textColor);
        Paint textPaint = paint(10, false, textColor);
        Paint grayPaint = paint(10, false, grayColor);
        Paint whitePaint = paint(10, true, whiteColor);
        Paint boldPaint = paint(10, true, textColor);
        Paint boxPaint = new Paint();
        Paint linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1);
        linePaint.setColor(0xFFBDBDBD);

        float left = MARGIN;
        float right = PAGE_W - MARGIN;
        float y = MARGIN;

        // The fallback runs business name, then provider name, then a fixed label.
        String providerBiz = inv.getProviderBusiness();
        if (providerBiz.isEmpty()) providerBiz = inv.getProviderName();
        if (providerBiz.isEmpty()) providerBiz = "Service Provider";

        // Header
        c.drawText(providerBiz, left, y + 14, headingPaint);
        // Optional lines start 30 below the top, and each line drawn moves down 14 points, so
        // name, address and phone end at y+72.
        float fromY = y + 30;
        // The name is skipped when it matches the business ignoring case, which avoids a repeated
        // line when the business fell back to the name.
        if (!inv.getProviderName().isEmpty() && !inv.getProviderName().equalsIgnoreCase(providerBiz)) {
            c.drawText(inv.getProviderName(), left, fromY, grayPaint);
            fromY += 14;
        }
        if (!inv.getProviderAddress().isEmpty()) {
            c.drawText(inv.getProviderAddress(), left, fromY, grayPaint);
            fromY += 14;
        }
        if (!inv.getProviderCity().isEmpty()) {
            c.drawText(inv.getProviderCity(), left, fromY, grayPaint);
            fromY += 14;
        }
        if (!inv.getProviderMobile().isEmpty()) {
            c.drawText("Phone: " + inv.getProviderMobile(), left, fromY, grayPaint);
            fromY += 14;
        }
        if (!inv.getProviderEmail().isEmpty()) {
            c.drawText(inv.getProviderEmail(), left, fromY, grayPaint);
            fromY += 14;
        }
        if (!inv.getProviderGstin().isEmpty()) {
            c.drawText("GSTIN: " + inv.getProviderGstin(), left, fromY, grayPaint);
            fromY += 14;
        }

        // INVOICE box (right)
        float boxX = 360;
        c.drawText("INVOICE", boxX, y + 18, titlePaint);
        // With y=36, the box spans y 64 to 144, and its four rows sit at baselines 80, 96, 112 and
        // 128.
        RectF infoBox = new RectF(boxX, y + 28, right, y + 108);
        c.drawRect(infoBox, linePaint);
        float iy = y + 44;
        c.drawText("DATE", boxX + 8, iy, grayPaint);
        c.drawText(safe(inv.getInvoiceDate()), boxX + 90, iy, boldPaint);
        iy += 16;
        c.drawText("INVOICE #", boxX + 8, iy, grayPaint);
        c.drawText(safe(inv.getInvoiceNumber()), boxX + 90, iy, boldPaint);
        iy += 16;
        c.drawText("DUE DATE", boxX + 8, iy, grayPaint);
        c.drawText(inv.getDueDate().isEmpty() ? "-" : inv.getDueDate(), boxX + 90, iy, boldPaint);
        iy += 16;
        c.drawText("STATUS", boxX + 8, iy, grayPaint);
        c.drawText(inv.getPaymentStatus().toUpperCase(), boxX + 90, iy, boldPaint);

        // The next section starts 20 below whichever column ends lower. With all six header lines,
        // fromY=66+84=150 beats the box bottom 144, so y=170.
        y = Math.max(fromY, infoBox.bottom) + 20;

        // BILL TO
        boxPaint.setColor(blue);
        c.drawRect(left, y, right, y + 20, boxPaint);
        c.drawText("BILL TO", left + 8, y + 14, whitePaint);
        y += 20;
        // The box has a fixed height of 70. Its lines fall at offsets 16, 30, 44 and 58, and the
        // address is not wrapped.
        RectF billBox = new RectF(left, y, right, y + 70);
        c.drawRect(billBox, linePaint);
        float by = y + 16;
        c.drawText(safe(inv.getCustomerName()), left + 8, by, boldPaint);
        by += 14;
        if (!inv.getCustomerMobile().isEmpty()) {
            c.drawText("Phone: " + inv.getCustomerMobile(), left + 8, by, grayPaint);
            by += 14;
        }
        if (!inv.getCustomerEmail().isEmpty()) {
            c.drawText(inv.getCustomerEmail(), left + 8, by, grayPaint);
            by += 14;
        }
        if (!inv.getCustomerAddress().isEmpty()) {
            c.drawText(inv.getCustomerAddress(), left + 8, by, grayPaint);
        }

        y = billBox.bottom + 18;

        // Items table header
        float colDesc = left;
        // Column x positions are 36, 286, 346 and 436, with the table ending at 559.
        float colQty = left + 250;
        float colRate = left + 310;
        float colTotal = left + 400;
        float[] cols = { colDesc, colQty, colRate, colTotal, right };

        // boxPaint is still blue from the BILL TO band, so the header band reuses that colour.
        c.drawRect(left, y, right, y + 20, boxPaint);
        c.drawText("DESCRIPTION", cols[0] + 6, y + 14, whitePaint);
        c.drawText("QTY", cols[1] + 6, y + 14, whitePaint);
        c.drawText("RATE", cols[2] + 6, y + 14, whitePaint);
        c.drawText("TOTAL", cols[3] + 6, y + 14, whitePaint);
        y += 20;

        float rowH = 22;
        List<InvoiceModel.Item> items = inv.getItems();
        for (int i = 0; i < items.size(); i++) {
            InvoiceModel.Item it = items.get(i);
            // Odd indexes (the 2nd, 4th and so on) get a light fill, and the border is stroked
            // after it so it stays visible over the fill.
            if (i % 2 == 1) {
                boxPaint.setColor(lightGray);
                c.drawRect(left, y, right, y + rowH, boxPaint);
            }
            c.drawRect(left, y, right, y + rowH, linePaint);
            c.drawText(trim(it.getItemName(), 38), cols[0] + 6, y + 15, textPaint);
            c.drawText(formatQty(it.getQuantity()), cols[1] + 6, y + 15, textPaint);
            c.drawText(rupee(it.getRate()), cols[2] + 6, y + 15, textPaint);
            c.drawText(rupee(it.getAmount()), cols[3] + 6, y + 15, boldPaint);
            y += rowH;
            // The check runs after a row is drawn, so the last row can end as low as 642 and any
            // further items are not drawn.
            if (y > 620) break;
        }

        // The notes box spans x 36 to 300 and is 110 tall, and the totals column starts 16 to its
        // right.
        float notesY = y + 16;
        float notesRight = 300;

        boxPaint.setColor(lightGray);
        c.drawRect(left, notesY, notesRight, notesY + 110, boxPaint);
        c.drawRect(left, notesY, notesRight, notesY + 110, linePaint);
        c.drawText("Other Comments / Notes", left + 8, notesY + 16, boldPaint);

        String noteText = inv.getNotes();
        // The footer follows the notes after a newline, which drawWrapped treats as a forced
        // break.
        if (!inv.getInvoiceFooter().isEmpty()) {
            noteText += (noteText.isEmpty() ? "" : "\n") + inv.getInvoiceFooter();
        }
        if (noteText.isEmpty()) noteText = "-";
        // The wrap width is 300-36-16=248, with 12-point lines and at most five of them.
        drawWrapped(c, noteText, left + 8, notesY + 34, notesRight - left - 16, grayPaint, 12, 5);

        float tLeft = notesRight + 16;
        float ty = notesY + 14;
        // Six rows are spaced 16 apart, and their values start at x=479 (right minus 80).
        drawTotalRow(c, tLeft, right, ty, "SUBTOTAL", rupee(inv.getSubtotal()), grayPaint, textPaint);
        ty += 16;
        drawTotalRow(c, tLeft, right, ty, "DISCOUNT", rupee(inv.getDiscountAmount()), grayPaint, textPaint);
        ty += 16;
        drawTotalRow(c, tLeft, right, ty, "OTHER", rupee(inv.getOtherCharges()), grayPaint, textPaint);
        ty += 16;
        drawTotalRow(c, tLeft, right, ty, "CGST (" + pct(inv.getCgstPercent()) + "%)", rupee(inv.getCgstAmount()), grayPaint, textPaint);
        ty += 16;
        drawTotalRow(c, tLeft, right, ty, "SGST (" + pct(inv.getSgstPercent()) + "%)", rupee(inv.getSgstAmount()), grayPaint, textPaint);
        ty += 16;
        drawTotalRow(c, tLeft, right, ty, "IGST (" + pct(inv.getIgstPercent()) + "%)", rupee(inv.getIgstAmount()), grayPaint, textPaint);

        // Here ty is notesY+104, so the TOTAL band covers notesY+104 to notesY+128.
        ty += 10;
        boxPaint.setColor(blue);
        c.drawRect(tLeft, ty, right, ty + 24, boxPaint);
        Paint whiteBold = paint(11, true, whiteColor);
        c.drawText("TOTAL", tLeft + 8, ty + 16, whiteBold);
        c.drawText(rupee(inv.getGrandTotal()), right - 90, ty + 16, whiteBold);

        // Since ty+40 = notesY+144 always exceeds notesY+120, the thank-you baseline lands at
        // notesY+168.
        float thankY = Math.max(notesY + 120, ty + 40) + 24;
        Paint thank = paint(12, true, blue);
        thank.setTextAlign(Paint.Align.CENTER);
        c.drawText("Thank You For Your Business!", PAGE_W / 2f, thankY, thank);
        thank.setTextAlign(Paint.Align.LEFT);

        Paint foot = paint(9, false, grayColor);
        foot.setTextAlign(Paint.Align.CENTER);
        // The contact name prefers the provider name and falls back to providerBiz, the same label
        // shown at the top.
        String contact = "If you have any questions about this invoice, please contact " + (inv.getProviderName().isEmpty() ? providerBiz : inv.getProviderName());
        if (!inv.getProviderMobile().isEmpty()) contact += ", " + inv.getProviderMobile();
        c.drawText(contact, PAGE_W / 2f, thankY + 18, foot);

        doc.finishPage(page);

        File dir = new File(context.getCacheDir(), "invoices");
        // The document is closed before throwing, because no file will be written.
        if (!dir.exists() && !dir.mkdirs()) {
            doc.close();
            throw new Exception("Cannot create invoice folder");
        }
        // Characters other than letters, digits, underscore and hyphen become underscores, so
        // "INV/24 01" gives "INV_24_01". The same number replaces an earlier file of that name.
        String safeNo = inv.getInvoiceNumber().replaceAll("[^A-Za-z0-9_-]", "_");
        File out = new File(dir, safeNo + ".pdf");
        // The stream is closed by try-with-resources, and the finally block closes the document
        // even when writeTo throws.
        try (FileOutputStream fos = new FileOutputStream(out)) {
            doc.writeTo(fos);
        } finally {
            doc.close();
        }
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", out);
    }

    /**
     * The label sits 4 points in from the left edge, and the value starts at a fixed x 80 before
     * the right edge, drawn left-aligned.
     */
    private static void drawTotalRow(Canvas c, float left, float right, float y, String label, String val, Paint lp, Paint vp) {
        c.drawText(label, left + 4, y, lp);
        c.drawText(val, right - 80, y, vp);
    }

    /**
     * Breaks at a newline or by measured width, not at word boundaries. Each remainder is trimmed.
     * Text beyond maxLines is dropped, and null draws nothing.
     */
    private static void drawWrapped(Canvas c, String text, float x, float y, float maxW, Paint p, float lineH, int maxLines) {
        if (text == null) return;
        int lines = 0;
        String rest = text;
        while (!rest.isEmpty() && lines < maxLines) {
            // breakText counts how many leading characters fit within maxW when measured forward.
            int n = p.breakText(rest, true, maxW, null);
            int nl = rest.indexOf('\n');
            // An earlier newline wins, and the newline itself is not drawn. For "Paid\nThanks",
            // the first line is "Paid", and trimming leaves "Thanks" for the next line.
            if (nl >= 0 && nl < n) n = nl;
            String line = rest.substring(0, n);
            c.drawText(line, x, y + lines * lineH, p);
            rest = rest.substring(n).trim();
            lines++;
        }
    }

    private static Paint paint(float size, boolean bold, int color) {
        // Bold is synthesized by setFakeBoldText on the default typeface rather than by loading a
        // bold font.
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(size);
        p.setFakeBoldText(bold);
        p.setColor(color);
        return p;
    }

    private static String safe(String s) {
        return s == null || s.isEmpty() ? "-" : s;
    }

    private static String rupee(String n) {
        // Amounts are prefixed as given, with no number formatting, so "1500.5" becomes "Rs
        // 1500.5".
        return n == null || n.isEmpty() ? "Rs 0.00" : "Rs " + n;
    }

    private static String pct(String p) {
        return p == null || p.isEmpty() ? "0" : p;
    }

    private static String trim(String s, int max) {
        if (s == null) return "";
        // Cutting to max-1 characters plus the ellipsis keeps the result at max characters, so a
        // 40-character name shows 37 characters and "…".
        return s.length() <= max ? s : s.substring(0, max - 1) + "…";
    }

    /**
     * A missing quantity shows as "1", and text that fails to parse is returned unchanged.
     */
    private static String formatQty(String qty) {
        if (qty == null || qty.isEmpty()) return "1";
        try {
            double d = Double.parseDouble(qty);
            // Values within 0.0001 of a whole number print without a fraction, so "2.0" and
            // "3.00001" give "2" and "3", while "2.5" stays as "2.5".
            if (Math.abs(d - Math.rint(d)) < 0.0001) {
                return String.valueOf((long) Math.rint(d));
            }
            return qty;
        } catch (Exception e) {
            return qty;
        }
    }
}
