/*
 * Shows the provider's list of customer chat threads and opens the thread screen for whichever row
 * is tapped. Each load requests the inbox with the session's provider id and API token. It runs at
 * creation, on every resume and on pull-to-refresh. The callback always clears both loading
 * indicators. It then either fills the adapter and shows the empty label only when there are no
 * threads, or clears the list and shows an error text in that same label. The adapter keeps its
 * own list of rows and reports taps back through OnThreadClick.
 */
package in.fensaro.serviceprovider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.fensaro.serviceprovider.R;
import in.fensaro.serviceprovider.model.ChatInboxResponse;
import in.fensaro.serviceprovider.network.RetroInstance;
import in.fensaro.serviceprovider.storage.ProviderSession;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatInboxActivity extends AppCompatActivity {

    private ProgressBar progress;
    private TextView txtEmpty;
    private SwipeRefreshLayout swipe;
    /**
     * Filled only by loadInbox's callbacks; every outcome calls submit, so the list never keeps
     * rows from an earlier load after an error.
     */
    private InboxAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_inbox);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.inbox_title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        progress = findViewById(R.id.progress);
        txtEmpty = findViewById(R.id.txtEmpty);
        swipe = findViewById(R.id.swipe);
        RecyclerView recycler = findViewById(R.id.recycler);
        // Passes the customer id and name under the keys ChatThreadActivity reads. That screen
        // closes itself when the id is null or empty.
        adapter = new InboxAdapter(item -> {
            Intent intent = new Intent(this, ChatThreadActivity.class);
            intent.putExtra(ChatThreadActivity.EXTRA_CUSTOMER_ID, item.getCustomerUserId());
            intent.putExtra(ChatThreadActivity.EXTRA_CUSTOMER_NAME, item.getCustomerName());
            startActivity(intent);
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        // A pull already shows the swipe spinner, which is why loadInbox skips the centre progress
        // bar in that case.
        swipe.setOnRefreshListener(this::loadInbox);

        loadInbox();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, so the list reflects replies sent
        // inside a thread. On first start this comes right after the load in onCreate.
        loadInbox();
    }

    private void loadInbox() {
        ProviderSession session = ProviderSession.get(this);
        // Avoids showing two spinners at once during a pull-to-refresh.
        if (!swipe.isRefreshing()) {
            progress.setVisibility(View.VISIBLE);
        }
        // Retrofit runs the request off the main thread and delivers the callbacks on it, so they
        // can touch views directly.
        RetroInstance.api().chatInbox(session.getProviderId(), session.getApiToken())
                .enqueue(new Callback<ChatInboxResponse>() {
                    @Override
                    public void onResponse(Call<ChatInboxResponse> call, Response<ChatInboxResponse> response) {
                        // Both indicators are cleared before branching, so neither the success
                        // path nor the error path leaves a spinner running.
                        progress.setVisibility(View.GONE);
                        swipe.setRefreshing(false);
                        ChatInboxResponse body = response.body();
                        // HTTP errors, a missing body and a false success flag are all treated as
                        // failure and empty the list.
                        if (!response.isSuccessful() || body == null || !body.isSuccess()) {
                            adapter.submit(new ArrayList<>());
                            txtEmpty.setVisibility(View.VISIBLE);
                            // Uses the server's message when one is present and non-empty;
                            // otherwise it falls back to the generic inbox error string.
                            String msg = (body != null && !body.getMessage().isEmpty())
                                    ? body.getMessage()
                                    : getString(R.string.inbox_api_missing);
                            txtEmpty.setText(msg);
                            return;
                        }
                        List<ChatInboxResponse.ThreadItem> threads = body.getThreads();
                        adapter.submit(threads);
                        // The label stays hidden when there is at least one thread.
                        txtEmpty.setVisibility(threads.isEmpty() ? View.VISIBLE : View.GONE);
                        // The text is reset every time because an earlier error may have left an
                        // error message in the label.
                        txtEmpty.setText(R.string.inbox_empty);
                    }

                    @Override
                    public void onFailure(Call<ChatInboxResponse> call, Throwable t) {
                        progress.setVisibility(View.GONE);
                        swipe.setRefreshing(false);
                        // Network or conversion errors also clear the list. The toast adds the
                        // exception's message to the formatted network error string.
                        adapter.submit(new ArrayList<>());
                        txtEmpty.setVisibility(View.VISIBLE);
                        txtEmpty.setText(getString(R.string.inbox_api_missing));
                        Toast.makeText(ChatInboxActivity.this,
                                getString(R.string.network_error, t.getMessage()), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private interface OnThreadClick {
        void onClick(ChatInboxResponse.ThreadItem item);
    }

    private static class InboxAdapter extends RecyclerView.Adapter<InboxAdapter.VH> {
        private final List<ChatInboxResponse.ThreadItem> items = new ArrayList<>();
        private final OnThreadClick click;

        InboxAdapter(OnThreadClick click) {
            this.click = click;
        }

        /**
         * Replaces the whole list and redraws every row; null is treated as an empty list.
         */
        void submit(List<ChatInboxResponse.ThreadItem> data) {
            items.clear();
            if (data != null) items.addAll(data);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_chat_thread, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            ChatInboxResponse.ThreadItem item = items.get(position);
            holder.title.setText(item.getCustomerName());
            holder.subtitle.setText(item.getLastMessage());
            holder.meta.setText(item.getUpdatedAt());
            // Rebinding the listener on every bind keeps a recycled row reporting the item now at
            // its position, not the one it first showed.
            holder.itemView.setOnClickListener(v -> click.onClick(item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Looks up the three text views once per inflated row so binding does no view searches.
         */
        static class VH extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView subtitle;
            final TextView meta;

            VH(@NonNull View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.txtTitle);
                subtitle = itemView.findViewById(R.id.txtSubtitle);
                meta = itemView.findViewById(R.id.txtMeta);
            }
        }
    }
}
