/*
 * STAND-IN: a small working replacement for the provider backend, which can't be had here.
 * In-memory, seeded from provider-seed.json beside it; the JDK's HTTP server and Gson. It serves
 * exactly the endpoints that network/Apicall calls, at the paths that ApiConfig gives (the host
 * part is ignored): form-encoded POST in, JSON out in the shapes the models read.
 * Start it alone: see README ("Stand-ins").
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class ProviderStubServer {

    private static final String ROOT = "/provider_api_teamtask/";
    private static final List<String> OPEN = Arrays.asList(
            "api_fs_provider_login", "api_fs_provider_register", "api_fs_categories");
    private static final List<String> PAYMENT_STATES = Arrays.asList("unpaid", "partial", "paid");
    private static final String[] PROFILE_FIELDS = {"full_name", "business_name", "bio", "about_text",
            "address_line", "city", "experience_years", "experience_text", "languages", "pricing_info",
            "website_url", "social_links", "certifications", "photo_url", "cover_photo_url", "logo_url",
            "visiting_card_url", "working_hours_note", "service_radius_km"};
    private static final String[] SETTINGS_FIELDS = {"logo_url", "business_name", "address_line", "city",
            "mobile", "email", "gstin", "footer_text"};

    private final HttpServer http;
    private JsonArray categories;
    private JsonArray customers;
    /** provider_id -> provider, with its services, gallery, videos, settings and location. */
    private Map<String, JsonObject> providers;
    private List<JsonObject> threads;
    /** invoice_id -> invoice, in creation order. */
    private Map<String, JsonObject> invoices;
    private int nextId;

    private ProviderStubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        reset();
    }

    /** Starts on the loopback address; port 0 picks a free one. */
    public static ProviderStubServer start(int port) throws IOException {
        ProviderStubServer server = new ProviderStubServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        ProviderStubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Provider stand-in server on " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Forgets everything stored and reads the seed again. */
    public synchronized void reset() {
        JsonObject seed;
        try (InputStream in = ProviderStubServer.class.getResourceAsStream("/provider-seed.json")) {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("provider-seed.json not readable", e);
        }
        categories = seed.getAsJsonArray("categories");
        customers = seed.getAsJsonArray("customers");
        providers = new LinkedHashMap<>();
        threads = new ArrayList<>();
        invoices = new LinkedHashMap<>();
        nextId = 1000;
        for (JsonElement e : seed.getAsJsonArray("providers")) {
            JsonObject p = e.getAsJsonObject();
            initProvider(p);
            providers.put(s(p, "provider_id"), p);
        }
        for (JsonElement e : seed.getAsJsonArray("threads")) {
            JsonObject t = e.getAsJsonObject();
            t.addProperty("thread_id", id());
            for (JsonElement m : t.getAsJsonArray("messages")) {
                JsonObject msg = m.getAsJsonObject();
                msg.addProperty("message_id", id());
                msg.addProperty("sender_id", "provider".equals(s(msg, "sender_role"))
                        ? s(t, "provider_id") : s(t, "customer_userID"));
                t.addProperty("updated_at", s(msg, "created_at"));
            }
            threads.add(t);
        }
    }

    /** What a test reads back: the stored provider, or null. */
    public synchronized JsonObject provider(String providerId) {
        JsonObject p = providers.get(providerId);
        return p != null ? p.deepCopy() : null;
    }

    /** What a test reads back: this provider's stored invoices, oldest first. */
    public synchronized List<JsonObject> invoices(String providerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject inv : invoices.values()) {
            if (providerId.equals(s(inv, "provider_id"))) out.add(inv.deepCopy());
        }
        return out;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        JsonObject reply;
        int code = 200;
        if (!path.startsWith(ROOT)) {
            code = 404;
            reply = error("Not found");
        } else if (!"POST".equals(ex.getRequestMethod())) {
            code = 405;
            reply = error("POST only");
        } else {
            String endpoint = path.substring(ROOT.length());
            Map<String, String> form = parseForm(ex.getRequestBody());
            JsonObject provider = providers.get(form.getOrDefault("provider_id", ""));
            if (!OPEN.contains(endpoint) && (provider == null
                    || !s(provider, "api_token").equals(form.getOrDefault("api_token", "")))) {
                reply = error("Session expired, please login again");
            } else {
                reply = route(endpoint, form, provider);
                if (reply == null) {
                    code = 404;
                    reply = error("Unknown endpoint " + endpoint);
                }
            }
        }
        byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject route(String endpoint, Map<String, String> f, JsonObject p) {
        switch (endpoint) {
            case "api_fs_provider_login": return login(f);
            case "api_fs_provider_register": return register(f);
            case "api_fs_categories": return withArray("categories", categories);
            case "api_fs_provider_profile_get": return profile(p);
            case "api_fs_provider_profile_update": return profileUpdate(f, p);
            case "api_fs_provider_set_services": return setServices(f, p);
            case "api_fs_provider_media_add": return mediaAdd(f, p);
            case "api_fs_provider_video_add": return videoAdd(f, p);
            case "api_fs_provider_update_location": return updateLocation(f, p);
            case "api_fs_provider_chat_inbox": return chatInbox(p);
            case "api_fs_provider_chat_list": return chatList(f, p);
            case "api_fs_provider_chat_send": return chatSend(f, p);
            case "api_fs_invoice_settings_get": return settings(p);
            case "api_fs_invoice_settings_save": return settingsSave(f, p);
            case "api_fs_invoice_create": return invoiceCreate(f, p);
            case "api_fs_invoice_update": return invoiceUpdate(f, p);
            case "api_fs_invoice_payment_status": return paymentStatus(f, p);
            case "api_fs_invoice_cancel": return cancel(f, p);
            case "api_fs_invoice_list": return invoiceList(f, p);
            case "api_fs_invoice_get": return invoiceGet(f, p);
            case "api_fs_invoice_lookup_customer": return lookupCustomer(f);
            default: return null;
        }
    }

    // ---- accounts and profile ----

    private JsonObject login(Map<String, String> f) {
        String mobile = digits(f.get("mobile"));
        for (JsonObject p : providers.values()) {
            if (s(p, "mobile").equals(mobile) && s(p, "password").equals(f.getOrDefault("password", ""))) {
                p.addProperty("api_token", UUID.randomUUID().toString());
                return auth(p);
            }
        }
        return error("Wrong mobile number or password");
    }

    private JsonObject register(Map<String, String> f) {
        String mobile = digits(f.get("mobile"));
        if (val(f, "full_name").isEmpty() || mobile.length() < 10 || val(f, "password").isEmpty()) {
            return error("Name, mobile and password are required");
        }
        for (JsonObject p : providers.values()) {
            if (s(p, "mobile").equals(mobile)) return error("This mobile number is already registered");
        }
        JsonObject p = new JsonObject();
        String id = id();
        p.addProperty("provider_id", id);
        p.addProperty("mobile", mobile);
        p.addProperty("password", f.get("password"));
        for (String key : new String[]{"full_name", "business_name", "bio", "address_line", "city", "email", "lat", "lng"}) {
            p.addProperty(key, val(f, key));
        }
        initProvider(p);
        String keys = val(f, "category_keys").isEmpty() ? val(f, "category_key") : val(f, "category_keys");
        JsonObject refused = applyServices(p, keys, val(f, "category_key"));
        if (refused != null) return refused;
        providers.put(id, p);
        p.addProperty("api_token", UUID.randomUUID().toString());
        return auth(p);
    }

    private void initProvider(JsonObject p) {
        p.addProperty("provider_code", "SP" + s(p, "provider_id"));
        if (!p.has("show_mobile")) p.addProperty("show_mobile", true);
        p.add("services", new JsonArray());
        p.add("gallery", new JsonArray());
        p.add("videos", new JsonArray());
        p.add("settings", new JsonObject());
        p.addProperty("is_online", "0");
        p.addProperty("invoice_seq", 0);
        if (p.has("category_key") && !s(p, "category_key").isEmpty()) {
            applyServices(p, s(p, "category_key"), s(p, "category_key"));
        }
    }

    private JsonObject auth(JsonObject p) {
        JsonObject r = ok();
        for (String key : new String[]{"provider_id", "api_token", "full_name", "business_name", "category_key", "provider_code"}) {
            r.addProperty(key, s(p, key));
        }
        return r;
    }

    private JsonObject profile(JsonObject p) {
        JsonObject provider = new JsonObject();
        provider.addProperty("mobile", s(p, "mobile"));
        for (String key : PROFILE_FIELDS) provider.addProperty(key, s(p, key));
        provider.addProperty("show_mobile", p.get("show_mobile").getAsBoolean());
        JsonObject r = ok();
        r.add("provider", provider);
        r.add("services", p.get("services").deepCopy());
        r.add("gallery", p.get("gallery").deepCopy());
        r.add("videos", p.get("videos").deepCopy());
        r.add("hours", new JsonArray());
        r.add("testimonials", new JsonArray());
        return r;
    }

    private JsonObject profileUpdate(Map<String, String> f, JsonObject p) {
        if (val(f, "full_name").isEmpty()) return error("Name is required");
        for (String key : PROFILE_FIELDS) {
            if (f.containsKey(key)) p.addProperty(key, val(f, key));
        }
        if (f.containsKey("show_mobile")) p.addProperty("show_mobile", "1".equals(val(f, "show_mobile")));
        return message("Profile updated");
    }

    private JsonObject setServices(Map<String, String> f, JsonObject p) {
        JsonObject refused = applyServices(p, val(f, "category_keys"), val(f, "primary_category_key"));
        return refused != null ? refused : message("Services updated");
    }

    /** Turns comma-separated category keys into the services list; null when done. */
    private JsonObject applyServices(JsonObject p, String keys, String primary) {
        JsonArray services = new JsonArray();
        for (String key : keys.split(",")) {
            key = key.trim();
            if (key.isEmpty()) continue;
            JsonObject category = category(key);
            if (category == null) return error("Unknown category " + key);
            JsonObject service = new JsonObject();
            service.addProperty("category_key", key);
            service.addProperty("category_name", s(category, "display_name"));
            services.add(service);
        }
        if (services.size() == 0) return error("Choose at least one category");
        p.add("services", services);
        p.addProperty("category_key", primary.isEmpty()
                ? s(services.get(0).getAsJsonObject(), "category_key") : primary);
        return null;
    }

    private JsonObject mediaAdd(Map<String, String> f, JsonObject p) {
        if (val(f, "media_url").isEmpty()) return error("media_url is required");
        JsonObject media = new JsonObject();
        for (String key : new String[]{"media_url", "media_type", "caption"}) media.addProperty(key, val(f, key));
        p.getAsJsonArray("gallery").add(media);
        return message("Media added");
    }

    private JsonObject videoAdd(Map<String, String> f, JsonObject p) {
        if (val(f, "video_url").isEmpty()) return error("video_url is required");
        JsonObject video = new JsonObject();
        for (String key : new String[]{"video_url", "title", "caption", "thumbnail_url"}) video.addProperty(key, val(f, key));
        p.getAsJsonArray("videos").add(video);
        return message("Video added");
    }

    private JsonObject updateLocation(Map<String, String> f, JsonObject p) {
        String online = val(f, "is_online");
        if (!online.equals("0") && !online.equals("1")) return error("is_online must be 0 or 1");
        p.addProperty("lat", val(f, "lat"));
        p.addProperty("lng", val(f, "lng"));
        p.addProperty("is_online", online);
        p.addProperty("location_at", now());
        return message("Location updated");
    }

    // ---- chat ----

    private JsonObject chatInbox(JsonObject p) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject t : threads) {
            if (s(t, "provider_id").equals(s(p, "provider_id"))) mine.add(t);
        }
        mine.sort((a, b) -> s(b, "updated_at").compareTo(s(a, "updated_at")));
        JsonArray out = new JsonArray();
        for (JsonObject t : mine) {
            JsonArray messages = t.getAsJsonArray("messages");
            JsonObject row = new JsonObject();
            row.addProperty("thread_id", s(t, "thread_id"));
            row.addProperty("customer_userID", s(t, "customer_userID"));
            JsonObject customer = customer(s(t, "customer_userID"));
            row.addProperty("customer_name", customer != null ? s(customer, "name") : "");
            row.addProperty("last_message", messages.size() == 0 ? ""
                    : s(messages.get(messages.size() - 1).getAsJsonObject(), "message_text"));
            row.addProperty("updated_at", s(t, "updated_at"));
            out.add(row);
        }
        return withArray("threads", out);
    }

    private JsonObject chatList(Map<String, String> f, JsonObject p) {
        if (customer(val(f, "customer_userID")) == null) return error("Unknown customer");
        JsonObject t = thread(p, val(f, "customer_userID"), false);
        JsonObject r = withArray("messages", t != null ? t.getAsJsonArray("messages") : new JsonArray());
        r.addProperty("thread_id", t != null ? s(t, "thread_id") : "");
        return r;
    }

    private JsonObject chatSend(Map<String, String> f, JsonObject p) {
        if (customer(val(f, "customer_userID")) == null) return error("Unknown customer");
        if (val(f, "message").trim().isEmpty()) return error("Message is empty");
        JsonObject t = thread(p, val(f, "customer_userID"), true);
        JsonObject msg = new JsonObject();
        msg.addProperty("message_id", id());
        msg.addProperty("sender_role", "provider");
        msg.addProperty("sender_id", s(p, "provider_id"));
        msg.addProperty("message_text", val(f, "message").trim());
        msg.addProperty("created_at", now());
        t.getAsJsonArray("messages").add(msg);
        t.addProperty("updated_at", s(msg, "created_at"));
        JsonObject r = message("Sent");
        r.addProperty("message_id", s(msg, "message_id"));
        return r;
    }

    private JsonObject thread(JsonObject p, String customerId, boolean create) {
        for (JsonObject t : threads) {
            if (s(t, "provider_id").equals(s(p, "provider_id")) && s(t, "customer_userID").equals(customerId)) return t;
        }
        if (!create) return null;
        JsonObject t = new JsonObject();
        t.addProperty("thread_id", id());
        t.addProperty("provider_id", s(p, "provider_id"));
        t.addProperty("customer_userID", customerId);
        t.add("messages", new JsonArray());
        threads.add(t);
        return t;
    }

    // ---- invoices ----

    /** Saved settings, or what the profile gives until they are saved. */
    private JsonObject settings(JsonObject p) {
        JsonObject saved = p.getAsJsonObject("settings");
        JsonObject r = ok();
        for (String key : SETTINGS_FIELDS) {
            String value = saved.has(key) ? s(saved, key) : s(p, key);
            r.addProperty(key, value);
        }
        return r;
    }

    private JsonObject settingsSave(Map<String, String> f, JsonObject p) {
        JsonObject saved = p.getAsJsonObject("settings");
        for (String key : SETTINGS_FIELDS) saved.addProperty(key, val(f, key));
        return settings(p);
    }

    private JsonObject invoiceCreate(Map<String, String> f, JsonObject p) {
        String requestId = val(f, "client_request_id");
        if (!requestId.isEmpty()) {
            for (JsonObject inv : invoices.values()) {
                if (s(inv, "provider_id").equals(s(p, "provider_id")) && s(inv, "client_request_id").equals(requestId)) {
                    return withInvoice(inv);
                }
            }
        }
        JsonObject inv = new JsonObject();
        JsonObject refused = fill(inv, f, p);
        if (refused != null) return refused;
        int seq = p.get("invoice_seq").getAsInt() + 1;
        p.addProperty("invoice_seq", seq);
        inv.addProperty("invoice_id", id());
        inv.addProperty("invoice_number", String.format(Locale.US, "INV-%s-%04d", s(p, "provider_id"), seq));
        inv.addProperty("provider_id", s(p, "provider_id"));
        inv.addProperty("client_request_id", requestId);
        inv.addProperty("invoice_status", "active");
        inv.addProperty("created_at", now());
        invoices.put(s(inv, "invoice_id"), inv);
        return withInvoice(inv);
    }

    private JsonObject invoiceUpdate(Map<String, String> f, JsonObject p) {
        JsonObject inv = ownInvoice(f, p);
        if (inv == null) return error("Invoice not found");
        if (cancelled(inv)) return error("A cancelled invoice cannot be edited");
        JsonObject draft = inv.deepCopy();
        JsonObject refused = fill(draft, f, p);
        if (refused != null) return refused;
        invoices.put(s(inv, "invoice_id"), draft);
        return withInvoice(draft);
    }

    /** Writes the form's fields and everything computed from them into inv; null when done. */
    private JsonObject fill(JsonObject inv, Map<String, String> f, JsonObject p) {
        if (val(f, "customer_name").isEmpty()) return error("Customer name is required");
        String payment = val(f, "payment_status").isEmpty() ? "unpaid" : val(f, "payment_status");
        if (!PAYMENT_STATES.contains(payment)) return error("Unknown payment status " + payment);
        JsonArray items = new JsonArray();
        BigDecimal subtotal = BigDecimal.ZERO;
        try {
            for (JsonElement e : new JsonParser().parse(val(f, "items_json")).getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject();
                String name = in.has("item_name") ? in.get("item_name").getAsString().trim() : "";
                if (name.isEmpty()) return error("Every item needs a name");
                BigDecimal qty = num(in, "quantity", BigDecimal.ONE);
                BigDecimal rate = num(in, "rate", BigDecimal.ZERO);
                BigDecimal amount = money(qty.multiply(rate));
                subtotal = subtotal.add(amount);
                JsonObject item = new JsonObject();
                item.addProperty("item_id", id());
                item.addProperty("item_name", name);
                item.addProperty("description", in.has("description") ? in.get("description").getAsString() : "");
                item.addProperty("quantity", qty.stripTrailingZeros().toPlainString());
                item.addProperty("rate", money(rate).toPlainString());
                item.addProperty("amount", amount.toPlainString());
                items.add(item);
            }
        } catch (RuntimeException e) {
            return error("items_json is not a list of items");
        }
        if (items.size() == 0) return error("Add at least one item");

        BigDecimal discountPercent = number(f, "discount_percent");
        BigDecimal discount = money(number(f, "discount_amount")
                .add(subtotal.multiply(discountPercent).divide(BigDecimal.valueOf(100))));
        BigDecimal other = money(number(f, "other_charges"));
        BigDecimal taxable = subtotal.subtract(discount);
        BigDecimal total = taxable.add(other);
        for (String tax : new String[]{"cgst", "sgst", "igst"}) {
            BigDecimal percent = number(f, tax + "_percent");
            BigDecimal amount = money(taxable.multiply(percent).divide(BigDecimal.valueOf(100)));
            inv.addProperty(tax + "_percent", percent.stripTrailingZeros().toPlainString());
            inv.addProperty(tax + "_amount", amount.toPlainString());
            total = total.add(amount);
        }
        for (String key : new String[]{"customer_name", "customer_mobile", "customer_email", "customer_address",
                "customer_userID", "customer_gstin", "due_date", "notes"}) {
            inv.addProperty(key, val(f, key));
        }
        inv.addProperty("customer_type", val(f, "customer_userID").isEmpty() ? "offline" : "fensaro");
        inv.addProperty("invoice_date", val(f, "invoice_date").isEmpty() ? now().substring(0, 10) : val(f, "invoice_date"));
        inv.add("items", items);
        inv.addProperty("subtotal", money(subtotal).toPlainString());
        inv.addProperty("discount_amount", discount.toPlainString());
        inv.addProperty("discount_percent", discountPercent.stripTrailingZeros().toPlainString());
        inv.addProperty("other_charges", other.toPlainString());
        inv.addProperty("grand_total", money(total).toPlainString());
        inv.addProperty("payment_status", payment);
        inv.addProperty("amount_paid", paid(payment, number(f, "amount_paid"), total));

        JsonObject settings = settings(p);
        inv.addProperty("provider_name", s(p, "full_name"));
        inv.addProperty("provider_business", s(settings, "business_name"));
        inv.addProperty("provider_mobile", s(settings, "mobile"));
        inv.addProperty("provider_address", s(settings, "address_line"));
        inv.addProperty("provider_city", s(settings, "city"));
        inv.addProperty("provider_email", s(settings, "email"));
        inv.addProperty("provider_gstin", s(settings, "gstin"));
        inv.addProperty("provider_logo_url", s(settings, "logo_url"));
        inv.addProperty("invoice_footer", s(settings, "footer_text"));
        inv.addProperty("updated_at", now());
        return null;
    }

    private JsonObject paymentStatus(Map<String, String> f, JsonObject p) {
        JsonObject inv = ownInvoice(f, p);
        if (inv == null) return error("Invoice not found");
        if (cancelled(inv)) return error("A cancelled invoice cannot change its payment");
        String payment = val(f, "payment_status");
        if (!PAYMENT_STATES.contains(payment)) return error("Unknown payment status " + payment);
        inv.addProperty("payment_status", payment);
        inv.addProperty("amount_paid", paid(payment, number(f, "amount_paid"), new BigDecimal(s(inv, "grand_total"))));
        inv.addProperty("updated_at", now());
        return withInvoice(inv);
    }

    private JsonObject cancel(Map<String, String> f, JsonObject p) {
        JsonObject inv = ownInvoice(f, p);
        if (inv == null) return error("Invoice not found");
        if (cancelled(inv)) return error("This invoice is already cancelled");
        inv.addProperty("invoice_status", "cancelled");
        inv.addProperty("updated_at", now());
        return withInvoice(inv);
    }

    private JsonObject invoiceList(Map<String, String> f, JsonObject p) {
        String q = val(f, "q").toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject inv : invoices.values()) {
            if (!s(inv, "provider_id").equals(s(p, "provider_id"))) continue;
            if (!q.isEmpty() && !(s(inv, "invoice_number") + "\n" + s(inv, "customer_name") + "\n"
                    + s(inv, "customer_mobile")).toLowerCase(Locale.ROOT).contains(q)) continue;
            if (!val(f, "payment_status").isEmpty() && !val(f, "payment_status").equals(s(inv, "payment_status"))) continue;
            if (!val(f, "from_date").isEmpty() && s(inv, "invoice_date").compareTo(val(f, "from_date")) < 0) continue;
            if (!val(f, "to_date").isEmpty() && s(inv, "invoice_date").compareTo(val(f, "to_date")) > 0) continue;
            found.add(0, inv);
        }
        int page = Math.max(1, intOf(val(f, "page"), 1));
        int size = Math.max(1, intOf(val(f, "page_size"), 20));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) out.add(found.get(i));
        JsonObject r = withArray("invoices", out);
        r.addProperty("total", found.size());
        return r;
    }

    private JsonObject invoiceGet(Map<String, String> f, JsonObject p) {
        JsonObject inv = ownInvoice(f, p);
        return inv != null ? withInvoice(inv) : error("Invoice not found");
    }

    private JsonObject lookupCustomer(Map<String, String> f) {
        String mobile = digits(f.get("mobile"));
        String email = val(f, "email").trim();
        if (mobile.isEmpty() && email.isEmpty()) return error("Give a mobile or an email");
        JsonObject r = ok();
        for (JsonElement e : customers) {
            JsonObject c = e.getAsJsonObject();
            if ((!mobile.isEmpty() && mobile.equals(s(c, "mobile")))
                    || (!email.isEmpty() && email.equalsIgnoreCase(s(c, "email")))) {
                r.addProperty("found", "1");
                r.addProperty("customer_userID", s(c, "user_id"));
                r.addProperty("customer_name", s(c, "name"));
                r.addProperty("customer_mobile", s(c, "mobile"));
                r.addProperty("customer_email", s(c, "email"));
                r.addProperty("customer_type", "fensaro");
                return r;
            }
        }
        r.addProperty("found", "0");
        return r;
    }

    private JsonObject ownInvoice(Map<String, String> f, JsonObject p) {
        JsonObject inv = invoices.get(val(f, "invoice_id"));
        return inv != null && s(inv, "provider_id").equals(s(p, "provider_id")) ? inv : null;
    }

    private static boolean cancelled(JsonObject inv) {
        return "cancelled".equals(s(inv, "invoice_status"));
    }

    /** "paid" with no amount means the whole total; "unpaid" means nothing. */
    private static String paid(String payment, BigDecimal amount, BigDecimal total) {
        if (payment.equals("unpaid")) return "0.00";
        if (payment.equals("paid") && amount.signum() == 0) return money(total).toPlainString();
        return money(amount).toPlainString();
    }

    // ---- helpers ----

    private JsonObject category(String key) {
        for (JsonElement e : categories) {
            if (key.equals(s(e.getAsJsonObject(), "category_key"))) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject customer(String userId) {
        for (JsonElement e : customers) {
            if (userId.equals(s(e.getAsJsonObject(), "user_id"))) return e.getAsJsonObject();
        }
        return null;
    }

    private String id() {
        return String.valueOf(++nextId);
    }

    private static Map<String, String> parseForm(InputStream body) throws IOException {
        String raw = new String(body.readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    private static String val(Map<String, String> f, String key) {
        return f.getOrDefault(key, "");
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D+", "");
    }

    /** A form number; empty or unreadable counts as 0. */
    private static BigDecimal number(Map<String, String> f, String key) {
        try {
            return new BigDecimal(val(f, key).trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static BigDecimal num(JsonObject o, String key, BigDecimal fallback) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsBigDecimal() : fallback;
    }

    private static BigDecimal money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP);
    }

    private static int intOf(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("status", "success");
        return r;
    }

    private static JsonObject message(String text) {
        JsonObject r = ok();
        r.addProperty("message", text);
        return r;
    }

    private static JsonObject error(String text) {
        JsonObject r = new JsonObject();
        r.addProperty("status", "error");
        r.addProperty("message", text);
        return r;
    }

    private static JsonObject withArray(String key, JsonArray array) {
        JsonObject r = ok();
        r.add(key, array.deepCopy());
        return r;
    }

    private static JsonObject withInvoice(JsonObject inv) {
        JsonObject r = ok();
        r.add("invoice", inv.deepCopy());
        return r;
    }
}
