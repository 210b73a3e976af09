/*
 * Home screen for a logged-in provider, controlling the online state and the location heartbeat
 * service. The switch, the online flag in ProviderSession and LocationHeartbeatService are kept in
 * step. Going online needs fine location permission, so without it the switch is turned back off
 * and permissions are requested, and onRequestPermissionsResult finishes or cancels the change.
 * ignoreSwitchEvent wraps each code-driven setChecked so the listener does not act on it. Status
 * and the last GPS fix are redrawn from the session on resume, and logout stops the service and
 * clears the session.
 */
package in.fensaro.serviceprovider.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import in.fensaro.serviceprovider.R;
import in.fensaro.serviceprovider.service.LocationHeartbeatService;
import in.fensaro.serviceprovider.storage.ProviderSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    /**
     * Request code checked in onRequestPermissionsResult so results of other requests are ignored.
     */
    private static final int REQ_PERMS = 201;

    private TextView txtGreeting;
    private TextView txtStatus;
    private TextView txtLastGps;
    private SwitchCompat switchOnline;
    /**
     * Set true around each setChecked done by code, so the change listener returns early instead
     * of changing the session or the service.
     */
    private boolean ignoreSwitchEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ProviderSession session = ProviderSession.get(this);
        // Without a session the login screen opens and this one finishes before any views are
        // wired.
        if (!session.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        txtGreeting = findViewById(R.id.txtGreeting);
        txtStatus = findViewById(R.id.txtStatus);
        txtLastGps = findViewById(R.id.txtLastGps);
        switchOnline = findViewById(R.id.switchOnline);
        View tileProfile = findViewById(R.id.tileProfile);
        View tileInvoice = findViewById(R.id.tileInvoice);
        Button btnInbox = findViewById(R.id.btnInbox);
        Button btnLogout = findViewById(R.id.btnLogout);

        String name = session.getFullName();
        // An empty stored name falls back to a generic label in the greeting.
        if (name.isEmpty()) name = getString(R.string.provider_fallback);
        txtGreeting.setText(getString(R.string.hello_name, name));

        ignoreSwitchEvent = true;
        switchOnline.setChecked(session.isOnline());
        ignoreSwitchEvent = false;
        refreshStatusUi();

        switchOnline.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (ignoreSwitchEvent) return;
            if (isChecked) {
                // Without permission the switch goes back off with the listener muted, and the
                // permission result handler turns it on if access is then granted.
                if (!hasLocationPermission()) {
                    ignoreSwitchEvent = true;
                    switchOnline.setChecked(false);
                    ignoreSwitchEvent = false;
                    requestNeededPermissions();
                    return;
                }
                goOnline();
            } else {
                goOffline();
            }
        });

        tileProfile.setOnClickListener(v -> startActivity(new Intent(this, ProfileActivity.class)));
        tileInvoice.setOnClickListener(v -> startActivity(new Intent(this, InvoiceListActivity.class)));
        btnInbox.setOnClickListener(v -> startActivity(new Intent(this, ChatInboxActivity.class)));
        btnLogout.setOnClickListener(v -> logout());

        // Restarts the heartbeat on launch when the stored state is online; if permission is now
        // missing, it asks again instead.
        if (session.isOnline()) {
            if (hasLocationPermission()) {
                LocationHeartbeatService.start(this);
            } else {
                requestNeededPermissions();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshStatusUi();
    }

    private void goOnline() {
        ProviderSession.get(this).setOnline(true);
        LocationHeartbeatService.start(this);
        refreshStatusUi();
        Toast.makeText(this, R.string.now_online, Toast.LENGTH_SHORT).show();
    }

    private void goOffline() {
        ProviderSession.get(this).setOnline(false);
        LocationHeartbeatService.stop(this);
        refreshStatusUi();
        Toast.makeText(this, R.string.now_offline, Toast.LENGTH_SHORT).show();
    }

    private void refreshStatusUi() {
        ProviderSession session = ProviderSession.get(this);
        boolean online = session.isOnline();
        // Label and colour come from the stored online flag, not from the switch position.
        txtStatus.setText(online ? R.string.status_online : R.string.status_offline);
        txtStatus.setTextColor(ContextCompat.getColor(this,
                online ? R.color.status_online : R.color.status_offline));

        // A value of zero or less means no fix is recorded yet; otherwise the time is shown as
        // day, month and a 12-hour clock with an AM/PM marker in the device locale, with the
        // stored latitude and longitude.
        long last = session.getLastGpsAt();
        if (last > 0) {
            String time = new SimpleDateFormat("dd MMM, hh:mm a", Locale.getDefault())
                    .format(new Date(last));
            txtLastGps.setText(getString(R.string.last_gps, time,
                    session.getLastLat(), session.getLastLng()));
        } else {
            txtLastGps.setText(R.string.last_gps_none);
        }
    }

    /**
     * Only fine location counts, so a grant of coarse location alone is treated as no permission.
     */
    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void requestNeededPermissions() {
        ArrayList<String> perms = new ArrayList<>();
        perms.add(Manifest.permission.ACCESS_FINE_LOCATION);
        perms.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so it is requested only
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            perms.add(Manifest.permission.POST_NOTIFICATIONS);
        }
        ActivityCompat.requestPermissions(this, perms.toArray(new String[0]), REQ_PERMS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the actual permission state rather than grantResults, so a granted fine location
        // is enough even if the notification permission was denied.
        if (requestCode != REQ_PERMS) return;
        if (hasLocationPermission()) {
            ignoreSwitchEvent = true;
            switchOnline.setChecked(true);
            ignoreSwitchEvent = false;
            // goOnline stores the online flag, starts the service and refreshes the status.
            goOnline();
        } else {
            // No heartbeat can run, so a stored online state is shown and kept as offline.
            ProviderSession.get(this).setOnline(false);
            ignoreSwitchEvent = true;
            switchOnline.setChecked(false);
            ignoreSwitchEvent = false;
            refreshStatusUi();
            Toast.makeText(this, R.string.location_required, Toast.LENGTH_LONG).show();
        }
    }

    private void logout() {
        // The service is stopped and the session cleared before the login screen opens.
        LocationHeartbeatService.stop(this);
        ProviderSession.get(this).clear();
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so Back from login cannot
        // reach a signed-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
