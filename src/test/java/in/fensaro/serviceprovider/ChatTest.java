/*
 * Drives the chat inbox and thread screens with the seeded provider signed in. The tests cover
 * listing threads and opening one with its extras, loading a thread, sending a message, and
 * polling across pause and resume. They also check that a thread screen opened without a customer
 * closes. Looper time is advanced with idleFor so that scheduled work runs, and idleUntil then
 * waits for the network replies, which arrive on other threads.
 */
package in.fensaro.serviceprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import in.fensaro.serviceprovider.activity.ChatInboxActivity;
import in.fensaro.serviceprovider.activity.ChatThreadActivity;
import in.fensaro.serviceprovider.network.RetroInstance;
import in.fensaro.serviceprovider.storage.ProviderSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class ChatTest extends AppTestBase {

    @Test
    public void inboxListsThreadsAndOpensOne() throws Exception {
        signIn();
        // setup drives the activity through create, start and resume, so its load begins here.
        Activity inbox = Robolectric.buildActivity(ChatInboxActivity.class).setup().get();
        RecyclerView recycler = inbox.findViewById(R.id.recycler);
        // A count of 1 follows from the server seed reset before each test.
        idleUntil(() -> recycler.getAdapter().getItemCount() == 1);

        View thread = row(recycler, 0);
        assertEquals("Asha Verma", text(thread, R.id.txtTitle));
        assertEquals("Yes, I can come at 4 pm.", text(thread, R.id.txtSubtitle));
        assertEquals("2026-12-16 10:20:00", text(thread, R.id.txtMeta));
        // Robolectric records the started activity instead of launching it, so nextStartedActivity
        // can inspect the intent.
        thread.performClick();
        Intent open = nextStartedActivity();
        assertEquals(ChatThreadActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("501", open.getStringExtra(ChatThreadActivity.EXTRA_CUSTOMER_ID));
        assertEquals("Asha Verma", open.getStringExtra(ChatThreadActivity.EXTRA_CUSTOMER_NAME));
    }

    @Test
    public void threadLoadsSendsAndPolls() throws Exception {
        ProviderSession session = signIn();
        Intent intent = new Intent(app(), ChatThreadActivity.class)
                .putExtra(ChatThreadActivity.EXTRA_CUSTOMER_ID, "501")
                .putExtra(ChatThreadActivity.EXTRA_CUSTOMER_NAME, "Asha Verma");
        // The controller is kept so that the test can pause and resume the screen later.
        ActivityController<ChatThreadActivity> controller =
                Robolectric.buildActivity(ChatThreadActivity.class, intent).setup();
        Activity thread = controller.get();
        RecyclerView recycler = thread.findViewById(R.id.recycler);
        idleUntil(() -> recycler.getAdapter().getItemCount() == 2);
        assertEquals("Can you fix a leaking tap today?", text(row(recycler, 0), R.id.txtMessage));

        // Surrounding spaces are typed on purpose: the list below must show the trimmed text, and
        // the field must be empty at once, before any reply.
        type(thread.getWindow().getDecorView(), R.id.edtMessage, "  On my way  ");
        thread.findViewById(R.id.btnSend).performClick();
        assertEquals("", text(thread.getWindow().getDecorView(), R.id.edtMessage));
        idleUntil(() -> recycler.getAdapter().getItemCount() == 3);
        assertEquals("On my way", text(row(recycler, 2), R.id.txtMessage));

        // A message sent from elsewhere shows up at the next poll.
        RetroInstance.api().chatSend(session.getProviderId(), session.getApiToken(), "501", "Bringing spares").execute();
        // Advances the main looper's clock by 8 s so that scheduled work within that span runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        idleUntil(() -> recycler.getAdapter().getItemCount() == 4);
        assertEquals("Bringing spares", text(row(recycler, 3), R.id.txtMessage));

        // A poll's reply that lands after the screen pauses schedules no further poll.
        RetroInstance.api().chatSend(session.getProviderId(), session.getApiToken(), "501", "Tap fixed").execute();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        // The poll was fired before the pause, so its reply still lands afterwards and the count
        // reaches 5.
        controller.pause();
        idleUntil(() -> recycler.getAdapter().getItemCount() == 5);
        RetroInstance.api().chatSend(session.getProviderId(), session.getApiToken(), "501", "Invoice sent").execute();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        // The sleep gives any stray request time to return; a count still at 5 shows that no poll
        // ran while paused.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, recycler.getAdapter().getItemCount());
        // Resuming polls again.
        controller.resume();
        // After resume, 8 s of looper time again brings in the message sent during the pause,
        // making 6.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        idleUntil(() -> recycler.getAdapter().getItemCount() == 6);
    }

    @Test
    public void aThreadWithoutCustomerCloses() throws Exception {
        signIn();
        // Built with no extras at all, so the screen has no customer id.
        Activity thread = Robolectric.buildActivity(ChatThreadActivity.class).setup().get();
        // The screen is already finishing when setup returns.
        assertTrue(thread.isFinishing());
        assertEquals(app().getString(R.string.chat_invalid), awaitToast());
    }
}
