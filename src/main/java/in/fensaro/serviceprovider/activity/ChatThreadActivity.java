/*
 * Shows one conversation with a customer, chosen by the id extra, and lets the provider send
 * messages into it. loadMessages fetches the whole message list. Every reply or failure ends in
 * scheduleNextPoll, which queues the same runnable again after POLL_MS while the activity is
 * resumed. onResume starts that cycle and onPause cancels it. sendMessage posts the trimmed text
 * and, on success, reloads at once. The adapter replaces its rows on each load and aligns and
 * colours each bubble according to isMine.
 */
package in.fensaro.serviceprovider.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.fensaro.serviceprovider.R;
import in.fensaro.serviceprovider.model.ChatListResponse;
import in.fensaro.serviceprovider.model.ChatSendResponse;
import in.fensaro.serviceprovider.network.RetroInstance;
import in.fensaro.serviceprovider.storage.ProviderSession;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatThreadActivity extends AppCompatActivity {

    /**
     * Keys shared with ChatInboxActivity, which puts the customer id and name under them when
     * opening a thread.
     */
    public static final String EXTRA_CUSTOMER_ID = "customer_userID";
    public static final String EXTRA_CUSTOMER_NAME = "customer_name";

    /**
     * Eight seconds between message refreshes while the screen is resumed.
     */
    private static final long POLL_MS = 8000;

    private String customerId;
    private ProgressBar progress;
    private EditText edtMessage;
    private MessageAdapter adapter;
    /**
     * Bound to the main looper, so the poll runs on the UI thread like the Retrofit callbacks.
     */
    private final Handler pollHandler = new Handler(Looper.getMainLooper());
    /**
     * One fixed instance, so removeCallbacks in onPause and scheduleNextPoll matches exactly what
     * was posted.
     */
    private final Runnable pollRunnable = this::loadMessages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_thread);

        customerId = getIntent().getStringExtra(EXTRA_CUSTOMER_ID);
        String customerName = getIntent().getStringExtra(EXTRA_CUSTOMER_NAME);
        // Without a customer id nothing can be loaded or sent, so the screen closes before any
        // views are looked up.
        if (customerId == null || customerId.isEmpty()) {
            Toast.makeText(this, R.string.chat_invalid, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        if (getSupportActionBar() != null) {
            // Falls back to the generic chat title when the name extra is missing or empty.
            getSupportActionBar().setTitle(
                    customerName != null && !customerName.isEmpty() ? customerName : getString(R.string.chat_title));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        edtMessage = findViewById(R.id.edtMessage);
        progress = findViewById(R.id.progress);
        ImageButton btnSend = findViewById(R.id.btnSend);
        RecyclerView recycler = findViewById(R.id.recycler);
        adapter = new MessageAdapter();
        LinearLayoutManager lm = new LinearLayoutManager(this);
        // Anchors the rows to the bottom, so the newest message stays in view as the list fills.
        lm.setStackFromEnd(true);
        recycler.setLayoutManager(lm);
        recycler.setAdapter(adapter);

        btnSend.setOnClickListener(v -> sendMessage());
        // Immediate first load. Timed polling only begins in onResume, so the first refresh after
        // this comes POLL_MS later.
        loadMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        pollHandler.postDelayed(pollRunnable, POLL_MS);
    }

    @Override
    protected void onPause() {
        // Cancelled before the superclass call so no queued poll fires while the screen is paused.
        pollHandler.removeCallbacks(pollRunnable);
        super.onPause();
    }

    private void scheduleNextPoll() {
        // A reply that lands after onPause or destroy schedules nothing; onResume starts polling.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) return;
        // Removing first keeps at most one poll queued. For example, if a post-send reload and a
        // timed poll both reply, the second reply replaces the first one's pending post instead of
        // adding another.
        pollHandler.removeCallbacks(pollRunnable);
        pollHandler.postDelayed(pollRunnable, POLL_MS);
    }

    private void loadMessages() {
        // Skipped once the activity is closing, which also stops a poll that was still queued when
        // finish was called.
        if (isFinishing()) return;
        ProviderSession session = ProviderSession.get(this);
        // A logged-out session cannot authenticate the request, so the screen shows an error and
        // closes.
        if (!session.isLoggedIn()) {
            Toast.makeText(this, R.string.chat_invalid, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        RetroInstance.api().chatList(session.getProviderId(), session.getApiToken(), customerId)
                .enqueue(new Callback<ChatListResponse>() {
                    @Override
                    public void onResponse(Call<ChatListResponse> call, Response<ChatListResponse> response) {
                        // Replies can arrive after finish; they are dropped so no views are
                        // updated and no new poll is queued.
                        if (isFinishing()) return;
                        progress.setVisibility(View.GONE);
                        ChatListResponse body = response.body();
                        // An error reply keeps the messages already shown and simply tries again
                        // on the next poll.
                        if (!response.isSuccessful() || body == null || !body.isSuccess()) {
                            scheduleNextPoll();
                            return;
                        }
                        adapter.submit(body.getMessages());
                        scheduleNextPoll();
                    }

                    @Override
                    public void onFailure(Call<ChatListResponse> call, Throwable t) {
                        if (isFinishing()) return;
                        // Network failures are silent here; the progress bar is hidden and the
                        // next poll retries.
                        progress.setVisibility(View.GONE);
                        scheduleNextPoll();
                    }
                });
    }

    private void sendMessage() {
        // Leading and trailing whitespace is removed, so a message of only spaces sends nothing.
        String text = edtMessage.getText().toString().trim();
        if (text.isEmpty()) return;
        ProviderSession session = ProviderSession.get(this);
        if (!session.isLoggedIn()) {
            Toast.makeText(this, R.string.chat_invalid, Toast.LENGTH_SHORT).show();
            return;
        }
        // The input is cleared as soon as the request is queued, before the server replies.
        edtMessage.setText("");
        RetroInstance.api().chatSend(session.getProviderId(), session.getApiToken(), customerId, text)
                .enqueue(new Callback<ChatSendResponse>() {
                    @Override
                    public void onResponse(Call<ChatSendResponse> call, Response<ChatSendResponse> response) {
                        if (isFinishing()) return;
                        ChatSendResponse body = response.body();
                        if (!response.isSuccessful() || body == null || !body.isSuccess()) {
                            // The server's message is shown if it has one; otherwise the generic
                            // send-failed text is used.
                            String msg = body != null && !TextUtils.isEmpty(body.getMessage())
                                    ? body.getMessage()
                                    : getString(R.string.chat_send_failed);
                            Toast.makeText(ChatThreadActivity.this, msg, Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Reloads right away so the sent message appears without waiting for the
                        // poll. This reload's reply also re-queues the poll.
                        loadMessages();
                    }

                    @Override
                    public void onFailure(Call<ChatSendResponse> call, Throwable t) {
                        if (isFinishing()) return;
                        // Guards against a null throwable or message so the formatted error string
                        // gets an empty detail instead of null.
                        String detail = t != null && t.getMessage() != null ? t.getMessage() : "";
                        Toast.makeText(ChatThreadActivity.this,
                                getString(R.string.network_error, detail), Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private static class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.VH> {

        private final List<ChatListResponse.ChatMessage> items = new ArrayList<>();

        /**
         * Replaces the whole list with the latest server copy; null becomes an empty list.
         */
        void submit(List<ChatListResponse.ChatMessage> data) {
            items.clear();
            if (data != null) items.addAll(data);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_chat_message, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            ChatListResponse.ChatMessage msg = items.get(position);
            holder.txtMessage.setText(msg.getMessageText());
            holder.txtTime.setText(msg.getCreatedAt());

            // Only LinearLayout and FrameLayout parameters carry a gravity field, so other types
            // keep their alignment unchanged.
            ViewGroup.LayoutParams lp = holder.bubble.getLayoutParams();
            int align = msg.isMine() ? Gravity.END : Gravity.START;
            if (lp instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) lp).gravity = align;
            } else if (lp instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) lp).gravity = align;
            }
            // Setting the parameters back makes the view lay out again with the new gravity.
            holder.bubble.setLayoutParams(lp);

            // Both branches set the background and both text colours, so a recycled row never
            // keeps the styling of the other sender.
            if (msg.isMine()) {
                holder.bubble.setBackgroundResource(R.drawable.bg_chat_mine);
                holder.txtMessage.setTextColor(Color.WHITE);
                // ARGB white with alpha 0xCC (204 of 255, about 80% opaque), giving the time a
                // softer look on the sender's own bubble.
                holder.txtTime.setTextColor(0xCCFFFFFF);
            } else {
                holder.bubble.setBackgroundResource(R.drawable.bg_chat_other);
                holder.txtMessage.setTextColor(0xFF1A1A1A);
                holder.txtTime.setTextColor(0xFF828282);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class VH extends RecyclerView.ViewHolder {
            /**
             * Typed as LinearLayout, so the bubble view in the row layout has to be a
             * LinearLayout.
             */
            final LinearLayout bubble;
            final TextView txtMessage;
            final TextView txtTime;

            VH(@NonNull View itemView) {
                super(itemView);
                bubble = itemView.findViewById(R.id.bubble);
                txtMessage = itemView.findViewById(R.id.txtMessage);
                txtTime = itemView.findViewById(R.id.txtTime);
            }
        }
    }
}
