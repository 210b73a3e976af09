/*
 * Gson-mapped reply that carries status, message and the provider's invoice settings as top-level
 * fields. Each getter turns an absent field into "", so callers can put the values straight into
 * views without null checks.
 */
package in.fensaro.serviceprovider.model;

import com.google.gson.annotations.SerializedName;

/**
 * The provider's invoice settings, sent flat beside status. Missing fields read as "".
 */
public class InvoiceSettingsResponse {
    private String status;
    private String message;
    /**
     * Only these fields need SerializedName, because their JSON keys are snake_case; the others
     * match their key by name.
     */
    @SerializedName("business_name")
    private String businessName;
    private String mobile;
    private String email;
    @SerializedName("address_line")
    private String addressLine;
    private String city;
    private String gstin;
    @SerializedName("logo_url")
    private String logoUrl;
    @SerializedName("footer_text")
    private String footerText;

    /**
     * "SUCCESS" and "Success" also count, and a null status is false.
     */
    public boolean isSuccess() {
        return status != null && status.equalsIgnoreCase("success");
    }

    public String getMessage() {
        return message != null ? message : "";
    }

    public String getBusinessName() {
        return businessName != null ? businessName : "";
    }

    public String getMobile() {
        return mobile != null ? mobile : "";
    }

    public String getEmail() {
        return email != null ? email : "";
    }

    public String getAddressLine() {
        return addressLine != null ? addressLine : "";
    }

    public String getCity() {
        return city != null ? city : "";
    }

    public String getGstin() {
        return gstin != null ? gstin : "";
    }

    public String getLogoUrl() {
        return logoUrl != null ? logoUrl : "";
    }

    public String getFooterText() {
        return footerText != null ? footerText : "";
    }
}
