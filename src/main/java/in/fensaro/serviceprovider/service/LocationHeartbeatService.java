package in.fensaro.serviceprovider.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import in.fensaro.serviceprovider.R;
import in.fensaro.serviceprovider.model.LocationUpdateResponse;
import in.fensaro.serviceprovider.network.RetroInstance;
import in.fensaro.serviceprovider.storage.ProviderSession;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs in the foreground while the provider is online: each location fix is recorded in the
 * session and sent to the server with is_online "1". Stopping sends the last fix once more with
 * is_online "0", so the server knows the provider went offline.
 */
public class LocationHeartbeatService extends Service implements LocationListener {

    private static final String TAG = "LocationHeartbeat";
    private static final String CHANNEL_ID = "provider_online";
    private static final int NOTIFICATION_ID = 301;
    /** Minimum time between fixes asked of each provider. */
    private static final long INTERVAL_MS = 60_000L;

    private LocationManager locationManager;
    /**
     * Taken from the session at start, so the offline report still goes out when logout clears
     * the session before this service is destroyed.
     */
    private String providerId = "";
    private String apiToken = "";
    private String lastLat = "";
    private String lastLng = "";

    public static void start(Context context) {
        ContextCompat.startForegroundService(context, new Intent(context, LocationHeartbeatService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, LocationHeartbeatService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ProviderSession session = ProviderSession.get(this);
        providerId = session.getProviderId();
        apiToken = session.getApiToken();
        lastLat = session.getLastLat();
        lastLng = session.getLastLng();
        Notification notification = buildNotification();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
        // A repeated start re-registers the same listener instead of adding a second one.
        locationManager.removeUpdates(this);
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.getAllProviders().contains(provider)) {
                    locationManager.requestLocationUpdates(provider, INTERVAL_MS, 0, this, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            // The location permission was taken back: nothing can be sent.
            Log.w(TAG, "No location permission", e);
            stopSelf();
        }
        return START_STICKY;
    }

    private Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.notif_channel_name), NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(getString(R.string.notif_channel_desc));
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_location)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.notif_online))
                .setOngoing(true)
                .build();
    }

    @Override
    public void onLocationChanged(Location location) {
        lastLat = String.format(Locale.US, "%.6f", location.getLatitude());
        lastLng = String.format(Locale.US, "%.6f", location.getLongitude());
        ProviderSession.get(this).setLastLocation(lastLat, lastLng, location.getTime());
        send("1");
    }

    @Override
    public void onDestroy() {
        locationManager.removeUpdates(this);
        // A provider who goes offline before any fix is still reported offline, without a place.
        send("0");
        super.onDestroy();
    }

    private void send(String isOnline) {
        if (providerId.isEmpty() || apiToken.isEmpty()) {
            return;
        }
        RetroInstance.api()
                .updateLocation(providerId, apiToken, lastLat, lastLng, isOnline)
                .enqueue(new Callback<LocationUpdateResponse>() {
                    @Override
                    public void onResponse(Call<LocationUpdateResponse> call,
                                           Response<LocationUpdateResponse> response) {
                        LocationUpdateResponse body = response.body();
                        if (body == null || !body.isSuccess()) {
                            Log.w(TAG, "Location refused: " + (body != null ? body.getMessage() : response.code()));
                        }
                    }

                    @Override
                    public void onFailure(Call<LocationUpdateResponse> call, Throwable t) {
                        Log.w(TAG, "Location not sent", t);
                    }
                });
    }

    // Needed before API 30, where LocationListener has no default for them.
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
