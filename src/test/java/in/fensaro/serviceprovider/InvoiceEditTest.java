/*
 * Exercises the invoice form for new and existing invoices: customer lookup, adding and removing
 * items, tax entry, saving, the local draft and the retry after a failed save. Tests type into the
 * form and press its buttons, then read toasts, the form's views or the invoices the test server
 * stored. A successful save finishes the form and opens the detail screen for the saved invoice,
 * whose id is compared with the server's.
 */
package in.fensaro.serviceprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;

import in.fensaro.serviceprovider.activity.InvoiceDetailActivity;
import in.fensaro.serviceprovider.activity.InvoiceEditActivity;
import in.fensaro.serviceprovider.model.InvoiceModel;
import in.fensaro.serviceprovider.network.RetroInstance;
import in.fensaro.serviceprovider.storage.ProviderSession;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class InvoiceEditTest extends AppTestBase {

    /**
     * Fills the three item fields and presses add; the form checks the item at that point, so an
     * invalid one leaves the list unchanged.
     */
    private static void addItem(Activity edit, String name, String qty, String rate) {
        View root = edit.getWindow().getDecorView();
        type(root, R.id.edtItemName, name);
        type(root, R.id.edtQty, qty);
        type(root, R.id.edtRate, rate);
        edit.findViewById(R.id.btnAddItem).performClick();
    }

    @Test
    public void createWithLookupAndItemsThenEdit() throws Exception {
        signIn();
        Activity edit = Robolectric.buildActivity(InvoiceEditActivity.class).setup().get();
        View root = edit.getWindow().getDecorView();
        type(root, R.id.edtCustomerMobile, "9811122233");
        // Looking up a mobile the server knows fills the customer name and shows the
        // linked-customer label.
        edit.findViewById(R.id.btnLookupCustomer).performClick();
        assertEquals(app().getString(R.string.invoice_lookup_found), awaitToast());
        assertEquals("Asha Verma", text(root, R.id.edtCustomerName));
        assertEquals(app().getString(R.string.invoice_linked_fensaro, "501"), text(root, R.id.txtCustomerLink));

        LinearLayout items = edit.findViewById(R.id.itemList);
        addItem(edit, "Tap washer", "2", "150");
        addItem(edit, "Wrong item", "1", "10");
        // Each row shows its position, name, quantity and rate as decimals, and the amount, here 2
        // × 150 = ₹300.00.
        assertEquals("1. Tap washer  x2.0 @ 150.0 = ₹300.00", ((TextView) items.getChildAt(0)).getText().toString());
        // A long click removes that item, leaving one.
        items.getChildAt(1).performLongClick();
        assertEquals(1, items.getChildCount());
        type(root, R.id.edtCgst, "9");
        type(root, R.id.edtSgst, "9");
        // 300.00 plus 9% CGST (27.00) and 9% SGST (27.00) gives the 354.00 grand total; the lookup
        // is why the customer is saved as linked.
        edit.findViewById(R.id.btnSave).performClick();

        idleUntil(edit::isFinishing);
        List<JsonObject> saved = server.invoices(SEED_PROVIDER_ID);
        assertEquals(1, saved.size());
        JsonObject invoice = saved.get(0);
        assertEquals("354.00", invoice.get("grand_total").getAsString());
        assertEquals("fensaro", invoice.get("customer_type").getAsString());
        Intent detail = nextStartedActivity();
        assertEquals(InvoiceDetailActivity.class.getName(), detail.getComponent().getClassName());
        String id = invoice.get("invoice_id").getAsString();
        assertEquals(id, detail.getStringExtra(InvoiceDetailActivity.EXTRA_INVOICE_ID));

        // Editing loads the saved invoice into the form and saves it in place.
        Intent editIntent = new Intent(app(), InvoiceEditActivity.class).putExtra(InvoiceEditActivity.EXTRA_INVOICE_ID, id);
        // With an invoice id the form loads that invoice after setup, hence the wait for the
        // customer name.
        Activity again = Robolectric.buildActivity(InvoiceEditActivity.class, editIntent).setup().get();
        View againRoot = again.getWindow().getDecorView();
        idleUntil(() -> !text(againRoot, R.id.edtCustomerName).isEmpty());
        assertEquals(1, ((LinearLayout) again.findViewById(R.id.itemList)).getChildCount());
        // The added 200 raises the subtotal to 500.00, and with both 9% taxes the total becomes
        // 590.00; the count staying at one shows that the save updated the invoice in place.
        addItem(again, "Labour", "1", "200");
        type(againRoot, R.id.edtNotes, "Paid in cash");
        again.findViewById(R.id.btnSave).performClick();

        idleUntil(again::isFinishing);
        saved = server.invoices(SEED_PROVIDER_ID);
        assertEquals(1, saved.size());
        assertEquals("590.00", saved.get(0).get("grand_total").getAsString());
        assertEquals("Paid in cash", saved.get(0).get("notes").getAsString());
    }

    @Test
    public void formChecksStopBeforeAnyRequest() throws Exception {
        signIn();
        Activity edit = Robolectric.buildActivity(InvoiceEditActivity.class).setup().get();
        View root = edit.getWindow().getDecorView();

        // These checks run before any request, in this order: lookup needs a mobile, save needs a
        // customer name, then at least one item; an item without a name gets the same item message
        // and is not added.
        edit.findViewById(R.id.btnLookupCustomer).performClick();
        assertEquals(app().getString(R.string.invoice_lookup_need_contact), awaitToast());
        edit.findViewById(R.id.btnSave).performClick();
        assertEquals(app().getString(R.string.invoice_customer_required), awaitToast());
        type(root, R.id.edtCustomerName, "Walk-in customer");
        edit.findViewById(R.id.btnSave).performClick();
        assertEquals(app().getString(R.string.invoice_item_required), awaitToast());
        addItem(edit, "", "1", "10");
        assertEquals(app().getString(R.string.invoice_item_required), awaitToast());
        assertEquals(0, ((LinearLayout) edit.findViewById(R.id.itemList)).getChildCount());

        // An unknown mobile reports not found and marks the customer as offline, and nothing
        // reaches the server.
        type(root, R.id.edtCustomerMobile, "9000000000");
        edit.findViewById(R.id.btnLookupCustomer).performClick();
        assertEquals(app().getString(R.string.invoice_lookup_not_found), awaitToast());
        assertEquals(app().getString(R.string.invoice_offline_customer), text(root, R.id.txtCustomerLink));
        assertTrue(server.invoices(SEED_PROVIDER_ID).isEmpty());
    }

    @Test
    public void aNewInvoiceBringsBackTheDraftLeftBehind() throws Exception {
        signIn();
        ActivityController<InvoiceEditActivity> first = Robolectric.buildActivity(InvoiceEditActivity.class).setup();
        View root = first.get().getWindow().getDecorView();
        type(root, R.id.edtCustomerName, "Imran Shaikh");
        addItem(first.get(), "Pipe fitting", "3", "80");
        // Destroying the unsaved form keeps its content as a draft, which the next new-invoice
        // form restores.
        first.pause().stop().destroy();

        Activity second = Robolectric.buildActivity(InvoiceEditActivity.class).setup().get();
        View secondRoot = second.getWindow().getDecorView();
        assertEquals("Imran Shaikh", text(secondRoot, R.id.edtCustomerName));
        LinearLayout items = second.findViewById(R.id.itemList);
        assertEquals(1, items.getChildCount());
        // The restored draft saves as it is: 3 × 80 = 240.00, with no tax entered.
        second.findViewById(R.id.btnSave).performClick();
        idleUntil(second::isFinishing);

        List<JsonObject> saved = server.invoices(SEED_PROVIDER_ID);
        assertEquals(1, saved.size());
        assertEquals("240.00", saved.get(0).get("grand_total").getAsString());
        // The draft is gone once saved: the next new invoice starts empty.
        Activity third = Robolectric.buildActivity(InvoiceEditActivity.class).setup().get();
        assertEquals("", text(third.getWindow().getDecorView(), R.id.edtCustomerName));
    }

    @Test
    public void aRetryAfterANetworkFailureKeepsTheRequestId() throws Exception {
        signIn();
        ActivityController<InvoiceEditActivity> first = Robolectric.buildActivity(InvoiceEditActivity.class).setup();
        type(first.get().getWindow().getDecorView(), R.id.edtCustomerName, "Imran Shaikh");
        addItem(first.get(), "Pipe fitting", "3", "80");
        stopServer();
        first.get().findViewById(R.id.btnSave).performClick();
        // Formatting the error with an empty argument gives the fixed text the toast begins with,
        // so any error detail after it is accepted.
        assertTrue(awaitToast().startsWith(app().getString(R.string.network_error, "")));
        first.pause().stop().destroy();
        startServer();
        ProviderSession session = signIn();
        // Say the create went through after all and only its reply was lost.
        String requestId = new JSONObject(app().getSharedPreferences("ew_invoice_draft", 0)
                .getString("draft_json", "")).getString("client_request_id");
        // Only the request id, customer and item matter for the retry; the other arguments are
        // left blank or zero.
        InvoiceModel earlier = RetroInstance.api().invoiceCreate(
                session.getProviderId(), session.getApiToken(), requestId, "Imran Shaikh", "", "", "", "", "",
                "2026-12-01", "", "", "0", "0", "0", "0", "0", "0", "unpaid", "0",
                "[{\"item_name\":\"Pipe fitting\",\"quantity\":3,\"rate\":80}]").execute().body().getInvoice();

        Activity retry = Robolectric.buildActivity(InvoiceEditActivity.class).setup().get();
        // The retried save sends the same request id, so the server hands back the earlier invoice
        // instead of creating a second one, and the detail opens with that invoice's id.
        retry.findViewById(R.id.btnSave).performClick();
        idleUntil(retry::isFinishing);
        assertEquals(1, server.invoices(SEED_PROVIDER_ID).size());
        assertEquals(earlier.getInvoiceId(), nextStartedActivity().getStringExtra(InvoiceDetailActivity.EXTRA_INVOICE_ID));
    }
}
