/*
 * Drives the provider home screen, its online switch and the location heartbeat service under
 * Robolectric, against the test server the base class provides. Each test signs in, builds
 * MainActivity, and then checks its views, the stored ProviderSession and the services or
 * activities the shadow application records as started or stopped. Fine-location permission is
 * granted or withheld per test, because the switch can only go online with it. The heartbeat test
 * follows one GPS fix from the simulated LocationManager to the server record and back onto the
 * home screen.
 */
package in.fensaro.serviceprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;

import in.fensaro.serviceprovider.activity.ChatInboxActivity;
import in.fensaro.serviceprovider.activity.InvoiceListActivity;
import in.fensaro.serviceprovider.activity.LoginActivity;
import in.fensaro.serviceprovider.activity.MainActivity;
import in.fensaro.serviceprovider.activity.ProfileActivity;
import in.fensaro.serviceprovider.service.LocationHeartbeatService;
import in.fensaro.serviceprovider.storage.ProviderSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class HomeTest extends AppTestBase {

    /**
     * Clicks the view in the given activity and returns the class name of the next activity
     * recorded as started.
     */
    private String opened(int viewId, Activity main) {
        main.findViewById(viewId).performClick();
        return nextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeGreetsSwitchesOnlineAndOfflineAndOpensTheOtherScreens() throws Exception {
        signIn();
        // The grant comes before the activity is built so that the switch click below can go
        // online; the second test shows the same click leaving the switch off without it.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView status = main.findViewById(R.id.txtStatus);
        // A fresh session starts offline with no recorded fix, so the status and last-GPS lines
        // show their default texts.
        assertEquals("Hello, Ravi Kumar", text(main.getWindow().getDecorView(), R.id.txtGreeting));
        assertEquals(app().getString(R.string.status_offline), status.getText().toString());
        assertEquals(app().getString(R.string.last_gps_none), text(main.getWindow().getDecorView(), R.id.txtLastGps));

        // Going online changes the label and its color, persists the flag in the session and
        // starts the heartbeat service.
        main.findViewById(R.id.switchOnline).performClick();
        assertEquals(app().getString(R.string.status_online), status.getText().toString());
        assertEquals(ContextCompat.getColor(app(), R.color.status_online), status.getCurrentTextColor());
        assertTrue(ProviderSession.get(app()).isOnline());
        assertEquals(LocationHeartbeatService.class.getName(),
                shadowOf(app()).getNextStartedService().getComponent().getClassName());

        // The second click undoes each effect, and the service now appears as stopped rather than
        // started.
        main.findViewById(R.id.switchOnline).performClick();
        assertEquals(app().getString(R.string.status_offline), status.getText().toString());
        assertEquals(ContextCompat.getColor(app(), R.color.status_offline), status.getCurrentTextColor());
        assertFalse(ProviderSession.get(app()).isOnline());
        assertEquals(LocationHeartbeatService.class.getName(),
                shadowOf(app()).getNextStoppedService().getComponent().getClassName());

        assertEquals(ProfileActivity.class.getName(), opened(R.id.tileProfile, main));
        assertEquals(InvoiceListActivity.class.getName(), opened(R.id.tileInvoice, main));
        assertEquals(ChatInboxActivity.class.getName(), opened(R.id.btnInbox, main));
        // Logout comes last because it leaves the session logged out, as the next assertion
        // checks.
        assertEquals(LoginActivity.class.getName(), opened(R.id.btnLogout, main));
        assertFalse(ProviderSession.get(app()).isLoggedIn());
    }

    @Test
    public void withoutLocationPermissionTheSwitchStaysOffAndAsks() throws Exception {
        signIn();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Without the permission the click does not take effect: the switch is unchecked again,
        // nothing is stored, a permission request is made and no service starts.
        main.findViewById(R.id.switchOnline).performClick();

        assertFalse(((androidx.appcompat.widget.SwitchCompat) main.findViewById(R.id.switchOnline)).isChecked());
        assertFalse(ProviderSession.get(app()).isOnline());
        assertNotNull(shadowOf(main).getLastRequestedPermission());
        assertNull(shadowOf(app()).getNextStartedService());

        // Stored online, home reopens without the permission and the user denies it: offline.
        ProviderSession.get(app()).setOnline(true);
        // The rebuilt screen finds the stored online flag but no granted permission, so it asks
        // for the permission during setup.
        Activity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(again).getLastRequestedPermission();
        // One denial per requested permission, sent back with the activity's own request code so
        // that the result matches its request.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        again.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        assertFalse(ProviderSession.get(app()).isOnline());
        assertFalse(((androidx.appcompat.widget.SwitchCompat) again.findViewById(R.id.switchOnline)).isChecked());
        assertEquals(app().getString(R.string.status_offline), text(again.getWindow().getDecorView(), R.id.txtStatus));
    }

    @Test
    public void heartbeatSendsEachFixAndShowsItOnHomeThenReportsOffline() throws Exception {
        ProviderSession session = signIn();
        // The session is marked online before home opens, so setup starts the service again; that
        // start intent is then used to build the service directly.
        session.setOnline(true);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Reopening home while online starts the service again.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Intent started = shadowOf(app()).getNextStartedService();
        ServiceController<LocationHeartbeatService> service =
                Robolectric.buildService(LocationHeartbeatService.class, started).create().startCommand(0, 1);
        assertEquals(app().getString(R.string.notif_online), shadowOf(shadowOf(service.get())
                .getLastForegroundNotification()).getContentText().toString());

        // The server keeps six decimals: 18.5204303 becomes "18.520430" and 73.8567437 rounds up
        // to "73.856744".
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.5204303);
        fix.setLongitude(73.8567437);
        fix.setTime(1_765_000_000_000L);
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(fix);

        // The upload is read back from the server's provider record, so the wait ends only once
        // the online flag and the rounded latitude have both arrived.
        idleUntil(() -> "1".equals(stored("is_online")) && "18.520430".equals(stored("lat")));
        assertEquals("73.856744", stored("lng"));
        // The last-fix line is read after a pause and resume of the open home screen, which is
        // when it shows the new fix.
        home.pause().resume();
        // The expected time uses the same pattern and default locale as the label, applied to the
        // fix's own timestamp.
        String time = new SimpleDateFormat("dd MMM, hh:mm a", Locale.getDefault()).format(new Date(fix.getTime()));
        assertEquals(app().getString(R.string.last_gps, time, "18.520430", "73.856744"),
                text(home.get().getWindow().getDecorView(), R.id.txtLastGps));

        home.get().findViewById(R.id.switchOnline).performClick();
        assertNotNull(shadowOf(app()).getNextStoppedService());
        // Destroying the service is what reports offline to the server; the last latitude stays
        // stored.
        service.destroy();
        idleUntil(() -> "0".equals(stored("is_online")));
        assertEquals("18.520430", stored("lat"));
    }

    /**
     * Returns the provider record's field as a string, or null when the server has not set that
     * key.
     */
    private static String stored(String key) {
        JsonObject provider = server.provider(SEED_PROVIDER_ID);
        return provider.has(key) ? provider.get(key).getAsString() : null;
    }
}
