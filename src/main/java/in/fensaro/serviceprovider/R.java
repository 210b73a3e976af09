package in.fensaro.serviceprovider;

public final class R {

    private R() {}

    public static final class color {
        public static final int background_primary = 0x7f050021;
        public static final int border_secondary = 0x7f050022;
        public static final int chat_mine = 0x7f050031;
        public static final int chat_other = 0x7f050032;
        public static final int coloWhite = 0x7f050033;
        public static final int colorAccent = 0x7f050034;
        public static final int colorBlack = 0x7f050035;
        public static final int colorGray = 0x7f050036;
        public static final int colorPrimary = 0x7f050037;
        public static final int colorPrimaryDark = 0x7f050038;
        public static final int colorTxt = 0x7f050039;
        public static final int ic_launcher_background = 0x7f050075;
        public static final int status_offline = 0x7f050311;
        public static final int status_online = 0x7f050312;
        public static final int text_secondary = 0x7f050319;

        private color() {}
    }

    public static final class dimen {
        public static final int bigText = 0x7f060052;
        public static final int screen_pad = 0x7f060315;

        private dimen() {}
    }

    public static final class drawable {
        public static final int bg_action_tile = 0x7f070079;
        public static final int bg_card = 0x7f07007a;
        public static final int bg_chat_mine = 0x7f07007b;
        public static final int bg_chat_other = 0x7f07007c;
        public static final int bg_invoice_header_bar = 0x7f07007d;
        public static final int bg_invoice_notes = 0x7f07007e;
        public static final int bg_invoice_sheet = 0x7f07007f;
        public static final int bg_invoice_total_row = 0x7f070080;
        public static final int ic_edit_profile = 0x7f0700ac;
        public static final int ic_invoice = 0x7f0700ad;
        public static final int ic_launcher = 0x7f0700af;
        public static final int ic_stat_location = 0x7f0700b8;

        private drawable() {}
    }

