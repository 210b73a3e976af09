/*
 * Parses small JSON literals with a plain Gson on the JVM and checks one model getter per
 * assertion. The assertions cover how the status and found flags are read, what a missing customer
 * type or customer name becomes, and how chat ownership, service labels and category text are
 * derived.
 */
package in.fensaro.serviceprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import in.fensaro.serviceprovider.model.CategoriesResponse;
import in.fensaro.serviceprovider.model.ChatInboxResponse;
import in.fensaro.serviceprovider.model.ChatListResponse;
import in.fensaro.serviceprovider.model.InvoiceDetailResponse;
import in.fensaro.serviceprovider.model.InvoiceLookupResponse;
import in.fensaro.serviceprovider.model.ProviderProfileResponse;
import in.fensaro.serviceprovider.model.SimpleStatusResponse;

import org.junit.Test;

/** The models read the server's JSON by their rules; plain JVM, no Android needed. */
public class ModelRulesTest {

    private static final Gson GSON = new Gson();

    private static <T> T read(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    @Test
    public void modelsReadTheServersJsonByTheirRules() {
        // Upper-case SUCCESS still counts as success, and a reply with no status at all is not a
        // success.
        assertTrue(read("{\"status\":\"SUCCESS\"}", SimpleStatusResponse.class).isSuccess());
        assertFalse(read("{\"message\":\"x\"}", SimpleStatusResponse.class).isSuccess());
        assertFalse(read("{\"status\":\"error\"}", InvoiceDetailResponse.class).isSuccess());

        // found may arrive as the string "1" or as a JSON true, and "0" reads false.
        assertTrue(read("{\"found\":\"1\"}", InvoiceLookupResponse.class).isFound());
        assertTrue(read("{\"found\":true}", InvoiceLookupResponse.class).isFound());
        assertFalse(read("{\"found\":\"0\"}", InvoiceLookupResponse.class).isFound());
        assertEquals("offline", read("{}", InvoiceLookupResponse.class).getCustomerType());

        ChatListResponse chat = read("{\"messages\":[{\"sender_role\":\"Provider\"},{\"sender_role\":\"customer\"},"
                + "{\"sender_role\":\"customer\",\"mine\":true},{}]}", ChatListResponse.class);
        // A capitalised Provider sender_role marks a message as mine. A customer message is mine
        // only when it carries mine:true, and an empty message is not mine.
        assertTrue(chat.getMessages().get(0).isMine());
        assertFalse(chat.getMessages().get(1).isMine());
        assertTrue(chat.getMessages().get(2).isMine());
        assertFalse(chat.getMessages().get(3).isMine());

        ChatInboxResponse inbox = read("{\"threads\":[{\"customer_userID\":\"42\"},"
                + "{\"customer_userID\":\"7\",\"customer_name\":\"Asha\"}]}", ChatInboxResponse.class);
        // A thread with no customer_name shows "Customer #" followed by its customer_userID.
        assertEquals("Customer #42", inbox.getThreads().get(0).getCustomerName());
        assertEquals("Asha", inbox.getThreads().get(1).getCustomerName());

        ProviderProfileResponse profile = read("{\"services\":[{\"category_name\":\"Plumbing\",\"subcategory_name\":"
                + "\"Leak repair\"},{\"category_key\":\"welder\"}]}", ProviderProfileResponse.class);
        // The category and subcategory names join with a middle dot. With neither name given, the
        // label falls back to category_key.
        assertEquals("Plumbing · Leak repair", profile.getServices().get(0).getLabel());
        assertEquals("welder", profile.getServices().get(1).getLabel());

        CategoriesResponse categories = read("{\"categories\":[{\"category_key\":\"plumber\",\"display_name\":"
                + "\"Plumber\",\"icon_emoji\":\"🔧\"},{\"category_key\":\"tutor\"}]}", CategoriesResponse.class);
        // A category's text is its icon, a space and its display name, or only its key when both
        // of those are missing.
        assertEquals("🔧 Plumber", categories.getCategories().get(0).toString());
        assertEquals("tutor", categories.getCategories().get(1).toString());
    }
}
