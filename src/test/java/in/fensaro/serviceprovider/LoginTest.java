package in.fensaro.serviceprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import in.fensaro.serviceprovider.activity.LoginActivity;
import in.fensaro.serviceprovider.activity.MainActivity;
import in.fensaro.serviceprovider.storage.ProviderSession;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTestBase {

    @Test
    public void loginWithSeededAccountSavesSessionAndOpensHome() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login.getWindow().getDecorView(), R.id.edtMobile, "98765 43210");
        type(login.getWindow().getDecorView(), R.id.edtPassword, SEED_PASSWORD);
        login.findViewById(R.id.btnLogin).performClick();

        idleUntil(login::isFinishing);
        Intent next = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ProviderSession session = ProviderSession.get(app());
        assertTrue(session.isLoggedIn());
        assertEquals(SEED_PROVIDER_ID, session.getProviderId());
        assertEquals("Ravi Kumar", session.getFullName());
    }
}