    public static final class id {
        public static final int btnAddGallery = 0x7f080064;
        public static final int btnAddItem = 0x7f080065;
        public static final int btnAddVideo = 0x7f080066;
        public static final int btnCancel = 0x7f080067;
        public static final int btnEdit = 0x7f080068;
        public static final int btnEditServices = 0x7f080069;
        public static final int btnInbox = 0x7f08006a;
        public static final int btnLogin = 0x7f08006b;
        public static final int btnLogout = 0x7f08006c;
        public static final int btnLookupCustomer = 0x7f08006d;
        public static final int btnMarkPaid = 0x7f08006e;
        public static final int btnRegister = 0x7f08006f;
        public static final int btnSave = 0x7f080070;
        public static final int btnSend = 0x7f080071;
        public static final int btnShare = 0x7f080072;
        public static final int bubble = 0x7f080073;
        public static final int edtAbout = 0x7f0800c0;
        public static final int edtAddress = 0x7f0800c1;
        public static final int edtBio = 0x7f0800c2;
        public static final int edtBusiness = 0x7f0800c3;
        public static final int edtCertifications = 0x7f0800c4;
        public static final int edtCgst = 0x7f0800c5;
        public static final int edtCity = 0x7f0800c6;
        public static final int edtCoverUrl = 0x7f0800c7;
        public static final int edtCustomerAddress = 0x7f0800c8;
        public static final int edtCustomerEmail = 0x7f0800c9;
        public static final int edtCustomerGstin = 0x7f0800ca;
        public static final int edtCustomerMobile = 0x7f0800cb;
        public static final int edtCustomerName = 0x7f0800cc;
        public static final int edtDiscountAmount = 0x7f0800cd;
        public static final int edtDueDate = 0x7f0800ce;
        public static final int edtEmail = 0x7f0800cf;
        public static final int edtExperience = 0x7f0800d0;
        public static final int edtExperienceText = 0x7f0800d1;
        public static final int edtFooter = 0x7f0800d2;
        public static final int edtGalleryUrl = 0x7f0800d3;
        public static final int edtGstin = 0x7f0800d4;
        public static final int edtHoursNote = 0x7f0800d5;
        public static final int edtIgst = 0x7f0800d6;
        public static final int edtInvoiceDate = 0x7f0800d7;
        public static final int edtItemName = 0x7f0800d8;
        public static final int edtLanguages = 0x7f0800d9;
        public static final int edtLogo = 0x7f0800da;
        public static final int edtLogoUrl = 0x7f0800db;
        public static final int edtMessage = 0x7f0800dc;
        public static final int edtMobile = 0x7f0800dd;
        public static final int edtName = 0x7f0800de;
        public static final int edtNotes = 0x7f0800df;
        public static final int edtOtherCharges = 0x7f0800e0;
        public static final int edtPassword = 0x7f0800e1;
        public static final int edtPhotoUrl = 0x7f0800e2;
        public static final int edtPricing = 0x7f0800e3;
        public static final int edtQty = 0x7f0800e4;
        public static final int edtRadius = 0x7f0800e5;
        public static final int edtRate = 0x7f0800e6;
        public static final int edtSearch = 0x7f0800e7;
        public static final int edtSgst = 0x7f0800e8;
        public static final int edtSocial = 0x7f0800e9;
        public static final int edtVideoTitle = 0x7f0800ea;
        public static final int edtVideoUrl = 0x7f0800eb;
        public static final int edtVisitingCardUrl = 0x7f0800ec;
        public static final int edtWebsite = 0x7f0800ed;
        public static final int fabCreate = 0x7f0800f7;
        public static final int itemList = 0x7f080127;
        public static final int itemRows = 0x7f080128;
        public static final int progress = 0x7f0801a9;
        public static final int progressUpdate = 0x7f0801aa;
        public static final int recycler = 0x7f0801b0;
        public static final int spinnerCategory = 0x7f0801e1;
        public static final int spinnerPayment = 0x7f0801e2;
        public static final int swipe = 0x7f0801f8;
        public static final int switchOnline = 0x7f0801f9;
        public static final int switchShowMobile = 0x7f0801fa;
        public static final int tileInvoice = 0x7f080219;
        public static final int tileProfile = 0x7f08021a;
        public static final int txtBillTo = 0x7f08022b;
        public static final int txtCgst = 0x7f08022c;
        public static final int txtContactHelp = 0x7f08022d;
        public static final int txtCustomer = 0x7f08022e;
        public static final int txtCustomerLink = 0x7f08022f;
        public static final int txtDate = 0x7f080230;
        public static final int txtDateValue = 0x7f080231;
        public static final int txtDiscount = 0x7f080232;
        public static final int txtDueValue = 0x7f080233;
        public static final int txtEmpty = 0x7f080234;
        public static final int txtGrandTotal = 0x7f080235;
        public static final int txtGreeting = 0x7f080236;
        public static final int txtIgst = 0x7f080237;
        public static final int txtInvoiceNumber = 0x7f080238;
        public static final int txtItemAmount = 0x7f080239;
        public static final int txtItemDesc = 0x7f08023a;
        public static final int txtItemQty = 0x7f08023b;
        public static final int txtItemRate = 0x7f08023c;
        public static final int txtLastGps = 0x7f08023d;
        public static final int txtLogin = 0x7f08023e;
        public static final int txtMessage = 0x7f08023f;
        public static final int txtMeta = 0x7f080240;
        public static final int txtNotes = 0x7f080241;
        public static final int txtOther = 0x7f080242;
        public static final int txtPaymentStatus = 0x7f080243;
        public static final int txtRegister = 0x7f080244;
        public static final int txtServices = 0x7f080245;
        public static final int txtSgst = 0x7f080246;
        public static final int txtStatus = 0x7f080247;
        public static final int txtStatusValue = 0x7f080248;
        public static final int txtSubtitle = 0x7f080249;
        public static final int txtSubtotal = 0x7f08024a;
        public static final int txtTime = 0x7f08024b;
        public static final int txtTitle = 0x7f08024c;
        public static final int txtTotal = 0x7f08024d;
        public static final int txtUpdateStatus = 0x7f08024e;
        public static final int txtVendorCompany = 0x7f08024f;
        public static final int txtVendorContact = 0x7f080250;

