/*
 * Tests the login screen against the test server. A successful login stores the session and opens
 * home, a stored session skips the form, local checks reject bad input before any request, and
 * server refusals and network failures are reported by toast. A last test checks that debug builds
 * log API requests.
 */
package in.fensaro.serviceprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import in.fensaro.serviceprovider.activity.LoginActivity;
import in.fensaro.serviceprovider.activity.MainActivity;
import in.fensaro.serviceprovider.network.RetroInstance;
import in.fensaro.serviceprovider.storage.ProviderSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class LoginTest extends AppTestBase {

    /**
     * Opens a fresh login screen, fills both fields and presses login; any request finishes later,
     * so callers wait on its effects.
     */
    private Activity typeAndLogin(String mobile, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = login.getWindow().getDecorView();
        type(root, R.id.edtMobile, mobile);
        type(root, R.id.edtPassword, password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    @Test
    public void loginWithSeededAccountSavesSessionAndOpensHome() throws Exception {
        // The mobile is typed with a space in it, and the login still succeeds.
        Activity login = typeAndLogin("98765 43210", SEED_PASSWORD);

        idleUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        ProviderSession session = ProviderSession.get(app());
        assertTrue(session.isLoggedIn());
        assertEquals(SEED_PROVIDER_ID, session.getProviderId());
        assertEquals("Ravi Kumar", session.getFullName());
    }

    @Test
    public void savedSessionGoesStraightToHome() throws Exception {
        signIn();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void formChecksStopBeforeAnyRequest() throws Exception {
        // Nine digits fail the mobile check and an empty password fails the password check;
        // neither attempt stores a session.
        typeAndLogin("98765 4321", SEED_PASSWORD);
        assertEquals(app().getString(R.string.error_mobile), awaitToast());

        typeAndLogin(SEED_MOBILE, "");
        assertEquals(app().getString(R.string.error_password), awaitToast());
        assertFalse(ProviderSession.get(app()).isLoggedIn());
    }

    @Test
    public void serverRefusalShowsItsMessage() throws Exception {
        Activity login = typeAndLogin(SEED_MOBILE, "wrong-password");

        // The server's refusal text is shown word for word, and the screen stays open with the
        // login button usable again.
        assertEquals("Wrong mobile number or password", awaitToast());
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.btnLogin).isEnabled());
        assertFalse(ProviderSession.get(app()).isLoggedIn());
    }

    @Test
    public void networkFailureShowsNetworkError() throws Exception {
        stopServer();
        typeAndLogin(SEED_MOBILE, SEED_PASSWORD);

        String prefix = app().getString(R.string.network_error, "");
        assertTrue(awaitToast().startsWith(prefix));
    }

    @Test
    public void requestsAreLoggedInDebugBuilds() throws Exception {
        assertTrue(BuildConfig.DEBUG);
        // Calls the API directly; the request must appear under this log tag as the method, then a
        // URL ending in the login path.
        RetroInstance.api().providerLogin(SEED_MOBILE, SEED_PASSWORD).execute();

        boolean logged = ShadowLog.getLogsForTag("ServiceProviderAPI").stream()
                .anyMatch(l -> l.msg.startsWith("POST ") && l.msg.endsWith("/provider_api_teamtask/api_fs_provider_login"));
        assertTrue(logged);
    }
}
