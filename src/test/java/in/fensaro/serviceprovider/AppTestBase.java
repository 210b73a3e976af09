package in.fensaro.serviceprovider;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import in.fensaro.serviceprovider.model.InvoiceModel;
import in.fensaro.serviceprovider.model.ProviderAuthResponse;
import in.fensaro.serviceprovider.network.RetroInstance;
import in.fensaro.serviceprovider.storage.ProviderSession;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.function.BooleanSupplier;

import server.ProviderStubServer;

/**
 * Runs the app under Robolectric against the stand-in server, started once in-process on a free
 * port and seeded afresh before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The seeded provider account. */
    protected static final String SEED_MOBILE = "9876543210";
    protected static final String SEED_PASSWORD = "secret123";
    protected static final String SEED_PROVIDER_ID = "101";

    protected static ProviderStubServer server;
    private static int port;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            // After stopServer the same port is taken again: the app's client keeps its base.
            server = ProviderStubServer.start(port);
            port = URI.create(server.baseUrl()).getPort();
            System.setProperty(RetroInstance.BASE_URL_OVERRIDE, server.baseUrl());
        }
        server.reset();
    }

    /** Takes the server away, so that requests fail as without a network. */
    protected static void stopServer() {
        server.stop();
        server = null;
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs the seeded provider in as login does, without its screen. */
    protected ProviderSession signIn() throws Exception {
        ProviderAuthResponse auth = RetroInstance.api().providerLogin(SEED_MOBILE, SEED_PASSWORD).execute().body();
        ProviderSession session = ProviderSession.get(app());
        session.saveAuth(auth.getProviderId(), auth.getApiToken(), auth.getFullName(), SEED_MOBILE,
                auth.getCategoryKey(), auth.getBusinessName());
        return session;
    }

    /** Saves an invoice through the app's own call, as the edit screen does. */
    protected static InvoiceModel createInvoice(ProviderSession s, String customer, String mobile,
                                                String itemsJson, String cgst, String payment) throws Exception {
        return RetroInstance.api().invoiceCreate(s.getProviderId(), s.getApiToken(), "", customer, mobile, "",
                "", "", "", "2026-12-01", "", "", "0", "0", cgst, cgst, "0", "0", payment, "0", itemsJson)
                .execute().body().getInvoice();
    }

    /** Runs the main looper until the condition holds, as replies arrive; fails after 10 s. */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Waits for a toast and gives its text; the next call waits for a newer one. */
    protected static String awaitToast() throws InterruptedException {
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    protected Intent nextStartedActivity() {
        return shadowOf(app()).getNextStartedActivity();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Lays the list out on a phone-sized screen and gives the row at that position. */
    protected static View row(RecyclerView recycler, int position) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler.getChildAt(position);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
