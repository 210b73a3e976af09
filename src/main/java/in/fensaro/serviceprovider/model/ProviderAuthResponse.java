/*
 * Parses a provider's sign-in or registration reply. It holds the status and message, the
 * provider's ID, API token, names, category key and code. Every string getter turns a missing
 * value into "". isSuccess is the only check on status.
 */
package in.fensaro.serviceprovider.model;

import com.google.gson.annotations.SerializedName;

public class ProviderAuthResponse {
    private String status;
    private String message;
    @SerializedName("provider_id")
    private String providerId;
    @SerializedName("api_token")
    private String apiToken;
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("business_name")
    private String businessName;
    @SerializedName("category_key")
    private String categoryKey;
    @SerializedName("provider_code")
    private String providerCode;

    public boolean isSuccess() {
        // Case-insensitive match. "Success" passes, while null or any other text fails.
        return status != null && status.equalsIgnoreCase("success");
    }

    public String getMessage() {
        return message != null ? message : "";
    }

    public String getProviderId() {
        return providerId != null ? providerId : "";
    }

    public String getApiToken() {
        // Returns "" when no token was sent, so an empty result means no token is available.
        return apiToken != null ? apiToken : "";
    }

    public String getFullName() {
        return fullName != null ? fullName : "";
    }

    public String getBusinessName() {
        return businessName != null ? businessName : "";
    }

    public String getCategoryKey() {
        return categoryKey != null ? categoryKey : "";
    }

    public String getProviderCode() {
        return providerCode != null ? providerCode : "";
    }
}
