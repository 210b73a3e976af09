package in.fensaro.serviceprovider.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in provider, kept in SharedPreferences so it outlives the process. Every screen reads
 * it through {@link #get(Context)}; string getters return "" when nothing is saved.
 */
public final class ProviderSession {

    private static final String PREFS = "provider_session";

    private static final String KEY_PROVIDER_ID = "provider_id";
    private static final String KEY_API_TOKEN = "api_token";
    private static final String KEY_FULL_NAME = "full_name";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_CATEGORY_KEY = "category_key";
    private static final String KEY_BUSINESS_NAME = "business_name";
    private static final String KEY_BIO = "bio";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_CITY = "city";
    private static final String KEY_ONLINE = "is_online";
    private static final String KEY_LAST_LAT = "last_lat";
    private static final String KEY_LAST_LNG = "last_lng";
    private static final String KEY_LAST_GPS_AT = "last_gps_at";

    private final SharedPreferences prefs;

    private ProviderSession(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static ProviderSession get(Context context) {
        return new ProviderSession(context);
    }

    /**
     * True once both a provider id and a token are saved.
     */
    public boolean isLoggedIn() {
        return !getProviderId().isEmpty() && !getApiToken().isEmpty();
    }

    /**
     * Stores what login or registration returned; the mobile is the digits-only one typed.
     */
    public void saveAuth(String providerId, String apiToken, String fullName, String mobile,
                         String categoryKey, String businessName) {
        prefs.edit()
                .putString(KEY_PROVIDER_ID, providerId)
                .putString(KEY_API_TOKEN, apiToken)
                .putString(KEY_FULL_NAME, fullName)
                .putString(KEY_MOBILE, mobile)
                .putString(KEY_CATEGORY_KEY, categoryKey)
                .putString(KEY_BUSINESS_NAME, businessName)
                .apply();
    }

    public String getProviderId() {
        return read(KEY_PROVIDER_ID);
    }

    public String getApiToken() {
        return read(KEY_API_TOKEN);
    }

    public String getFullName() {
        return read(KEY_FULL_NAME);
    }

    public void setFullName(String value) {
        write(KEY_FULL_NAME, value);
    }

    public String getBusinessName() {
        return read(KEY_BUSINESS_NAME);
    }

    public void setBusinessName(String value) {
        write(KEY_BUSINESS_NAME, value);
    }

    public String getBio() {
        return read(KEY_BIO);
    }

    public void setBio(String value) {
        write(KEY_BIO, value);
    }

    public String getAddress() {
        return read(KEY_ADDRESS);
    }

    public void setAddress(String value) {
        write(KEY_ADDRESS, value);
    }

    public String getCity() {
        return read(KEY_CITY);
    }

    public void setCity(String value) {
        write(KEY_CITY, value);
    }

    public boolean isOnline() {
        return prefs.getBoolean(KEY_ONLINE, false);
    }

    public void setOnline(boolean online) {
        prefs.edit().putBoolean(KEY_ONLINE, online).apply();
    }

    /**
     * Records one location fix. lat and lng are kept as the text sent to the server.
     */
    public void setLastLocation(String lat, String lng, long time) {
        prefs.edit()
                .putString(KEY_LAST_LAT, lat)
                .putString(KEY_LAST_LNG, lng)
                .putLong(KEY_LAST_GPS_AT, time)
                .apply();
    }

    /**
     * Milliseconds since the epoch of the last fix; 0 when none was recorded.
     */
    public long getLastGpsAt() {
        return prefs.getLong(KEY_LAST_GPS_AT, 0);
    }

    public String getLastLat() {
        return read(KEY_LAST_LAT);
    }

    public String getLastLng() {
        return read(KEY_LAST_LNG);
    }

    /**
     * Forgets everything, the online state and the last fix included.
     */
    public void clear() {
        prefs.edit().clear().apply();
    }

    private String read(String key) {
        String value = prefs.getString(key, "");
        return value != null ? value : "";
    }

    private void write(String key, String value) {
        prefs.edit().putString(key, value != null ? value : "").apply();
    }
}
