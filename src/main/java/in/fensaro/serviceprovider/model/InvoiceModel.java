/*
 * Parses a full invoice from JSON through @SerializedName keys. It carries customer and provider
 * details, dates, tax and discount figures, totals, status and a list of line items. Every getter
 * replaces a null field with a default so screens can render without null checks: "" for text, "0"
 * for money and percentages, "1" for item quantity, "unpaid" for payment status and "offline" for
 * customer type. Some mapped fields, such as the timestamps, have no getter and are only held.
 */
package in.fensaro.serviceprovider.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of an invoice also serializes its items list, which works because Item
 * implements Serializable too.
 */
public class InvoiceModel implements Serializable {
    @SerializedName("invoice_id")
    private String invoiceId;
    @SerializedName("invoice_number")
    private String invoiceNumber;
    @SerializedName("customer_name")
    private String customerName;
    @SerializedName("customer_mobile")
    private String customerMobile;
    @SerializedName("customer_email")
    private String customerEmail;
    @SerializedName("customer_address")
    private String customerAddress;
    @SerializedName("customer_type")
    private String customerType;
    @SerializedName("customer_userID")
    private String customerUserId;
    @SerializedName("customer_gstin")
    private String customerGstin;
    @SerializedName("invoice_date")
    private String invoiceDate;
    @SerializedName("due_date")
    private String dueDate;
    private String notes;
    /**
     * Money and percentage values are kept as the strings the JSON gave, so any arithmetic must
     * parse them first. The "0" defaults keep that parse from meeting a null.
     */
    @SerializedName("discount_amount")
    private String discountAmount;
    @SerializedName("discount_percent")
    private String discountPercent;
    @SerializedName("cgst_percent")
    private String cgstPercent;
    @SerializedName("cgst_amount")
    private String cgstAmount;
    @SerializedName("sgst_percent")
    private String sgstPercent;
    @SerializedName("sgst_amount")
    private String sgstAmount;
    @SerializedName("igst_percent")
    private String igstPercent;
    @SerializedName("igst_amount")
    private String igstAmount;
    @SerializedName("other_charges")
    private String otherCharges;
    private String subtotal;
    @SerializedName("grand_total")
    private String grandTotal;
    @SerializedName("amount_paid")
    private String amountPaid;
    @SerializedName("payment_status")
    private String paymentStatus;
    @SerializedName("invoice_status")
    private String invoiceStatus;
    @SerializedName("provider_name")
    private String providerName;
    @SerializedName("provider_business")
    private String providerBusiness;
    @SerializedName("provider_mobile")
    private String providerMobile;
    @SerializedName("provider_address")
    private String providerAddress;
    @SerializedName("provider_city")
    private String providerCity;
    @SerializedName("provider_email")
    private String providerEmail;
    @SerializedName("provider_gstin")
    private String providerGstin;
    @SerializedName("provider_logo_url")
    private String providerLogoUrl;
    @SerializedName("invoice_footer")
    private String invoiceFooter;
    @SerializedName("client_request_id")
    private String clientRequestId;
    @SerializedName("provider_id")
    private String providerId;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    private List<Item> items;

