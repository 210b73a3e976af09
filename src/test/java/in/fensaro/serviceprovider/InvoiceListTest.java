/*
 * Covers the invoice list with its search, pull-to-refresh and navigation, the empty state, and
 * the invoice settings form. Invoices are created on the test server first and the screens load
 * them after setup, so each test waits on the adapter count or a view's state before it checks
 * rows.
 */
package in.fensaro.serviceprovider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;

import in.fensaro.serviceprovider.activity.InvoiceDetailActivity;
import in.fensaro.serviceprovider.activity.InvoiceEditActivity;
import in.fensaro.serviceprovider.activity.InvoiceListActivity;
import in.fensaro.serviceprovider.activity.InvoiceSettingsActivity;
import in.fensaro.serviceprovider.model.InvoiceModel;
import in.fensaro.serviceprovider.storage.ProviderSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

public class InvoiceListTest extends AppTestBase {

    /**
     * One item of 2 × 150, so an invoice without tax totals 300.00.
     */
    private static final String ITEMS = "[{\"item_name\":\"Tap washer\",\"quantity\":2,\"rate\":150}]";

    @Test
    public void listSearchRefreshAndOpen() throws Exception {
        ProviderSession session = signIn();
        createInvoice(session, "Asha Verma", "9811122233", ITEMS, "9", "unpaid");
        InvoiceModel imran = createInvoice(session, "Imran Shaikh", "9822233344", ITEMS, "0", "paid");
        Activity list = Robolectric.buildActivity(InvoiceListActivity.class).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recycler);
        idleUntil(() -> recycler.getAdapter().getItemCount() == 2);

        // Newest first.
        View first = row(recycler, 0);
        // The invoice created last comes first; the list writes its total with a space after the
        // rupee sign, unlike the detail screen.
        assertEquals(imran.getInvoiceNumber(), text(first, R.id.txtInvoiceNumber));
        assertEquals("Imran Shaikh · 9822233344", text(first, R.id.txtCustomer));
        assertEquals("₹ 300.00", text(first, R.id.txtTotal));
        assertEquals("PAID", text(first, R.id.txtPaymentStatus));

        type(list.getWindow().getDecorView(), R.id.edtSearch, "asha");
        // Advances the main looper by 500 ms so that a search scheduled after typing gets to run;
        // the lowercase "asha" still matches the capitalised name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        idleUntil(() -> recycler.getAdapter().getItemCount() == 1);
        assertEquals("Asha Verma · 9811122233", text(row(recycler, 0), R.id.txtCustomer));

        // Pull to refresh keeps the filter and shows what the server has now.
        createInvoice(session, "Asha Verma", "9811122233", ITEMS, "0", "unpaid");
        SwipeRefreshLayout swipe = list.findViewById(R.id.swipe);
        // The private listener of SwipeRefreshLayout is called directly to refresh without a swipe
        // gesture; the reload keeps the "asha" filter, so both matching invoices are listed.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        idleUntil(() -> recycler.getAdapter().getItemCount() == 2);

        // Row 1 is the older of the two matches, which is the first invoice in the server's list.
        row(recycler, 1).performClick();
        Intent detail = nextStartedActivity();
        assertEquals(InvoiceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(server.invoices(SEED_PROVIDER_ID).get(0).get("invoice_id").getAsString(),
                detail.getStringExtra(InvoiceDetailActivity.EXTRA_INVOICE_ID));

        list.findViewById(R.id.fabCreate).performClick();
        assertEquals(InvoiceEditActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // The options-menu item with id 101 opens the settings screen.
        shadowOf(list).clickMenuItem(101);
        assertEquals(InvoiceSettingsActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyListShowsItsMessage() throws Exception {
        signIn();
        Activity list = Robolectric.buildActivity(InvoiceListActivity.class).setup().get();
        View empty = list.findViewById(R.id.txtEmpty);
        // With no invoices, the empty message becomes visible once loading ends.
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(app().getString(R.string.invoice_empty), text(list.getWindow().getDecorView(), R.id.txtEmpty));
    }

    @Test
    public void settingsLoadAndSave() throws Exception {
        signIn();
        Activity settings = Robolectric.buildActivity(InvoiceSettingsActivity.class).setup().get();
        View root = settings.getWindow().getDecorView();
        idleUntil(() -> !text(root, R.id.edtBusiness).isEmpty());
        assertEquals("Ravi Plumbing Works", text(root, R.id.edtBusiness));
        assertEquals(SEED_MOBILE, text(root, R.id.edtMobile));

        // Only GSTIN and footer are changed; the saved settings still carry the loaded address, so
        // untouched fields are saved with their loaded values.
        type(root, R.id.edtGstin, "27ABCDE1234F1Z5");
        type(root, R.id.edtFooter, "Thank you for choosing us");
        settings.findViewById(R.id.btnSave).performClick();

        idleUntil(settings::isFinishing);
        assertEquals(app().getString(R.string.invoice_settings_saved), awaitToast());
        JsonObject saved = server.provider(SEED_PROVIDER_ID).getAsJsonObject("settings");
        assertEquals("27ABCDE1234F1Z5", saved.get("gstin").getAsString());
        assertEquals("Thank you for choosing us", saved.get("footer_text").getAsString());
        assertEquals("12 MG Road", saved.get("address_line").getAsString());
    }
}
