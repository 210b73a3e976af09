/*
 * Fetches one invoice from the server by the id passed in the launching intent, shows its vendor,
 * customer, item and total sections, and lets the provider share it as a PDF, edit it, mark it
 * paid or cancel it. onCreate checks the id, looks up the views and wires the buttons. onResume
 * then calls loadInvoice every time the screen becomes visible, so changes made on the edit screen
 * show up on return. bind keeps the last invoice in current, which sharePdf and markPaid read. A
 * successful mark-paid rebinds from the server reply, while a successful cancel closes the screen.
 */
package in.fensaro.serviceprovider.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

import in.fensaro.serviceprovider.R;
import in.fensaro.serviceprovider.model.InvoiceDetailResponse;
import in.fensaro.serviceprovider.model.InvoiceModel;
import in.fensaro.serviceprovider.network.RetroInstance;
import in.fensaro.serviceprovider.storage.ProviderSession;
import in.fensaro.serviceprovider.util.InvoicePdfHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvoiceDetailActivity extends AppCompatActivity {

    /**
     * Intent key for the invoice id; the same key is reused when forwarding the id to
     * InvoiceEditActivity.
     */
    public static final String EXTRA_INVOICE_ID = "invoice_id";

    /**
     * Never null once onCreate has passed its check; every server call sends this id.
     */
    private String invoiceId = "";
    /**
     * Last invoice passed to bind; null until the first successful load, so sharePdf does nothing
     * and markPaid sends an amount of "0" until then.
     */
    private InvoiceModel current;

    private ProgressBar progress;
    private TextView txtVendorCompany;
    private TextView txtVendorContact;
    private TextView txtInvoiceNumber;
    private TextView txtDateValue;
    private TextView txtDueValue;
    private TextView txtStatusValue;
    private TextView txtBillTo;
    private LinearLayout itemRows;
    private TextView txtNotes;
    private TextView txtSubtotal;
    private TextView txtDiscount;
    private TextView txtOther;
    private TextView txtCgst;
    private TextView txtSgst;
    private TextView txtIgst;
    private TextView txtGrandTotal;
    private TextView txtContactHelp;
    private MaterialButton btnShare;
    private MaterialButton btnEdit;
    private MaterialButton btnMarkPaid;
    private MaterialButton btnCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_detail);

        // getStringExtra gives null when the extra is absent; turning that into "" lets the single
        // isEmpty check below reject both the missing and the blank cases.
        invoiceId = getIntent().getStringExtra(EXTRA_INVOICE_ID);
        if (invoiceId == null) {
            invoiceId = "";
        }
        if (invoiceId.isEmpty()) {
            Toast.makeText(this, R.string.invoice_load_failed, Toast.LENGTH_SHORT).show();
            finish();
            // Returning here skips the view lookups and listeners; a finish() from onCreate sends
            // the activity straight to onDestroy, so onResume and its load never run with an empty
            // id.
            return;
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.invoice_detail);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        progress = findViewById(R.id.progress);
        txtVendorCompany = findViewById(R.id.txtVendorCompany);
        txtVendorContact = findViewById(R.id.txtVendorContact);
        txtInvoiceNumber = findViewById(R.id.txtInvoiceNumber);
        txtDateValue = findViewById(R.id.txtDateValue);
        txtDueValue = findViewById(R.id.txtDueValue);
        txtStatusValue = findViewById(R.id.txtStatusValue);
        txtBillTo = findViewById(R.id.txtBillTo);
        itemRows = findViewById(R.id.itemRows);
        txtNotes = findViewById(R.id.txtNotes);
        txtSubtotal = findViewById(R.id.txtSubtotal);
        txtDiscount = findViewById(R.id.txtDiscount);
        txtOther = findViewById(R.id.txtOther);
        txtCgst = findViewById(R.id.txtCgst);
        txtSgst = findViewById(R.id.txtSgst);
        txtIgst = findViewById(R.id.txtIgst);
        txtGrandTotal = findViewById(R.id.txtGrandTotal);
        txtContactHelp = findViewById(R.id.txtContactHelp);
        btnShare = findViewById(R.id.btnShare);
        btnEdit = findViewById(R.id.btnEdit);
        btnMarkPaid = findViewById(R.id.btnMarkPaid);
        btnCancel = findViewById(R.id.btnCancel);

        btnShare.setOnClickListener(v -> sharePdf());
        // The edit screen is started without finishing this one, so coming back triggers onResume
        // and a fresh load.
        btnEdit.setOnClickListener(v -> {
            Intent intent = new Intent(this, InvoiceEditActivity.class);
            intent.putExtra(EXTRA_INVOICE_ID, invoiceId);
            startActivity(intent);
        });
        btnMarkPaid.setOnClickListener(v -> markPaid());
        btnCancel.setOnClickListener(v -> confirmCancel());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate makes every return to the screen re-fetch the
        // invoice, at the cost of one request per resume.
        loadInvoice();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Shows the spinner, then queues an asynchronous request with the session's provider id and
     * token; both callbacks hide the spinner, and only a body flagged as success reaches bind.
     */
    private void loadInvoice() {
        ProviderSession session = ProviderSession.get(this);
        progress.setVisibility(View.VISIBLE);

        RetroInstance.api().invoiceGet(
                session.getProviderId(),
                session.getApiToken(),
                invoiceId
        ).enqueue(new Callback<InvoiceDetailResponse>() {
            @Override
            public void onResponse(Call<InvoiceDetailResponse> call, Response<InvoiceDetailResponse> r) {
                progress.setVisibility(View.GONE);
                if (r.body() != null && r.body().isSuccess()) {
                    bind(r.body().getInvoice());
                } else {
                    // A body that reports failure shows the server's own message; a null body,
                    // which Retrofit returns for non-2xx replies, falls back to the generic
                    // load-failed text.
                    String msg = r.body() != null
                            ? r.body().getMessage()
                            : getString(R.string.invoice_load_failed);
                    Toast.makeText(InvoiceDetailActivity.this, msg, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<InvoiceDetailResponse> call, Throwable t) {
                progress.setVisibility(View.GONE);
                Toast.makeText(InvoiceDetailActivity.this,
                        getString(R.string.network_error, t.getMessage()),
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    private void bind(InvoiceModel inv) {
        // A success reply without an invoice is ignored, leaving the previous data and current
        // untouched.
        if (inv == null) {
            return;
        }
        current = inv;

        // Heading falls back from business name to provider name to a fixed resource string.
        String company = inv.getProviderBusiness();
        if (company.isEmpty()) {
            company = inv.getProviderName();
        }
        if (company.isEmpty()) {
            company = getString(R.string.provider_fallback);
        }
        txtVendorCompany.setText(company);

        StringBuilder vendor = new StringBuilder();
        // Only non-empty fields are listed, one per line; the provider name is left out when it
        // already serves as the heading, e.g. an empty business name makes company equal the name,
        // so it is not printed twice.
        if (!inv.getProviderName().isEmpty() && !inv.getProviderName().equalsIgnoreCase(company)) {
            vendor.append(inv.getProviderName()).append('\n');
        }
        if (!inv.getProviderAddress().isEmpty()) {
            vendor.append(inv.getProviderAddress()).append('\n');
        }
        if (!inv.getProviderCity().isEmpty()) {
            vendor.append(inv.getProviderCity()).append('\n');
        }
        if (!inv.getProviderMobile().isEmpty()) {
            vendor.append(getString(R.string.invoice_phone_prefix, inv.getProviderMobile())).append('\n');
        }
        if (!inv.getProviderEmail().isEmpty()) {
            vendor.append(inv.getProviderEmail()).append('\n');
        }
        if (!inv.getProviderGstin().isEmpty()) {
            vendor.append(getString(R.string.invoice_provider_gstin, inv.getProviderGstin()));
        }
        // trim removes the trailing newline that is left when the last field written is not the
        // GSTIN line.
        txtVendorContact.setText(vendor.toString().trim());

        txtInvoiceNumber.setText(inv.getInvoiceNumber());
        txtDateValue.setText(inv.getInvoiceDate());
        txtDueValue.setText(inv.getDueDate().isEmpty() ? "-" : inv.getDueDate());
        // Status is shown in upper case whatever case the server sends.
        txtStatusValue.setText(inv.getPaymentStatus().toUpperCase());

        StringBuilder billTo = new StringBuilder();
        // The customer name always forms the first line, even when empty; each later part adds its
        // newline in front, so no trailing newline needs trimming here.
        billTo.append(inv.getCustomerName());
        if (!inv.getCustomerMobile().isEmpty()) {
            billTo.append('\n').append(getString(R.string.invoice_phone_prefix, inv.getCustomerMobile()));
        }
        if (!inv.getCustomerEmail().isEmpty()) {
            billTo.append('\n').append(inv.getCustomerEmail());
        }
        if (!inv.getCustomerAddress().isEmpty()) {
            billTo.append('\n').append(inv.getCustomerAddress());
        }
        if (!inv.getCustomerGstin().isEmpty()) {
            billTo.append('\n').append(getString(R.string.invoice_provider_gstin, inv.getCustomerGstin()));
        }
        txtBillTo.setText(billTo.toString());

        // Clearing first is required because bind runs on every resume and after mark-paid;
        // without it the item rows would pile up on each refresh.
        itemRows.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (InvoiceModel.Item item : inv.getItems()) {
            // Inflating with the parent but attachToRoot false gives the row LinearLayout
            // parameters; the row is then added explicitly below.
            View row = inflater.inflate(R.layout.row_invoice_item_detail, itemRows, false);
            TextView desc = row.findViewById(R.id.txtItemDesc);
            TextView qty = row.findViewById(R.id.txtItemQty);
            TextView rate = row.findViewById(R.id.txtItemRate);
            TextView amount = row.findViewById(R.id.txtItemAmount);
            String descText = item.getItemName();
            if (!item.getDescription().isEmpty()) {
                // The description goes on a second line only when present.
                descText += "\n" + item.getDescription();
            }
            desc.setText(descText);
            qty.setText(formatQty(item.getQuantity()));
            rate.setText(money(item.getRate()));
            amount.setText(money(item.getAmount()));
            itemRows.addView(row);
        }

        // Both empty gives the placeholder text, only a footer gives the footer, only notes gives
        // the notes, and both gives the notes, a blank line, then the footer.
        txtNotes.setText(inv.getNotes().isEmpty()
                ? (inv.getInvoiceFooter().isEmpty() ? getString(R.string.invoice_notes_empty) : inv.getInvoiceFooter())
                : inv.getNotes() + (inv.getInvoiceFooter().isEmpty() ? "" : "\n\n" + inv.getInvoiceFooter()));

        txtSubtotal.setText(money(inv.getSubtotal()));
        txtDiscount.setText(money(inv.getDiscountAmount()));
        txtOther.setText(money(inv.getOtherCharges()));
        txtCgst.setText(taxLine(inv.getCgstPercent(), inv.getCgstAmount()));
        txtSgst.setText(taxLine(inv.getSgstPercent(), inv.getSgstAmount()));
        txtIgst.setText(taxLine(inv.getIgstPercent(), inv.getIgstAmount()));
        txtGrandTotal.setText(money(inv.getGrandTotal()));

        // The help line is blanked only when both the name and the mobile are missing; otherwise a
        // missing name falls back to the heading and a missing mobile to "-".
        if (inv.getProviderMobile().isEmpty() && inv.getProviderName().isEmpty()) {
            txtContactHelp.setText("");
        } else {
            txtContactHelp.setText(getString(R.string.invoice_contact_help,
                    inv.getProviderName().isEmpty() ? company : inv.getProviderName(),
                    inv.getProviderMobile().isEmpty() ? "-" : inv.getProviderMobile()));
        }

        // An invoice counts as cancelled if either the invoice status or the payment status says
        // so, compared without regard to case.
        boolean cancelled = "cancelled".equalsIgnoreCase(inv.getInvoiceStatus())
                || "cancelled".equalsIgnoreCase(inv.getPaymentStatus());
        boolean paid = "paid".equalsIgnoreCase(inv.getPaymentStatus());
        btnEdit.setEnabled(!cancelled);
        // Mark-paid stays available only for invoices that are neither cancelled nor already paid;
        // edit and cancel only need the invoice not to be cancelled.
        btnMarkPaid.setEnabled(!cancelled && !paid);
        btnCancel.setEnabled(!cancelled);
    }

    /**
     * Prefixes the rupee sign to the server string as given, without reformatting, e.g. "1500"
     * becomes "₹1500", not "₹1500.00"; null or empty becomes "₹0.00".
     */
    private static String money(String value) {
        if (value == null || value.isEmpty()) {
            return "\u20b90.00";
        }
        return "\u20b9" + value;
    }

    /**
     * For example, "9" and "45.00" give "9%  ₹45.00"; a missing percent prints as "0%".
     */
    private static String taxLine(String pct, String amount) {
        String p = (pct != null && !pct.isEmpty()) ? pct : "0";
        return p + "%  " + money(amount);
    }

    /**
     * Whole quantities lose their decimals: "2.00" gives "2", and "2.00001" also gives "2" because
     * it lies within the 0.0001 tolerance; "1.5" and non-numeric text come back unchanged, and
     * null or empty becomes "1".
     */
    private static String formatQty(String qty) {
        if (qty == null || qty.isEmpty()) {
            return "1";
        }
        try {
            double d = Double.parseDouble(qty);
            if (Math.abs(d - Math.rint(d)) < 0.0001) {
                return String.valueOf((long) Math.rint(d));
            }
        } catch (Exception ignored) {
        }
        return qty;
    }

    private void sharePdf() {
        if (current == null) {
            return;
        }
        try {
            // Any exception from building the PDF or starting the chooser ends in the catch below
            // and is shown through the network-error message.
            Uri uri = InvoicePdfHelper.createPdf(this, current);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("application/pdf");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.putExtra(Intent.EXTRA_SUBJECT, current.getInvoiceNumber());
            share.putExtra(Intent.EXTRA_TEXT,
                    "Invoice " + current.getInvoiceNumber() + " \u00b7 \u20b9" + current.getGrandTotal());
            // Without this grant the receiving app could not read the content Uri.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, getString(R.string.invoice_share_pdf)));
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.network_error, e.getMessage()),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends "paid" with the current grand total as the amount; no spinner is shown, and on success
     * the returned invoice is rebound, which disables the mark-paid button.
     */
    private void markPaid() {
        ProviderSession session = ProviderSession.get(this);
        RetroInstance.api().invoicePaymentStatus(
                session.getProviderId(),
                session.getApiToken(),
                invoiceId,
                "paid",
                current != null ? current.getGrandTotal() : "0"
        ).enqueue(new Callback<InvoiceDetailResponse>() {
            @Override
            public void onResponse(Call<InvoiceDetailResponse> call, Response<InvoiceDetailResponse> r) {
                if (r.body() != null && r.body().isSuccess()) {
                    Toast.makeText(InvoiceDetailActivity.this,
                            R.string.invoice_marked_paid, Toast.LENGTH_SHORT).show();
                    bind(r.body().getInvoice());
                } else {
                    String msg = r.body() != null
                            ? r.body().getMessage()
                            : getString(R.string.save_failed);
                    Toast.makeText(InvoiceDetailActivity.this, msg, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<InvoiceDetailResponse> call, Throwable t) {
                Toast.makeText(InvoiceDetailActivity.this,
                        getString(R.string.network_error, t.getMessage()),
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Only the positive button starts the cancel request; the negative button has no listener and
     * just dismisses the dialog.
     */
    private void confirmCancel() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.invoice_cancel)
                .setMessage(R.string.invoice_cancel_confirm)
                .setPositiveButton(R.string.invoice_cancel, (d, w) -> cancelInvoice())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void cancelInvoice() {
        ProviderSession session = ProviderSession.get(this);
        RetroInstance.api().invoiceCancel(
                session.getProviderId(),
                session.getApiToken(),
                invoiceId
        ).enqueue(new Callback<InvoiceDetailResponse>() {
            @Override
            public void onResponse(Call<InvoiceDetailResponse> call, Response<InvoiceDetailResponse> r) {
                if (r.body() != null && r.body().isSuccess()) {
                    Toast.makeText(InvoiceDetailActivity.this,
                            R.string.invoice_cancelled, Toast.LENGTH_SHORT).show();
                    // On success the screen closes instead of rebinding, so the cancelled invoice
                    // is not shown again here.
                    finish();
                } else {
                    String msg = r.body() != null
                            ? r.body().getMessage()
                            : getString(R.string.save_failed);
                    Toast.makeText(InvoiceDetailActivity.this, msg, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<InvoiceDetailResponse> call, Throwable t) {
                Toast.makeText(InvoiceDetailActivity.this,
                        getString(R.string.network_error, t.getMessage()),
                        Toast.LENGTH_LONG).show();
            }
        });
    }
}