        private id() {}
    }

    public static final class layout {
        public static final int activity_chat_inbox = 0x7f0b001c;
        public static final int activity_chat_thread = 0x7f0b001d;
        public static final int activity_invoice_detail = 0x7f0b001e;
        public static final int activity_invoice_edit = 0x7f0b001f;
        public static final int activity_invoice_list = 0x7f0b0020;
        public static final int activity_invoice_settings = 0x7f0b0021;
        public static final int activity_login = 0x7f0b0022;
        public static final int activity_main = 0x7f0b0023;
        public static final int activity_profile = 0x7f0b0024;
        public static final int activity_register = 0x7f0b0025;
        public static final int activity_splash = 0x7f0b0026;
        public static final int row_chat_message = 0x7f0b0072;
        public static final int row_chat_thread = 0x7f0b0073;
        public static final int row_invoice = 0x7f0b0074;
        public static final int row_invoice_item_detail = 0x7f0b0075;

        private layout() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0d0000;

        private mipmap() {}
    }

    public static final class string {
        public static final int about_provider = 0x7f0f001b;
        public static final int add_gallery_photo = 0x7f0f001c;
        public static final int add_short_video = 0x7f0f001d;
        public static final int address = 0x7f0f001e;
        public static final int app_name = 0x7f0f0020;
        public static final int app_tagline = 0x7f0f0021;
        public static final int bio = 0x7f0f0023;
        public static final int business_name = 0x7f0f002a;
        public static final int category = 0x7f0f0032;
        public static final int certifications = 0x7f0f0033;
        public static final int chat_invalid = 0x7f0f0037;
        public static final int chat_send_failed = 0x7f0f0038;
        public static final int chat_title = 0x7f0f0039;
        public static final int city = 0x7f0f003a;
        public static final int cover_url = 0x7f0f004e;
        public static final int error_category = 0x7f0f0050;
        public static final int error_mobile = 0x7f0f0052;
        public static final int error_name = 0x7f0f0053;
        public static final int error_password = 0x7f0f0054;
        public static final int error_password_short = 0x7f0f0055;
        public static final int experience_text = 0x7f0f0056;
        public static final int experience_years = 0x7f0f0057;
        public static final int full_name = 0x7f0f005b;
        public static final int gallery_added = 0x7f0f005c;
        public static final int gallery_url_add = 0x7f0f005d;
        public static final int gallery_url_required = 0x7f0f005e;
        public static final int have_account = 0x7f0f005f;
        public static final int hello_name = 0x7f0f0060;
        public static final int inbox = 0x7f0f0063;
        public static final int inbox_api_missing = 0x7f0f0064;
        public static final int inbox_empty = 0x7f0f0065;
        public static final int inbox_title = 0x7f0f0066;
        public static final int invoice_add_item = 0x7f0f0067;
        public static final int invoice_bill_to = 0x7f0f0068;
        public static final int invoice_cancel = 0x7f0f0069;
        public static final int invoice_cancel_confirm = 0x7f0f006a;
        public static final int invoice_cancelled = 0x7f0f006b;
        public static final int invoice_cgst = 0x7f0f006c;
        public static final int invoice_cgst_label = 0x7f0f006d;
        public static final int invoice_col_desc = 0x7f0f006e;
        public static final int invoice_col_qty = 0x7f0f006f;
        public static final int invoice_col_rate = 0x7f0f0070;
        public static final int invoice_col_total = 0x7f0f0071;
        public static final int invoice_contact_help = 0x7f0f0072;
        public static final int invoice_create = 0x7f0f0073;
        public static final int invoice_customer_email = 0x7f0f0074;
        public static final int invoice_customer_gstin = 0x7f0f0075;
        public static final int invoice_customer_name = 0x7f0f0076;
        public static final int invoice_customer_required = 0x7f0f0077;
        public static final int invoice_customer_section = 0x7f0f0078;
        public static final int invoice_date = 0x7f0f0079;
        public static final int invoice_date_label = 0x7f0f007a;
        public static final int invoice_detail = 0x7f0f007b;
        public static final int invoice_discount_amount = 0x7f0f007c;
        public static final int invoice_discount_label = 0x7f0f007d;
        public static final int invoice_due_date = 0x7f0f007e;
        public static final int invoice_due_label = 0x7f0f007f;
        public static final int invoice_edit = 0x7f0f0080;
        public static final int invoice_empty = 0x7f0f0081;
        public static final int invoice_generate = 0x7f0f0082;
        public static final int invoice_history = 0x7f0f0083;
        public static final int invoice_igst = 0x7f0f0084;
        public static final int invoice_igst_label = 0x7f0f0085;
        public static final int invoice_item_name = 0x7f0f0086;
        public static final int invoice_item_required = 0x7f0f0087;
        public static final int invoice_items_section = 0x7f0f0088;
        public static final int invoice_linked_fensaro = 0x7f0f0089;
        public static final int invoice_load_failed = 0x7f0f008a;
        public static final int invoice_lookup_fensaro = 0x7f0f008b;
        public static final int invoice_lookup_found = 0x7f0f008c;
        public static final int invoice_lookup_need_contact = 0x7f0f008d;
        public static final int invoice_lookup_not_found = 0x7f0f008e;
        public static final int invoice_mark_paid = 0x7f0f008f;
        public static final int invoice_marked_paid = 0x7f0f0090;
        public static final int invoice_meta_line = 0x7f0f0091;
        public static final int invoice_no_label = 0x7f0f0092;
        public static final int invoice_notes = 0x7f0f0093;
        public static final int invoice_notes_empty = 0x7f0f0094;
        public static final int invoice_notes_heading = 0x7f0f0095;
        public static final int invoice_offline_customer = 0x7f0f0096;
        public static final int invoice_other_charges = 0x7f0f0097;
        public static final int invoice_other_label = 0x7f0f0098;
        public static final int invoice_payment_status = 0x7f0f0099;
        public static final int invoice_phone_prefix = 0x7f0f009a;
        public static final int invoice_provider_gstin = 0x7f0f009b;
        public static final int invoice_qty = 0x7f0f009c;
        public static final int invoice_rate = 0x7f0f009d;
        public static final int invoice_save = 0x7f0f009e;
        public static final int invoice_saved = 0x7f0f009f;
        public static final int invoice_search_hint = 0x7f0f00a0;
        public static final int invoice_settings = 0x7f0f00a1;
        public static final int invoice_settings_business = 0x7f0f00a2;
        public static final int invoice_settings_email = 0x7f0f00a3;
        public static final int invoice_settings_footer = 0x7f0f00a4;
        public static final int invoice_settings_gstin = 0x7f0f00a5;
        public static final int invoice_settings_hint = 0x7f0f00a6;
        public static final int invoice_settings_logo = 0x7f0f00a7;
        public static final int invoice_settings_saved = 0x7f0f00a8;
        public static final int invoice_sgst = 0x7f0f00a9;
        public static final int invoice_sgst_label = 0x7f0f00aa;
        public static final int invoice_share_pdf = 0x7f0f00ab;
        public static final int invoice_status_label = 0x7f0f00ac;
        public static final int invoice_subtotal_label = 0x7f0f00ad;
        public static final int invoice_tax_section = 0x7f0f00ae;
        public static final int invoice_thank_you = 0x7f0f00af;
        public static final int invoice_title_label = 0x7f0f00b0;
        public static final int invoice_total_label = 0x7f0f00b1;
        public static final int invoice_totals_block = 0x7f0f00b2;
        public static final int languages = 0x7f0f00b4;
        public static final int last_gps = 0x7f0f00b5;
        public static final int last_gps_none = 0x7f0f00b6;
        public static final int location_required = 0x7f0f00b7;
        public static final int login = 0x7f0f00b8;
        public static final int login_failed = 0x7f0f00b9;
        public static final int logo_url = 0x7f0f00ba;
        public static final int logout = 0x7f0f00bb;
        public static final int mobile = 0x7f0f00e2;
        public static final int network_error = 0x7f0f0121;
        public static final int no_account = 0x7f0f0122;
        public static final int notif_channel_desc = 0x7f0f0123;
        public static final int notif_channel_name = 0x7f0f0124;
        public static final int notif_online = 0x7f0f0125;
        public static final int now_offline = 0x7f0f0126;
        public static final int now_online = 0x7f0f0127;
        public static final int online_toggle = 0x7f0f0128;
        public static final int password = 0x7f0f0129;
        public static final int photo_url = 0x7f0f012f;
        public static final int pricing_info = 0x7f0f0130;
        public static final int profile = 0x7f0f0131;
        public static final int profile_load_local_only = 0x7f0f0132;
        public static final int profile_saved_local = 0x7f0f0133;
        public static final int profile_saved_server = 0x7f0f0134;
        public static final int profile_section_basic = 0x7f0f0135;
        public static final int profile_section_media = 0x7f0f0136;
        public static final int profile_title = 0x7f0f0137;
        public static final int provider_fallback = 0x7f0f0138;
        public static final int register = 0x7f0f0139;
        public static final int register_failed = 0x7f0f013a;
        public static final int save = 0x7f0f013b;
        public static final int save_failed = 0x7f0f013c;
        public static final int save_profile_server = 0x7f0f013d;
        public static final int service_radius = 0x7f0f0142;
        public static final int services_pick = 0x7f0f0143;
        public static final int services_saved = 0x7f0f0144;
        public static final int services_select = 0x7f0f0145;
        public static final int services_tap_to_select = 0x7f0f0146;
        public static final int show_mobile_on_profile = 0x7f0f0147;
        public static final int sign_in = 0x7f0f014a;
        public static final int sign_up = 0x7f0f014b;
        public static final int social_links = 0x7f0f014c;
        public static final int status_offline = 0x7f0f014e;
        public static final int status_online = 0x7f0f014f;
        public static final int type_message = 0x7f0f0150;
        public static final int update_allow_unknown_apps = 0x7f0f0151;
        public static final int update_available_message = 0x7f0f0152;
        public static final int update_available_title = 0x7f0f0153;
        public static final int update_checking = 0x7f0f0154;
        public static final int update_download_failed = 0x7f0f0155;
        public static final int update_downloading = 0x7f0f0156;
        public static final int update_installing = 0x7f0f0157;
        public static final int update_later = 0x7f0f0158;
        public static final int update_now = 0x7f0f0159;
        public static final int video_added = 0x7f0f015a;
        public static final int video_title = 0x7f0f015b;
        public static final int video_url_add = 0x7f0f015c;
        public static final int video_url_required = 0x7f0f015d;
        public static final int visiting_card_url = 0x7f0f015e;
        public static final int website_url = 0x7f0f015f;
        public static final int working_hours_note = 0x7f0f0160;

        private string() {}
    }

    public static final class style {
        public static final int AppTheme = 0x7f10000b;
        public static final int PrimaryButton = 0x7f100146;
        public static final int SplashTheme = 0x7f100196;

        private style() {}
    }

    public static final class xml {
        public static final int file_paths = 0x7f120000;

        private xml() {}
    }
}
