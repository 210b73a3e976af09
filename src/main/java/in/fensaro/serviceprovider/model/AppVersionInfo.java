/*
 * Gson-mapped version record whose snake_case JSON keys are bound through @SerializedName. Its
 * string getters turn a missing value into an empty string. versionCode and forceUpdate read 0 and
 * false when absent, the Java defaults for primitives.
 */
package in.fensaro.serviceprovider.model;

import com.google.gson.annotations.SerializedName;

public class AppVersionInfo {
    @SerializedName("version_code")
    private int versionCode;

    @SerializedName("version_name")
    private String versionName;

    @SerializedName("apk_url")
    private String apkUrl;

    @SerializedName("force_update")
    private boolean forceUpdate;

    private String message;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName != null ? versionName : "";
    }

    public String getApkUrl() {
        return apkUrl != null ? apkUrl : "";
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getMessage() {
        return message != null ? message : "";
    }
}