    public String getInvoiceId() { return invoiceId != null ? invoiceId : ""; }
    public String getInvoiceNumber() { return invoiceNumber != null ? invoiceNumber : ""; }
    public String getCustomerName() { return customerName != null ? customerName : ""; }
    public String getCustomerMobile() { return customerMobile != null ? customerMobile : ""; }
    public String getCustomerEmail() { return customerEmail != null ? customerEmail : ""; }
    public String getCustomerAddress() { return customerAddress != null ? customerAddress : ""; }
    /**
     * An absent customer type reads as "offline", matching the fallback used by the lookup
     * response.
     */
    public String getCustomerType() { return customerType != null ? customerType : "offline"; }
    public String getCustomerUserId() { return customerUserId != null ? customerUserId : ""; }
    public String getCustomerGstin() { return customerGstin != null ? customerGstin : ""; }
    public String getInvoiceDate() { return invoiceDate != null ? invoiceDate : ""; }
    public String getDueDate() { return dueDate != null ? dueDate : ""; }
    public String getNotes() { return notes != null ? notes : ""; }
    /**
     * Each amount and percentage getter returns "0" when absent. An invoice with no tax fields
     * therefore shows "0" for CGST, SGST and IGST alike.
     */
    public String getDiscountAmount() { return discountAmount != null ? discountAmount : "0"; }
    public String getDiscountPercent() { return discountPercent != null ? discountPercent : "0"; }
    public String getCgstPercent() { return cgstPercent != null ? cgstPercent : "0"; }
    public String getSgstPercent() { return sgstPercent != null ? sgstPercent : "0"; }
    public String getIgstPercent() { return igstPercent != null ? igstPercent : "0"; }
    public String getCgstAmount() { return cgstAmount != null ? cgstAmount : "0"; }
    public String getSgstAmount() { return sgstAmount != null ? sgstAmount : "0"; }
    public String getIgstAmount() { return igstAmount != null ? igstAmount : "0"; }
    public String getOtherCharges() { return otherCharges != null ? otherCharges : "0"; }
    public String getSubtotal() { return subtotal != null ? subtotal : "0"; }
    /**
     * Returns the grand total as sent. Nothing here recomputes it from the subtotal, discounts,
     * taxes or other charges.
     */
    public String getGrandTotal() { return grandTotal != null ? grandTotal : "0"; }
    public String getAmountPaid() { return amountPaid != null ? amountPaid : "0"; }
    /**
     * A missing payment status is read as "unpaid", so an invoice with no status is treated as not
     * paid.
     */
    public String getPaymentStatus() { return paymentStatus != null ? paymentStatus : "unpaid"; }
    /**
     * Unlike payment status, a missing invoice status stays "" rather than taking a named default.
     */
    public String getInvoiceStatus() { return invoiceStatus != null ? invoiceStatus : ""; }
    public String getProviderName() { return providerName != null ? providerName : ""; }
    public String getProviderBusiness() { return providerBusiness != null ? providerBusiness : ""; }
    public String getProviderMobile() { return providerMobile != null ? providerMobile : ""; }
    public String getProviderAddress() { return providerAddress != null ? providerAddress : ""; }
    public String getProviderCity() { return providerCity != null ? providerCity : ""; }
    public String getProviderEmail() { return providerEmail != null ? providerEmail : ""; }
    public String getProviderGstin() { return providerGstin != null ? providerGstin : ""; }
    public String getProviderLogoUrl() { return providerLogoUrl != null ? providerLogoUrl : ""; }
    public String getInvoiceFooter() { return invoiceFooter != null ? invoiceFooter : ""; }

    /**
     * A null items field yields a new, unstored empty list on each call, so items added to it are
     * lost. A parsed list is returned live.
     */
    public List<Item> getItems() { return items != null ? items : new ArrayList<>(); }

    /**
     * One invoice line, with quantity, rate and amount held as strings. amount is read as given,
     * not derived from quantity times rate.
     */
    public static class Item implements Serializable {
        @SerializedName("item_id")
        private String itemId;
        @SerializedName("item_name")
        private String itemName;
        private String description;
        private String quantity;
        private String rate;
        private String amount;

        public String getItemName() { return itemName != null ? itemName : ""; }
        public String getDescription() { return description != null ? description : ""; }
        /**
         * An absent quantity reads as "1" while an absent rate and amount read as "0". A bare line
         * therefore shows 1 × 0 = 0.
         */
        public String getQuantity() { return quantity != null ? quantity : "1"; }
        public String getRate() { return rate != null ? rate : "0"; }
        public String getAmount() { return amount != null ? amount : "0"; }
    }
}
