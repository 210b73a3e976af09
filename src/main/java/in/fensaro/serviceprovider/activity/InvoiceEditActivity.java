/*
 * Drives one screen that either creates a new invoice or edits an existing one. The choice depends
 * on whether an invoice id came in the intent. Line items live in the in-memory draftItems list,
 * which is drawn as text rows and turned into a JSON string whenever the form is saved. A new
 * invoice is written to a single SharedPreferences draft slot on pause and restored on the next
 * create, together with its client request id. An existing invoice is fetched from the server and
 * copied into the fields. Saving validates the form, sends a create or update call, and on success
 * clears the draft and opens the detail screen for the returned invoice.
 */
package in.fensaro.serviceprovider.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import in.fensaro.serviceprovider.R;
import in.fensaro.serviceprovider.model.InvoiceDetailResponse;
import in.fensaro.serviceprovider.model.InvoiceLookupResponse;
import in.fensaro.serviceprovider.model.InvoiceModel;
import in.fensaro.serviceprovider.network.RetroInstance;
import in.fensaro.serviceprovider.storage.ProviderSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Invoice entry with FensaRo customer lookup, GST, and a local draft. */
public class InvoiceEditActivity extends AppCompatActivity {

    /**
     * Intent extra key for the invoice id; a missing or null value is treated as an empty id,
     * which means create mode.
     */
    public static final String EXTRA_INVOICE_ID = "invoice_id";

    private TextInputEditText edtCustomerName, edtCustomerMobile, edtCustomerEmail, edtCustomerAddress,
        edtCustomerGstin, edtInvoiceDate, edtDueDate,
        edtItemName, edtQty, edtRate, edtDiscountAmount, edtOtherCharges,
        edtCgst, edtSgst, edtIgst, edtNotes;
    private TextView txtCustomerLink;
    private Spinner spinnerPayment;
    private LinearLayout itemList;
    private MaterialButton btnSave;

    /**
     * Line items in display order; long-press removal works by position in this list, so rows and
     * list indices must stay in step.
     */
    private final ArrayList<DraftItem> draftItems = new ArrayList<>();
    /**
     * Empty means the screen is creating an invoice; this also decides whether onPause writes a
     * draft and which API call saveInvoice uses.
     */
    private String invoiceId = "";
    /**
     * Set only in create mode, either as a fresh UUID or as the id stored in the draft, so a
     * create retried after a failed attempt sends the same id again; the update call does not send
     * it.
     */
    private String clientRequestId = "";
    /**
     * Empty when the customer is not linked; it is filled by a successful lookup, the loaded
     * invoice or the draft, and it is sent as-is on save.
     */
    private String linkedCustomerUserId = "";
    /**
     * Set after a successful save so that the onPause which follows finish() does not write back
     * the draft that was just cleared.
     */
    private boolean discardDraftOnExit;

