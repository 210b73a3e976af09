/*
 * Parses the result of a customer lookup. It gives the usual status and message plus the matched
 * customer's ID, name, mobile, email and type. Getters replace nulls with "", except customer
 * type, which falls back to "offline".
 */
package in.fensaro.serviceprovider.model;

import com.google.gson.annotations.SerializedName;

public class InvoiceLookupResponse {
    private String status;
    private String message;
    private String found;
    @SerializedName("customer_userID")
    private String customerUserId;
    @SerializedName("customer_name")
    private String customerName;
    @SerializedName("customer_mobile")
    private String customerMobile;
    @SerializedName("customer_email")
    private String customerEmail;
    @SerializedName("customer_type")
    private String customerType;

    public boolean isSuccess() {
        return status != null && status.equalsIgnoreCase("success");
    }

    public String getMessage() {
        return message != null ? message : "";
    }

    public boolean isFound() {
        // found arrives as a string. "1", "true" and "TRUE" count as found, while "yes", "0" or
        // null do not. The literal-first calls keep a null value from throwing.
        return "1".equals(found) || "true".equalsIgnoreCase(found);
    }

    public String getCustomerUserId() {
        return customerUserId != null ? customerUserId : "";
    }

    public String getCustomerName() {
        return customerName != null ? customerName : "";
    }

    public String getCustomerMobile() {
        return customerMobile != null ? customerMobile : "";
    }

    public String getCustomerEmail() {
        return customerEmail != null ? customerEmail : "";
    }

    public String getCustomerType() {
        // A missing type is reported as "offline" rather than empty.
        return customerType != null ? customerType : "offline";
    }
}
