/*
 * Shows the provider's invoices from the server in a scrolling list that reloads on every resume,
 * on pull-to-refresh and after a pause in typing in the search box. Each load sends the current
 * search text from pendingQuery with the provider id and token from ProviderSession, and a
 * successful reply replaces the adapter's rows. A row tap opens the detail screen, the floating
 * button opens the editor and a menu item opens invoice settings.
 */
package in.fensaro.serviceprovider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.fensaro.serviceprovider.R;
import in.fensaro.serviceprovider.model.InvoiceListResponse;
import in.fensaro.serviceprovider.model.InvoiceModel;
import in.fensaro.serviceprovider.network.RetroInstance;
import in.fensaro.serviceprovider.storage.ProviderSession;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Invoice list with text search and invoice creation. */
public class InvoiceListActivity extends AppCompatActivity {

    private ProgressBar progress;
    private TextView txtEmpty;
    private SwipeRefreshLayout swipe;
    private EditText edtSearch;
    private InvoiceAdapter adapter;
    /**
     * Latest trimmed search text, written by the text watcher and read by loadInvoices; its
     * callback compares the text it sent against this field to spot a stale reply. It starts
     * empty, so the first load asks with an empty query.
     */
    private String pendingQuery = "";
    /**
     * A single shared Runnable, so removeCallbacks in the text watcher can cancel the load
     * scheduled earlier; a new lambda on each keystroke would never match the queued one.
     */
    private final Runnable searchRunnable = this::loadInvoices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_list);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.invoice_history);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        progress = findViewById(R.id.progress);
        txtEmpty = findViewById(R.id.txtEmpty);
        swipe = findViewById(R.id.swipe);
        edtSearch = findViewById(R.id.edtSearch);
        FloatingActionButton fabCreate = findViewById(R.id.fabCreate);
        RecyclerView recycler = findViewById(R.id.recycler);

        // A row tap opens the detail screen, passing the invoice id under its extra.
        adapter = new InvoiceAdapter(item -> {
            Intent intent = new Intent(this, InvoiceDetailActivity.class);
            intent.putExtra(InvoiceDetailActivity.EXTRA_INVOICE_ID, item.getInvoiceId());
            startActivity(intent);
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);

        // Pull-to-refresh reuses loadInvoices; because the swipe spinner is already showing, the
        // separate progress bar stays hidden.
        swipe.setOnRefreshListener(this::loadInvoices);
        fabCreate.setOnClickListener(v -> startActivity(new Intent(this, InvoiceEditActivity.class)));

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // A null Editable counts as an empty search.
                pendingQuery = s != null ? s.toString().trim() : "";
                // Debounce: each change cancels the pending load and schedules a fresh one 450 ms
                // later, so typing "abc" quickly sends only one request, with "abc".
                edtSearch.removeCallbacks(searchRunnable);
                edtSearch.postDelayed(searchRunnable, 450);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, such as after creating an invoice, and also gives
        // the first load after onCreate.
        loadInvoices();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds one item with id 101; onOptionsItemSelected matches the same id, so both must
        // change together.
        menu.add(0, 101, 0, R.string.invoice_settings);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 101) {
            startActivity(new Intent(this, InvoiceSettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadInvoices() {
        ProviderSession session = ProviderSession.get(this);
        // The centre progress bar shows only when the pull-to-refresh spinner is not already
        // visible.
        if (!swipe.isRefreshing()) progress.setVisibility(View.VISIBLE);
        // Copies the query at send time, so the callback can tell whether the search text changed
        // while the request ran.
        String query = pendingQuery;
        RetroInstance.api().invoiceList(session.getProviderId(), session.getApiToken(),
                query, "", "", "", "1", "100")
                .enqueue(new Callback<InvoiceListResponse>() {
                    @Override
                    public void onResponse(Call<InvoiceListResponse> call, Response<InvoiceListResponse> response) {
                        // A reply for an older search text is dropped; the load for the newer one
                        // is already scheduled.
                        if (!query.equals(pendingQuery)) return;
                        progress.setVisibility(View.GONE);
                        swipe.setRefreshing(false);
                        // A non-2xx reply has a null body in Retrofit, so it falls to the else
                        // branch along with replies whose success flag is false.
                        if (response.body() != null && response.body().isSuccess()) {
                            List<InvoiceModel> list = response.body().getInvoices();
                            adapter.setItems(list);
                            // The empty-state text shows only when the successful reply holds no
                            // invoices.
                            txtEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                        } else {
                            String msg = response.body() != null ? response.body().getMessage()
                                    : getString(R.string.invoice_load_failed);
                            Toast.makeText(InvoiceListActivity.this, msg, Toast.LENGTH_LONG).show();
                            // After a failed reply the old rows stay on screen, and the empty text
                            // shows only if none are left.
                            txtEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<InvoiceListResponse> call, Throwable t) {
                        // Unlike onResponse there is no query check here, so a failure of an older
                        // search still hides both spinners and shows its toast.
                        progress.setVisibility(View.GONE);
                        swipe.setRefreshing(false);
                        Toast.makeText(InvoiceListActivity.this,
                                getString(R.string.network_error, t.getMessage()),
                                Toast.LENGTH_LONG).show();
                        txtEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * Keeps its own list, replaced as a whole by setItems, and reports row taps through Listener.
     */
    private static class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.Holder> {
        interface Listener { void onClick(InvoiceModel item); }
        private final List<InvoiceModel> items = new ArrayList<>();
        private final Listener listener;

        InvoiceAdapter(Listener listener) {
            this.listener = listener;
        }

        /**
         * Clears and then copies, so the adapter never holds the caller's list; a null list leaves
         * it empty, and notifyDataSetChanged redraws every row.
         */
        void setItems(List<InvoiceModel> list) {
            items.clear();
            if (list != null) items.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_invoice, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            InvoiceModel item = items.get(position);
            holder.txtInvoiceNumber.setText(item.getInvoiceNumber());
            // The mobile number is appended after a " · " separator only when it is non-empty,
            // giving "name · mobile" or just "name".
            holder.txtCustomer.setText(item.getCustomerName()
                    + (item.getCustomerMobile().isEmpty() ? "" : " · " + item.getCustomerMobile()));
            holder.txtDate.setText(item.getInvoiceDate());
            holder.txtTotal.setText("₹ " + item.getGrandTotal());
            // The status is shown upper-cased, so "paid" becomes "PAID".
            holder.txtPaymentStatus.setText(item.getPaymentStatus().toUpperCase());
            // The click listener is set again on each bind, so a recycled row always reports the
            // item it currently shows.
            holder.itemView.setOnClickListener(v -> listener.onClick(item));
        }

        @Override
        public int getItemCount() { return items.size(); }

        /**
         * Looks up the five text views once per inflated row, so binding does no view searches.
         */
        static class Holder extends RecyclerView.ViewHolder {
            final TextView txtInvoiceNumber;
            final TextView txtCustomer;
            final TextView txtDate;
            final TextView txtTotal;
            final TextView txtPaymentStatus;

            Holder(View itemView) {
                super(itemView);
                txtInvoiceNumber = itemView.findViewById(R.id.txtInvoiceNumber);
                txtCustomer = itemView.findViewById(R.id.txtCustomer);
                txtDate = itemView.findViewById(R.id.txtDate);
                txtTotal = itemView.findViewById(R.id.txtTotal);
                txtPaymentStatus = itemView.findViewById(R.id.txtPaymentStatus);
            }
        }
    }
}