    /**
     * Holds at most one draft under the "draft_json" key, so a new draft overwrites any earlier
     * one.
     */
    private SharedPreferences draftPrefs;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_edit);

        invoiceId = getIntent().getStringExtra(EXTRA_INVOICE_ID);
        if (invoiceId == null) invoiceId = "";

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(invoiceId.isEmpty() ? R.string.invoice_create : R.string.invoice_edit);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        draftPrefs = getSharedPreferences("ew_invoice_draft", MODE_PRIVATE);

        bindViews();
        // These three strings are also what getPosition matches when a payment status is loaded;
        // any other value leaves the spinner on its first entry, "unpaid".
        spinnerPayment.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
            new String[]{"unpaid", "partial", "paid"}));

        // A new invoice starts with today's date (yyyy-MM-dd, ASCII digits) and a fresh request
        // id, then takes the stored draft over them, its request id included, if there is one.
        if (invoiceId.isEmpty()) {
            edtInvoiceDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
            clientRequestId = UUID.randomUUID().toString();
            restoreLocalDraft();
        } else {
            // Edit mode never reads the local draft; the form stays empty until the server reply
            // arrives.
            loadInvoice();
        }

        findViewById(R.id.btnAddItem).setOnClickListener(v -> addItemFromInputs());
        findViewById(R.id.btnLookupCustomer).setOnClickListener(v -> lookupFensaroCustomer());
        btnSave.setOnClickListener(v -> saveInvoice());
    }

    @Override protected void onPause() {
        super.onPause();
        // Only new invoices get a draft; edits are never stored here on pause.
        if (invoiceId.isEmpty() && !discardDraftOnExit) saveLocalDraft();
    }

    @Override public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private void bindViews() {
        edtCustomerName = findViewById(R.id.edtCustomerName);
        edtCustomerMobile = findViewById(R.id.edtCustomerMobile);
        edtCustomerEmail = findViewById(R.id.edtCustomerEmail);
        edtCustomerAddress = findViewById(R.id.edtCustomerAddress);
        edtCustomerGstin = findViewById(R.id.edtCustomerGstin);
        txtCustomerLink = findViewById(R.id.txtCustomerLink);
        edtInvoiceDate = findViewById(R.id.edtInvoiceDate);
        edtDueDate = findViewById(R.id.edtDueDate);
        edtItemName = findViewById(R.id.edtItemName);
        edtQty = findViewById(R.id.edtQty);
        edtRate = findViewById(R.id.edtRate);
        edtDiscountAmount = findViewById(R.id.edtDiscountAmount);
        edtOtherCharges = findViewById(R.id.edtOtherCharges);
        edtCgst = findViewById(R.id.edtCgst);
        edtSgst = findViewById(R.id.edtSgst);
        edtIgst = findViewById(R.id.edtIgst);
        edtNotes = findViewById(R.id.edtNotes);
        spinnerPayment = findViewById(R.id.spinnerPayment);
        itemList = findViewById(R.id.itemList);
        btnSave = findViewById(R.id.btnSave);
    }

    /**
     * The lookup needs at least one of mobile or email and sends both, trimmed, so one of them may
     * be empty. A network failure only shows a toast and keeps any earlier link.
     */
    private void lookupFensaroCustomer() {
        String mobile = textOf(edtCustomerMobile);
        String email = textOf(edtCustomerEmail);
        if (mobile.isEmpty() && email.isEmpty()) {
            Toast.makeText(this, R.string.invoice_lookup_need_contact, Toast.LENGTH_SHORT).show();
            return;
        }
        ProviderSession session = ProviderSession.get(this);
        RetroInstance.api()
            .invoiceLookupCustomer(session.getProviderId(), session.getApiToken(), mobile, email)
            .enqueue(new Callback<InvoiceLookupResponse>() {
                @Override public void onResponse(Call<InvoiceLookupResponse> call,
                                                 Response<InvoiceLookupResponse> response) {
                    // Retrofit gives a null body for non-2xx replies, so HTTP errors, a failed
                    // reply and "not found" all end in the unlinked state.
                    if (response.body() == null || !response.body().isSuccess() || !response.body().isFound()) {
                        linkedCustomerUserId = "";
                        txtCustomerLink.setText(R.string.invoice_offline_customer);
                        Toast.makeText(InvoiceEditActivity.this, R.string.invoice_lookup_not_found,
                            Toast.LENGTH_SHORT).show();
                        return;
                    }
                    InvoiceLookupResponse r = response.body();
                    linkedCustomerUserId = r.getCustomerUserId();
                    // Only non-empty server values replace what the user typed; address and GSTIN
                    // are never touched by a lookup.
                    if (!r.getCustomerName().isEmpty()) edtCustomerName.setText(r.getCustomerName());
                    if (!r.getCustomerMobile().isEmpty()) edtCustomerMobile.setText(r.getCustomerMobile());
                    if (!r.getCustomerEmail().isEmpty()) edtCustomerEmail.setText(r.getCustomerEmail());
                    txtCustomerLink.setText(getString(R.string.invoice_linked_fensaro,
                        r.getCustomerUserId()));
                    Toast.makeText(InvoiceEditActivity.this, R.string.invoice_lookup_found,
                        Toast.LENGTH_SHORT).show();
                }

                @Override public void onFailure(Call<InvoiceLookupResponse> call, Throwable t) {
                    Toast.makeText(InvoiceEditActivity.this,
                        getString(R.string.network_error, t.getMessage()), Toast.LENGTH_LONG).show();
                }
            });
    }

    /**
     * Quantity falls back to 1 and rate to 0 when empty or unparsable, and the amount is fixed at
     * qty * rate. For example, qty "2" and rate "150.5" give 301.0. The inputs are then reset for
     * the next item.
     */
    private void addItemFromInputs() {
        String name = textOf(edtItemName);
        if (name.isEmpty()) {
            Toast.makeText(this, R.string.invoice_item_required, Toast.LENGTH_SHORT).show();
            return;
        }
        double qty = parseDouble(textOf(edtQty), 1);
        double rate = parseDouble(textOf(edtRate), 0);
        draftItems.add(new DraftItem(name, qty, rate, qty * rate));
        edtItemName.setText("");
        edtQty.setText("1");
        edtRate.setText("");
        refreshItemList();
    }

    /**
     * Rebuilds every row from draftItems; each row's long-press handler captures its index, so
     * after any change the whole list is redrawn to keep those indices correct.
     */
    private void refreshItemList() {
        itemList.removeAllViews();
        for (int i = 0; i < draftItems.size(); i++) {
            DraftItem item = draftItems.get(i);
            TextView row = new TextView(this);
            // Doubles print in Java's default form; for example "1. Paint  x2.0 @ 150.5 =
            // ₹301.00", with only the amount rounded to two decimals.
            row.setText((i + 1) + ". " + item.name + "  x" + item.qty + " @ " + item.rate +
                " = ₹" + String.format(Locale.US, "%.2f", item.amount));
            row.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
            row.setPadding(8, 10, 8, 10);
            // The lambda needs an effectively final copy of the loop counter.
            int index = i;
            // Long press removes the item
            row.setOnLongClickListener(v -> {
                // After removal the list is redrawn, so later rows move up one number and get
                // handlers with their new indices.
                draftItems.remove(index);
                refreshItemList();
                return true;
            });
            itemList.addView(row);
        }
    }

    /**
     * Save stays disabled while the invoice loads, so an empty form cannot be sent as an update. A
     * server-side failure closes the screen; a network failure keeps it open with empty fields.
     */
    private void loadInvoice() {
        ProviderSession session = ProviderSession.get(this);
        btnSave.setEnabled(false);
        RetroInstance.api().invoiceGet(session.getProviderId(), session.getApiToken(), invoiceId)
            .enqueue(new Callback<InvoiceDetailResponse>() {
                @Override public void onResponse(Call<InvoiceDetailResponse> call,
                                                 Response<InvoiceDetailResponse> response) {
                    btnSave.setEnabled(true);
                    if (response.body() == null || !response.body().isSuccess()) {
                        String msg = response.body() != null ? response.body().getMessage()
                            : getString(R.string.invoice_load_failed);
                        Toast.makeText(InvoiceEditActivity.this, msg, Toast.LENGTH_LONG).show();
                        finish();
                        return;
                    }
                    fillFromInvoice(response.body().getInvoice());
                }

                @Override public void onFailure(Call<InvoiceDetailResponse> call, Throwable t) {
                    btnSave.setEnabled(true);
                    Toast.makeText(InvoiceEditActivity.this,
                        getString(R.string.network_error, t.getMessage()), Toast.LENGTH_LONG).show();
                }
            });
    }

    /**
     * Copies a loaded invoice into the form and replaces any current items; a null invoice leaves
     * the form as it is.
     */
    private void fillFromInvoice(InvoiceModel inv) {
        if (inv == null) return;
        edtCustomerName.setText(inv.getCustomerName());
        edtCustomerMobile.setText(inv.getCustomerMobile());
        edtCustomerEmail.setText(inv.getCustomerEmail());
        edtCustomerAddress.setText(inv.getCustomerAddress());
        edtCustomerGstin.setText(inv.getCustomerGstin());
        linkedCustomerUserId = inv.getCustomerUserId();
        // The customer counts as offline only when there is no user id and the customer type is
        // not "fensaro" in any letter case.
        if (linkedCustomerUserId.isEmpty() && !"fensaro".equalsIgnoreCase(inv.getCustomerType())) {
            txtCustomerLink.setText(R.string.invoice_offline_customer);
        } else {
            // An "fensaro" customer without a user id is still shown as linked, with "yes" in
            // place of the id.
            txtCustomerLink.setText(getString(R.string.invoice_linked_fensaro,
                linkedCustomerUserId.isEmpty() ? "yes" : linkedCustomerUserId));
        }
        edtInvoiceDate.setText(inv.getInvoiceDate());
        edtDueDate.setText(inv.getDueDate());
        edtDiscountAmount.setText(inv.getDiscountAmount());
        edtOtherCharges.setText(inv.getOtherCharges());
        edtCgst.setText(inv.getCgstPercent());
        edtSgst.setText(inv.getSgstPercent());
        edtIgst.setText(inv.getIgstPercent());
        edtNotes.setText(inv.getNotes());
        String pay = inv.getPaymentStatus();
        // A payment status outside the three adapter values gives -1 here and leaves the current
        // selection unchanged.
        ArrayAdapter<String> adapter = (ArrayAdapter<String>) spinnerPayment.getAdapter();
        int pos = adapter.getPosition(pay);
        if (pos >= 0) spinnerPayment.setSelection(pos);

        draftItems.clear();
        // Quantity, rate and amount arrive as strings; unparsable values become 1, 0 and 0. The
        // server's amount is kept rather than recomputed from qty * rate.
        for (InvoiceModel.Item item : inv.getItems()) {
            draftItems.add(new DraftItem(item.getItemName(), parseDouble(item.getQuantity(), 1),
                parseDouble(item.getRate(), 0), parseDouble(item.getAmount(), 0)));
        }
        refreshItemList();
    }

    /**
     * Checks run in order: customer name, then at least one item. Only after both pass is the
     * button disabled and a request sent.
     */
    private void saveInvoice() {
        String customerName = textOf(edtCustomerName);
        if (customerName.isEmpty()) {
            Toast.makeText(this, R.string.invoice_customer_required, Toast.LENGTH_SHORT).show();
            return;
        }
        if (draftItems.isEmpty()) {
            Toast.makeText(this, R.string.invoice_item_required, Toast.LENGTH_SHORT).show();
            return;
        }

        String itemsJson;
        try {
            // A JSON failure while building the items is reported with the same "item required"
            // message as an empty list.
            itemsJson = buildItemsJson();
        } catch (Exception e) {
            Toast.makeText(this, R.string.invoice_item_required, Toast.LENGTH_SHORT).show();
            return;
        }

        ProviderSession session = ProviderSession.get(this);
        String payment = String.valueOf(spinnerPayment.getSelectedItem());

        // Stays disabled until the callback runs, so repeated taps cannot send a second request
        // for the same form.
        btnSave.setEnabled(false);
        Call<InvoiceDetailResponse> call;
        if (invoiceId.isEmpty()) {
            // Arguments are positional and must match the API method's parameter order. The two
            // literal "0" values are sent whatever the form holds, and tax and charge fields go as
            // raw trimmed text.
            call = RetroInstance.api().invoiceCreate(
                session.getProviderId(), session.getApiToken(), clientRequestId,
                customerName, textOf(edtCustomerMobile), textOf(edtCustomerEmail), textOf(edtCustomerAddress),
                linkedCustomerUserId, textOf(edtCustomerGstin),
                textOf(edtInvoiceDate), textOf(edtDueDate), textOf(edtNotes),
                textOf(edtDiscountAmount), "0", textOf(edtCgst), textOf(edtSgst), textOf(edtIgst),
                textOf(edtOtherCharges), payment, "0", itemsJson);
        } else {
            // Update identifies the invoice by invoiceId; the remaining arguments mirror the
            // create call in the same order.
            call = RetroInstance.api().invoiceUpdate(
                session.getProviderId(), session.getApiToken(), invoiceId,
                customerName, textOf(edtCustomerMobile), textOf(edtCustomerEmail), textOf(edtCustomerAddress),
                linkedCustomerUserId, textOf(edtCustomerGstin),
                textOf(edtInvoiceDate), textOf(edtDueDate), textOf(edtNotes),
                textOf(edtDiscountAmount), "0", textOf(edtCgst), textOf(edtSgst), textOf(edtIgst),
                textOf(edtOtherCharges), payment, "0", itemsJson);
        }

        call.enqueue(new Callback<InvoiceDetailResponse>() {
            @Override public void onResponse(Call<InvoiceDetailResponse> call,
                                             Response<InvoiceDetailResponse> response) {
                btnSave.setEnabled(true);
                if (response.body() == null || !response.body().isSuccess()) {
                    String msg = response.body() != null ? response.body().getMessage()
                        : getString(R.string.save_failed);
                    Toast.makeText(InvoiceEditActivity.this, msg, Toast.LENGTH_LONG).show();
                    return;
                }
                // This must be set before finish(), because finish() leads to onPause, which would
                // otherwise save the draft again.
                discardDraftOnExit = true;
                clearLocalDraft();
                InvoiceModel saved = response.body().getInvoice();
                Toast.makeText(InvoiceEditActivity.this, R.string.invoice_saved, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(InvoiceEditActivity.this, InvoiceDetailActivity.class);
                intent.putExtra(InvoiceDetailActivity.EXTRA_INVOICE_ID, saved.getInvoiceId());
                // CLEAR_TOP removes any activities above an existing detail screen in the back
                // stack instead of stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

            @Override public void onFailure(Call<InvoiceDetailResponse> call, Throwable t) {
                btnSave.setEnabled(true);
                // On a network failure the current form is stored in the draft slot before the
                // error is shown.
                saveLocalDraft();
                Toast.makeText(InvoiceEditActivity.this,
                    getString(R.string.network_error, t.getMessage()), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds a JSON array with one object per item, in list order, under the keys item_name,
     * quantity, rate and amount; numbers are written as JSON numbers. An empty list gives "[]".
     */
    private String buildItemsJson() throws Exception {
        JSONArray arr = new JSONArray();
        for (DraftItem item : draftItems) {
            JSONObject obj = new JSONObject();
            obj.put("item_name", item.name);
            obj.put("quantity", item.qty);
            obj.put("rate", item.rate);
            obj.put("amount", item.amount);
            arr.put(obj);
        }
        return arr.toString();
    }

    /**
     * Saves every form field plus the link id and request id as one JSON object. The items are
     * stored as a JSON string, not a nested array, so restore parses them a second time. Any
     * exception is swallowed, leaving the previous draft in place.
     */
    private void saveLocalDraft() {
        try {
            JSONObject root = new JSONObject();
            root.put("client_request_id", clientRequestId);
            root.put("customer_name", textOf(edtCustomerName));
            root.put("customer_mobile", textOf(edtCustomerMobile));
            root.put("customer_email", textOf(edtCustomerEmail));
            root.put("customer_address", textOf(edtCustomerAddress));
            root.put("customer_gstin", textOf(edtCustomerGstin));
            root.put("customer_user_id", linkedCustomerUserId);
            root.put("payment_status", String.valueOf(spinnerPayment.getSelectedItem()));
            root.put("invoice_date", textOf(edtInvoiceDate));
            root.put("due_date", textOf(edtDueDate));
            root.put("notes", textOf(edtNotes));
            root.put("discount_amount", textOf(edtDiscountAmount));
            root.put("other_charges", textOf(edtOtherCharges));
            root.put("cgst", textOf(edtCgst));
            root.put("sgst", textOf(edtSgst));
            root.put("igst", textOf(edtIgst));
            root.put("items", buildItemsJson());
            draftPrefs.edit().putString("draft_json", root.toString()).apply();
        } catch (Exception ignored) {
        }
    }

    /**
     * Reads the draft back field by field. Text fields default to "", while money and tax fields
     * default to "0". An exception partway through leaves the fields filled so far and skips the
     * rest.
     */
    private void restoreLocalDraft() {
        String raw = draftPrefs.getString("draft_json", "");
        // An empty default means no draft exists; the form then keeps today's date and the fresh
        // UUID.
        if (raw == null || raw.isEmpty()) return;
        try {
            JSONObject root = new JSONObject(raw);
            String req = root.optString("client_request_id", "");
            // An empty stored id keeps the UUID generated in onCreate.
            if (!req.isEmpty()) clientRequestId = req;
            edtCustomerName.setText(root.optString("customer_name"));
            edtCustomerMobile.setText(root.optString("customer_mobile"));
            edtCustomerEmail.setText(root.optString("customer_email"));
            edtCustomerAddress.setText(root.optString("customer_address"));
            edtCustomerGstin.setText(root.optString("customer_gstin"));
            linkedCustomerUserId = root.optString("customer_user_id");
            // With no linked id, the label keeps its layout text.
            if (!linkedCustomerUserId.isEmpty()) {
                txtCustomerLink.setText(getString(R.string.invoice_linked_fensaro, linkedCustomerUserId));
            }
            int pay = ((ArrayAdapter<String>) spinnerPayment.getAdapter()).getPosition(root.optString("payment_status"));
            if (pay >= 0) spinnerPayment.setSelection(pay);
            edtInvoiceDate.setText(root.optString("invoice_date"));
            edtDueDate.setText(root.optString("due_date"));
            edtNotes.setText(root.optString("notes"));
            edtDiscountAmount.setText(root.optString("discount_amount", "0"));
            edtOtherCharges.setText(root.optString("other_charges", "0"));
            edtCgst.setText(root.optString("cgst", "0"));
            edtSgst.setText(root.optString("sgst", "0"));
            edtIgst.setText(root.optString("igst", "0"));
            draftItems.clear();
            // Items missing from the draft parse as an empty array; a missing quantity gives 1,
            // and a missing rate or amount gives 0.
            JSONArray arr = new JSONArray(root.optString("items", "[]"));
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.getJSONObject(i);
                draftItems.add(new DraftItem(o.optString("item_name"),
                    o.optDouble("quantity", 1), o.optDouble("rate", 0), o.optDouble("amount", 0)));
            }
            refreshItemList();
        } catch (Exception ignored) {
        }
    }

    private void clearLocalDraft() {
        draftPrefs.edit().remove("draft_json").apply();
    }

    /**
     * Trimmed field text, or "" when the field has no editable text; every value read from the
     * form goes through this.
     */
    private static String textOf(TextInputEditText edt) {
        return edt.getText() != null ? edt.getText().toString().trim() : "";
    }

    /**
     * Catches both NumberFormatException and the NullPointerException thrown for null input. For
     * example, "" gives the fallback, while " 3 " parses to 3.0 because parseDouble ignores
     * surrounding whitespace.
     */
    private static double parseDouble(String s, double fallback) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * Immutable line item; amount is stored separately, so loaded or restored items keep their own
     * amount instead of qty * rate.
     */
    private static class DraftItem {
        final String name;
        final double qty;
        final double rate;
        final double amount;

        DraftItem(String name, double qty, double rate, double amount) {
            this.name = name;
            this.qty = qty;
            this.rate = rate;
            this.amount = amount;
        }
    }
}
