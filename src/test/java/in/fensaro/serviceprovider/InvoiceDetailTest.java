/*
 * Checks the invoice detail screen against invoices created on the test server: what it shows, its
 * mark-paid, edit, cancel and share actions, its number formats and which buttons each invoice
 * state allows. Each test creates an invoice, opens the detail by its id and waits for the loaded
 * invoice number before asserting. Actions are verified both on screen and in the server's stored
 * invoice.
 */
package in.fensaro.serviceprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import in.fensaro.serviceprovider.activity.InvoiceDetailActivity;
import in.fensaro.serviceprovider.activity.InvoiceEditActivity;
import in.fensaro.serviceprovider.model.InvoiceModel;
import in.fensaro.serviceprovider.network.RetroInstance;
import in.fensaro.serviceprovider.storage.ProviderSession;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

public class InvoiceDetailTest extends AppTestBase {

    /**
     * Two items, the second with a fractional quantity so that quantity formatting can be checked;
     * the subtotal is 2 × 150 + 1.5 × 40 = 360.00.
     */
    private static final String ITEMS = "[{\"item_name\":\"Tap washer\",\"quantity\":2,\"rate\":150},"
            + "{\"item_name\":\"Sealant\",\"quantity\":1.5,\"rate\":40}]";

    /**
     * Opens the screen for one invoice id and returns only once the invoice has loaded, which
     * shows as a non-empty invoice number.
     */
    private Activity openDetail(InvoiceModel invoice) throws Exception {
        Intent intent = new Intent(app(), InvoiceDetailActivity.class)
                .putExtra(InvoiceDetailActivity.EXTRA_INVOICE_ID, invoice.getInvoiceId());
        Activity detail = Robolectric.buildActivity(InvoiceDetailActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        idleUntil(() -> !text(root, R.id.txtInvoiceNumber).isEmpty());
        return detail;
    }

    @Test
    public void detailShowsTheInvoiceMarksItPaidAndCancelsIt() throws Exception {
        InvoiceModel invoice = createInvoice(signIn(), "Asha Verma", "9811122233", ITEMS, "9", "unpaid");
        Activity detail = openDetail(invoice);
        View root = detail.getWindow().getDecorView();
        assertEquals("Ravi Plumbing Works", text(root, R.id.txtVendorCompany));
        assertEquals("Asha Verma\nPhone: 9811122233", text(root, R.id.txtBillTo));
        assertEquals("UNPAID", text(root, R.id.txtStatusValue));
        // 424.80 is the 360.00 subtotal plus 9% of it counted twice (32.40 + 32.40).
        assertEquals("₹424.80", text(root, R.id.txtGrandTotal));

        detail.findViewById(R.id.btnMarkPaid).performClick();
        idleUntil(() -> "PAID".equals(text(root, R.id.txtStatusValue)));
        // Marking paid sets the server record to paid, with the full grand total as the amount
        // paid.
        assertEquals("paid", server.invoices(SEED_PROVIDER_ID).get(0).get("payment_status").getAsString());
        assertEquals("424.80", server.invoices(SEED_PROVIDER_ID).get(0).get("amount_paid").getAsString());

        detail.findViewById(R.id.btnEdit).performClick();
        Intent edit = nextStartedActivity();
        assertEquals(InvoiceEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(invoice.getInvoiceId(), edit.getStringExtra(InvoiceEditActivity.EXTRA_INVOICE_ID));

        // Cancel goes through a confirm dialog; its positive button cancels on the server, shows a
        // toast and finishes the screen.
        detail.findViewById(R.id.btnCancel).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(detail::isFinishing);
        assertEquals(app().getString(R.string.invoice_cancelled), awaitToast());
        assertEquals("cancelled", server.invoices(SEED_PROVIDER_ID).get(0).get("invoice_status").getAsString());
    }

    @Test
    public void sharingWritesThePdfAndOffersItsContentUri() throws Exception {
        InvoiceModel invoice = createInvoice(signIn(), "Asha Verma", "9811122233", ITEMS, "9", "unpaid");
        Activity detail = openDetail(invoice);

        detail.findViewById(R.id.btnShare).performClick();

        // Share starts a chooser that wraps the real share intent; that intent carries the PDF as
        // a file-provider content URI named after the invoice number and grants the receiver read
        // access.
        Intent chooser = nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://in.fensaro.serviceprovider.fileprovider/invoices/"
                + invoice.getInvoiceNumber() + ".pdf", uri.toString());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // The same PDF sits under the cache "invoices" folder. Its header and extracted text show
        // a real PDF holding the number, the customer, both items and the total, which is written
        // "Rs 424.80" there rather than with the on-screen rupee sign.
        File pdf = new File(new File(app().getCacheDir(), "invoices"), invoice.getInvoiceNumber() + ".pdf");
        assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), 0, 4, "US-ASCII"));
        String text;
        try (PDDocument document = PDDocument.load(pdf)) {
            text = new PDFTextStripper().getText(document);
        }
        for (String expected : new String[]{invoice.getInvoiceNumber(), "Asha Verma", "Tap washer", "Sealant", "Rs 424.80"}) {
            assertTrue(expected + " in\n" + text, text.contains(expected));
        }
    }

    @Test
    public void quantitiesAndMoneyAreShownAsTheDetailFormatsThem() throws Exception {
        // Empty phone and tax inputs exercise the fallbacks: a 0% tax line at "₹0.00", "-" for the
        // due value and the empty-notes text.
        InvoiceModel invoice = createInvoice(signIn(), "Asha Verma", "", ITEMS, "", "unpaid");
        Activity detail = openDetail(invoice);
        LinearLayout rows = detail.findViewById(R.id.itemRows);

        assertEquals(2, rows.getChildCount());
        // A whole quantity shows with no decimals ("2") and a fractional one keeps its decimals
        // ("1.5"); money shows two decimals, e.g. 2 × 150 = "₹300.00".
        assertEquals("2", text(rows.getChildAt(0), R.id.txtItemQty));
        assertEquals("₹150.00", text(rows.getChildAt(0), R.id.txtItemRate));
        assertEquals("₹300.00", text(rows.getChildAt(0), R.id.txtItemAmount));
        assertEquals("1.5", text(rows.getChildAt(1), R.id.txtItemQty));
        View root = detail.getWindow().getDecorView();
        assertEquals("0%  ₹0.00", text(root, R.id.txtCgst));
        assertEquals("-", text(root, R.id.txtDueValue));
        assertEquals(app().getString(R.string.invoice_notes_empty), text(root, R.id.txtNotes));
    }

    @Test
    public void paidAndCancelledInvoicesLockTheirButtons() throws Exception {
        ProviderSession session = signIn();
        // A paid invoice can no longer be marked paid but can still be edited or cancelled.
        Activity paid = openDetail(createInvoice(session, "Asha Verma", "", ITEMS, "0", "paid"));
        assertFalse(paid.findViewById(R.id.btnMarkPaid).isEnabled());
        assertTrue(paid.findViewById(R.id.btnEdit).isEnabled());
        assertTrue(paid.findViewById(R.id.btnCancel).isEnabled());

        InvoiceModel invoice = createInvoice(session, "Imran Shaikh", "", ITEMS, "0", "unpaid");
        // The invoice is cancelled through the API before the screen opens, so it loads already
        // cancelled and only Share stays enabled.
        RetroInstance.api().invoiceCancel(session.getProviderId(), session.getApiToken(), invoice.getInvoiceId()).execute();
        Activity cancelled = openDetail(invoice);
        assertFalse(cancelled.findViewById(R.id.btnMarkPaid).isEnabled());
        assertFalse(cancelled.findViewById(R.id.btnEdit).isEnabled());
        assertFalse(cancelled.findViewById(R.id.btnCancel).isEnabled());
        assertTrue(cancelled.findViewById(R.id.btnShare).isEnabled());
    }
}
