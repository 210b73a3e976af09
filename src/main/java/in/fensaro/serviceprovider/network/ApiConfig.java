/*
 * Collects every server URL the app calls as compile-time String constants, so Retrofit's @POST
 * annotations in Apicall can use them directly. Each endpoint URL is absolute, built from the base
 * URL, the API folder and the endpoint name. Retrofit sends an absolute @POST URL as given rather
 * than joining it to the client's base. The version file lives in a separate folder that is
 * spelled out in full.
 */
package in.fensaro.serviceprovider.network;

public final class ApiConfig {

    public static final String BASE_URL = "https://www.provider-hub.example/";

    /** All provider-panel endpoints live under this folder. */
    public static final String API_TEAMTASK_PATH = "provider_api_teamtask/";

    /**
     * Base plus folder, ending in a slash, so each endpoint name is appended as the last path
     * segment.
     */
    public static final String TEAMTASK_ROOT = BASE_URL + API_TEAMTASK_PATH;

    /**
     * Each endpoint stays a constant expression only because every part is a literal or another
     * constant; building one from a runtime value would stop it compiling inside an annotation.
     */
    public static final String FS_PROVIDER_LOGIN = TEAMTASK_ROOT + "api_fs_provider_login";
    public static final String FS_PROVIDER_REGISTER = TEAMTASK_ROOT + "api_fs_provider_register";
    public static final String FS_CATEGORIES = TEAMTASK_ROOT + "api_fs_categories";
    public static final String FS_PROVIDER_PROFILE_GET = TEAMTASK_ROOT + "api_fs_provider_profile_get";
    public static final String FS_PROVIDER_PROFILE_UPDATE = TEAMTASK_ROOT + "api_fs_provider_profile_update";
    public static final String FS_PROVIDER_SET_SERVICES = TEAMTASK_ROOT + "api_fs_provider_set_services";
    public static final String FS_PROVIDER_UPDATE_LOCATION = TEAMTASK_ROOT + "api_fs_provider_update_location";
    public static final String FS_PROVIDER_CHAT_INBOX = TEAMTASK_ROOT + "api_fs_provider_chat_inbox";
    public static final String FS_PROVIDER_CHAT_LIST = TEAMTASK_ROOT + "api_fs_provider_chat_list";
    public static final String FS_PROVIDER_CHAT_SEND = TEAMTASK_ROOT + "api_fs_provider_chat_send";
    public static final String FS_PROVIDER_HOURS_SAVE = TEAMTASK_ROOT + "api_fs_provider_hours_save";
    public static final String FS_PROVIDER_MEDIA_ADD = TEAMTASK_ROOT + "api_fs_provider_media_add";
    public static final String FS_PROVIDER_VIDEO_ADD = TEAMTASK_ROOT + "api_fs_provider_video_add";

    public static final String FS_INVOICE_SETTINGS_GET = TEAMTASK_ROOT + "api_fs_invoice_settings_get";
    public static final String FS_INVOICE_SETTINGS_SAVE = TEAMTASK_ROOT + "api_fs_invoice_settings_save";
    public static final String FS_INVOICE_CREATE = TEAMTASK_ROOT + "api_fs_invoice_create";
    public static final String FS_INVOICE_UPDATE = TEAMTASK_ROOT + "api_fs_invoice_update";
    public static final String FS_INVOICE_PAYMENT_STATUS = TEAMTASK_ROOT + "api_fs_invoice_payment_status";
    public static final String FS_INVOICE_CANCEL = TEAMTASK_ROOT + "api_fs_invoice_cancel";
    public static final String FS_INVOICE_LIST = TEAMTASK_ROOT + "api_fs_invoice_list";
    public static final String FS_INVOICE_GET = TEAMTASK_ROOT + "api_fs_invoice_get";
    public static final String FS_INVOICE_LOOKUP_CUSTOMER = TEAMTASK_ROOT + "api_fs_invoice_lookup_customer";

    /** Server folder holding {@code version.json}, outside the API folder. */
    public static final String PROVIDER_APK_DIR =
            "https://www.provider-hub.example/provider_teamtask/serviceprovider/";
    /**
     * Not derived from BASE_URL, so changing BASE_URL leaves this address unchanged.
     */
    public static final String PROVIDER_VERSION_JSON = PROVIDER_APK_DIR + "version.json";

    /**
     * Private constructor: the class holds only constants and is never instantiated.
     */
    private ApiConfig() {}
}
