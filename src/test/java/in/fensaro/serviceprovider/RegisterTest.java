/*
 * Exercises registration from the login screen's link through to a signed-in home screen. It waits
 * for the categories spinner to fill from the server before filling in the form. The tests cover a
 * sign-up that lands on MainActivity with a session, the local checks that refuse the form before
 * any request is sent, and the server's refusal of a mobile number already in use.
 */
package in.fensaro.serviceprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import in.fensaro.serviceprovider.activity.LoginActivity;
import in.fensaro.serviceprovider.activity.MainActivity;
import in.fensaro.serviceprovider.activity.RegisterActivity;
import in.fensaro.serviceprovider.storage.ProviderSession;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterTest extends AppTestBase {

    /** Opens the register screen from login's link and waits for the categories. */
    private Activity openRegister() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txtRegister).performClick();
        Intent intent = nextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        Activity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        Spinner categories = register.findViewById(R.id.spinnerCategory);
        // Three entries means the category request has answered. The tests rely on index 1 being
        // Electrician.
        idleUntil(() -> categories.getCount() == 3);
        return register;
    }

    /**
     * Business and city are fixed, and each call retypes all five fields, so a later fill
     * overwrites an earlier one.
     */
    private static void fill(Activity register, String name, String mobile, String password) {
        View root = register.getWindow().getDecorView();
        type(root, R.id.edtName, name);
        type(root, R.id.edtMobile, mobile);
        type(root, R.id.edtPassword, password);
        type(root, R.id.edtBusiness, "Meena Electricals");
        type(root, R.id.edtCity, "Nashik");
    }

    @Test
    public void registeringSignsInAndGreetsTheNewProvider() throws Exception {
        Activity register = openRegister();
        // The typed mobile contains a space, while the stored mobile asserted below has digits
        // only.
        fill(register, "Meena Rao", "99887 76655", "power123");
        Spinner categories = register.findViewById(R.id.spinnerCategory);
        // The spinner shows the icon and display name, while the server stores the key
        // electrician.
        categories.setSelection(1);
        assertEquals("💡 Electrician", categories.getSelectedItem().toString());
        register.findViewById(R.id.btnRegister).performClick();

        idleUntil(register::isFinishing);
        Intent home = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        ProviderSession session = ProviderSession.get(app());
        assertEquals("9988776655", server.provider(session.getProviderId()).get("mobile").getAsString());
        assertEquals("electrician", server.provider(session.getProviderId()).get("category_key").getAsString());
        Activity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        assertEquals("Hello, Meena Rao", text(main.getWindow().getDecorView(), R.id.txtGreeting));

        // "Have an account" closes the screen, back to login below it.
        Activity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        again.findViewById(R.id.txtLogin).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void formChecksStopBeforeAnyRequest() throws Exception {
        Activity register = openRegister();
        // Each form check is tried on its own: an empty name first, then a three-character
        // password, and each is answered by its own toast.
        fill(register, "", "9988776655", "power123");
        register.findViewById(R.id.btnRegister).performClick();
        assertEquals(app().getString(R.string.error_name), awaitToast());

        fill(register, "Meena Rao", "9988776655", "pow");
        register.findViewById(R.id.btnRegister).performClick();
        assertEquals(app().getString(R.string.error_password_short), awaitToast());

        // Without the server no category loads, so none can be chosen.
        stopServer();
        Activity noCategories = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The network error text is matched by its prefix, formatted with an empty detail, because
        // the failure detail varies.
        assertTrue(awaitToast().startsWith(app().getString(R.string.network_error, "")));
        fill(noCategories, "Meena Rao", "9988776655", "power123");
        noCategories.findViewById(R.id.btnRegister).performClick();
        // The category check still refuses the form even though the name, mobile and password all
        // pass.
        assertEquals(app().getString(R.string.error_category), awaitToast());
    }

    @Test
    public void takenMobileShowsTheServersRefusal() throws Exception {
        Activity register = openRegister();
        fill(register, "Someone Else", SEED_MOBILE, "power123");
        register.findViewById(R.id.btnRegister).performClick();

        assertEquals("This mobile number is already registered", awaitToast());
        // After the refusal the button is enabled again, so the user can correct the form and
        // resend.
        assertTrue(register.findViewById(R.id.btnRegister).isEnabled());
    }
}
