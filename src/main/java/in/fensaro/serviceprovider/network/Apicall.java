/*
 * Declares the Retrofit interface for the provider-panel requests; RetroInstance.api() turns it
 * into a working implementation. Each method posts a form-url-encoded body to the absolute URL
 * from ApiConfig. It returns a Call that is not sent until the caller runs execute or enqueue.
 * Every parameter is a String, so callers format numbers, flags and lists themselves. Retrofit
 * leaves a field out of the body when its value is null. Apart from login, registration and the
 * category list, each request carries provider_id and api_token as its first two fields.
 */
package in.fensaro.serviceprovider.network;

import in.fensaro.serviceprovider.model.CategoriesResponse;
import in.fensaro.serviceprovider.model.ChatInboxResponse;
import in.fensaro.serviceprovider.model.ChatListResponse;
import in.fensaro.serviceprovider.model.ChatSendResponse;
import in.fensaro.serviceprovider.model.InvoiceDetailResponse;
import in.fensaro.serviceprovider.model.InvoiceListResponse;
import in.fensaro.serviceprovider.model.InvoiceLookupResponse;
import in.fensaro.serviceprovider.model.InvoiceSettingsResponse;
import in.fensaro.serviceprovider.model.LocationUpdateResponse;
import in.fensaro.serviceprovider.model.ProviderAuthResponse;
import in.fensaro.serviceprovider.model.ProviderProfileResponse;
import in.fensaro.serviceprovider.model.SimpleStatusResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Apicall {

    /**
     * Sends mobile and password as plain form fields. The reply is parsed as ProviderAuthResponse,
     * the same type registration uses.
     */
    @FormUrlEncoded
    @POST(ApiConfig.FS_PROVIDER_LOGIN)
    Call<ProviderAuthResponse> providerLogin(
            @Field("mobile") String mobile,
            @Field("password") String password);

    /**
     * Takes a single category_key and also a multi-value category_keys and subcategory_ids, each
     * as one string whose joining format is left to the caller. Coordinates go as text. Optional
     * fields can be passed as null to leave them out of the body.
     */
    @FormUrlEncoded
    @POST(ApiConfig.FS_PROVIDER_REGISTER)
    Call<ProviderAuthResponse> providerRegister(
            @Field("full_name") String fullName,
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("category_key") String categoryKey,
            @Field("category_keys") String categoryKeys,
            @Field("subcategory_ids") String subcategoryIds,
            @Field("lat") String lat,
            @Field("lng") String lng,
            @Field("business_name") String businessName,
            @Field("bio") String bio,
            @Field("address_line") String addressLine,
            @Field("city") String city,
            @Field("email") String email);

    /**
     * The only request keyed by userID instead of provider_id and token.
     */
    @FormUrlEncoded
    @POST(ApiConfig.FS_CATEGORIES)
    Call<CategoriesResponse> fsCategories(@Field("userID") String userId);

    /**
     * The reply is parsed into ProviderProfileResponse, whose getters replace missing values with
     * empty strings or lists.
     */
    @FormUrlEncoded
    @POST(ApiConfig.FS_PROVIDER_PROFILE_GET)
    Call<ProviderProfileResponse> profileGet(
            @Field("provider_id") String providerId,
            @Field("api_token") String token);

    /**
     * Sends the whole editable profile in one request. A field passed as null is omitted from the
     * form, while an empty string is sent as an empty value. show_mobile is a String here although
     * ProviderProfileResponse holds a boolean, so the caller converts it.
     */
    @FormUrlEncoded
    @POST(ApiConfig.FS_PROVIDER_PROFILE_UPDATE)
    Call<SimpleStatusResponse> profileUpdate(
            @Field("provider_id") String providerId,
            @Field("api_token") String token,
            @Field("full_name") String fullName,
            @Field("business_name") String businessName,
            @Field("bio") String bio,
            @Field("about_text") String aboutText,
            @Field("address_line") String addressLine,
            @Field("city") String city,
            @Field("experience_years") String experienceYears,
            @Field("experience_text") String experienceText,
            @Field("languages") String languages,
            @Field("pricing_info") String pricingInfo,
            @Field("website_url") String websiteUrl,
            @Field("social_links") String socialLinks,
            @Field("certifications") String certifications,
            @Field("photo_url") String photoUrl,
            @Field("cover_photo_url") String coverPhotoUrl,
            @Field("logo_url") String logoUrl,
            @Field("visiting_card_url") String visitingCardUrl,
            @Field("working_hours_note") String workingHoursNote,
            @Field("service_radius_km") String serviceRadiusKm,
            @Field("show_mobile") String showMobile);

    /**
     * Posts the chosen category keys, a primary key and subcategory ids, each packed into one
     * string by the caller.
     */
    @FormUrlEncoded
    @POST(ApiConfig.FS_PROVIDER_SET_SERVICES)
    Call<SimpleStatusResponse> setServices(
            @Field("provider_id") String providerId,
            @Field("api_token") String token,
            @Field("category_keys") String categoryKeys,
            @Field("primary_category_key") String primaryCategoryKey,
            @Field("subcategory_ids") String subcategoryIds);

    /**
     * Latitude, longitude and the online flag are sent as text; the caller chooses their
     * formatting.
     */
    @FormUrlEncoded
    @POST(ApiConfig.FS_PROVIDER_UPDATE_LOCATION)
    Call<LocationUpdateResponse> updateLocation(
            @Field("provider_id") String providerId,
            @Field("api_token") String token,
            @Field("lat") String lat,
            @Field("lng") String lng,
            @Field("is_online") String isOnline);

    /**
     * Needs only the provider credentials.
     */
    @FormUrlEncoded
    @POST(ApiConfig.FS_PROVIDER_CHAT_INBOX)
    Call<ChatInboxResponse> chatInbox(
            @Field("provider_id") String providerId,
            @Field("api_token") String token);

    /**
     * Reads the conversation with one customer, selected by customer_userID.
     */
    @FormUrlEncoded
    @POST(ApiConfig.FS_PROVIDER_CHAT_LIST)
    Call<ChatListResponse> chatList(
            @Field("provider_id") String providerId,
            @Field("api_token") String token,
            @Field("customer_userID") String customerId);

    /**
     * Posts one message to the customer named by customer_userID.
     */
    @FormUrlEncoded
    @POST(ApiConfig.FS_PROVIDER_CHAT_SEND)
    Call<ChatSendResponse> chatSend(
            @Field("provider_id") String providerId,
            @Field("api_token") String token,
            @Field("customer_userID") String customerId,
            @Field("message") String message);

    /**
     * Both the read and the save reply with InvoiceSettingsResponse, so a save reply is parsed the
     * same way as a read.
     */
    @FormUrlEncoded
    @POST(ApiConfig.FS_INVOICE_SETTINGS_GET)
    Call<InvoiceSettingsResponse> invoiceSettingsGet(
            @Field("provider_id") String providerId,
            @Field("api_token") String token);

    /**
     * Sends the invoice header details, including GSTIN and footer text, either of which may be
     * null to omit it.
     */
    @FormUrlEncoded
    @POST(ApiConfig.FS_INVOICE_SETTINGS_SAVE)
    Call<InvoiceSettingsResponse> invoiceSettingsSave(
            @Field("provider_id") String providerId,
            @Field("api_token") String token,
            @Field("logo_url") String logoUrl,
            @Field("business_name") String businessName,
            @Field("address_line") String addressLine,
            @Field("city") String city,
            @Field("mobile") String mobile,
            @Field("email") String email,
            @Field("gstin") String gstin,
            @Field("footer_text") String footerText);

    /**
     * Creates an invoice from the customer details, dates, a discount as both amount and percent,
     * three GST percentages, other charges and the payment state. The line items are packed as one
     * JSON string in items_json. client_request_id is the only field not shared with
     * invoiceUpdate, which takes invoice_id in its place.
     */
    @FormUrlEncoded
    @POST(ApiConfig.FS_INVOICE_CREATE)
    Call<InvoiceDetailResponse> invoiceCreate(
            @Field("provider_id") String providerId,
            @Field("api_token") String token,
            @Field("client_request_id") String clientRequestId,
            @Field("customer_name") String customerName,
            @Field("customer_mobile") String customerMobile,
            @Field("customer_email") String customerEmail,
            @Field("customer_address") String customerAddress,
            @Field("customer_userID") String customerUserId,
            @Field("customer_gstin") String customerGstin,
            @Field("invoice_date") String invoiceDate,
            @Field("due_date") String dueDate,
            @Field("notes") String notes,
            @Field("discount_amount") String discountAmount,
            @Field("discount_percent") String discountPercent,
            @Field("cgst_percent") String cgstPercent,
            @Field("sgst_percent") String sgstPercent,
            @Field("igst_percent") String igstPercent,
            @Field("other_charges") String otherCharges,
            @Field("payment_status") String paymentStatus,
            @Field("amount_paid") String amountPaid,
            @Field("items_json") String itemsJson);

    /**
     * Mirrors invoiceCreate field for field, but names the target invoice by invoice_id.
     */
    @FormUrlEncoded
    @POST(ApiConfig.FS_INVOICE_UPDATE)
    Call<InvoiceDetailResponse> invoiceUpdate(
            @Field("provider_id") String providerId,
            @Field("api_token") String token,
            @Field("invoice_id") String invoiceId,
            @Field("customer_name") String customerName,
            @Field("customer_mobile") String customerMobile,
            @Field("customer_email") String customerEmail,
            @Field("customer_address") String customerAddress,
            @Field("customer_userID") String customerUserId,
            @Field("customer_gstin") String customerGstin,
            @Field("invoice_date") String invoiceDate,
            @Field("due_date") String dueDate,
            @Field("notes") String notes,
            @Field("discount_amount") String discountAmount,
            @Field("discount_percent") String discountPercent,
            @Field("cgst_percent") String cgstPercent,
            @Field("sgst_percent") String sgstPercent,
            @Field("igst_percent") String igstPercent,
            @Field("other_charges") String otherCharges,
            @Field("payment_status") String paymentStatus,
            @Field("amount_paid") String amountPaid,
            @Field("items_json") String itemsJson);

    /**
     * Sends only the payment status and amount paid for one invoice.
     */
    @FormUrlEncoded
    @POST(ApiConfig.FS_INVOICE_PAYMENT_STATUS)
    Call<InvoiceDetailResponse> invoicePaymentStatus(
            @Field("provider_id") String providerId,
            @Field("api_token") String token,
            @Field("invoice_id") String invoiceId,
            @Field("payment_status") String paymentStatus,
            @Field("amount_paid") String amountPaid);

    /**
     * Needs just the invoice id besides the credentials.
     */
    @FormUrlEncoded
    @POST(ApiConfig.FS_INVOICE_CANCEL)
    Call<InvoiceDetailResponse> invoiceCancel(
            @Field("provider_id") String providerId,
            @Field("api_token") String token,
            @Field("invoice_id") String invoiceId);

    /**
     * Filters by text query q, payment_status and a date range, and pages through page and
     * page_size passed as strings. Filters passed as null are omitted from the form.
     */
    @FormUrlEncoded
    @POST(ApiConfig.FS_INVOICE_LIST)
    Call<InvoiceListResponse> invoiceList(
            @Field("provider_id") String providerId,
            @Field("api_token") String token,
            @Field("q") String query,
            @Field("payment_status") String paymentFilter,
            @Field("from_date") String fromDate,
            @Field("to_date") String toDate,
            @Field("page") String page,
            @Field("page_size") String pageSize);

    /**
     * Fetches one invoice in the same response type the invoice write calls return.
     */
    @FormUrlEncoded
    @POST(ApiConfig.FS_INVOICE_GET)
    Call<InvoiceDetailResponse> invoiceGet(
            @Field("provider_id") String providerId,
            @Field("api_token") String token,
            @Field("invoice_id") String invoiceId);

    /**
     * Looks a customer up by mobile and email, either of which can be null to omit it.
     */
    @FormUrlEncoded
    @POST(ApiConfig.FS_INVOICE_LOOKUP_CUSTOMER)
    Call<InvoiceLookupResponse> invoiceLookupCustomer(
            @Field("provider_id") String providerId,
            @Field("api_token") String token,
            @Field("mobile") String mobile,
            @Field("email") String email);

    /**
     * Sends the media as a URL with its type and caption; this call carries no file body.
     */
    @FormUrlEncoded
    @POST(ApiConfig.FS_PROVIDER_MEDIA_ADD)
    Call<SimpleStatusResponse> mediaAdd(
            @Field("provider_id") String providerId,
            @Field("api_token") String token,
            @Field("media_url") String mediaUrl,
            @Field("media_type") String mediaType,
            @Field("caption") String caption);

    /**
     * Sends the video as a URL with its title, caption and thumbnail URL.
     */
    @FormUrlEncoded
    @POST(ApiConfig.FS_PROVIDER_VIDEO_ADD)
    Call<SimpleStatusResponse> videoAdd(
            @Field("provider_id") String providerId,
            @Field("api_token") String token,
            @Field("video_url") String videoUrl,
            @Field("title") String title,
            @Field("caption") String caption,
            @Field("thumbnail_url") String thumbnailUrl);
}
