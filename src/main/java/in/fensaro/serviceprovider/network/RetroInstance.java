/*
 * Builds one shared Retrofit client on first use and hands out Apicall implementations from it.
 * The OkHttp client gets fixed timeouts, an optional host-rewriting interceptor and, in debug
 * builds only, the logging interceptor. Interceptors run in the order added, so the logger prints
 * the already rewritten URL.
 */
package in.fensaro.serviceprovider.network;

import in.fensaro.serviceprovider.BuildConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetroInstance {

    /** System property naming a base URL that requests go to instead of ApiConfig.BASE_URL. */
    public static final String BASE_URL_OVERRIDE = "serviceprovider.base_url";
    private static final long TIMEOUT_SEC = 20L;
    /**
     * Cached after the first getClient call. The override property is read only at that point, so
     * setting it later has no effect.
     */
    private static Retrofit retrofit;

    private RetroInstance() {}

    public static Retrofit getClient() {
        if (retrofit == null) {
            // Connect and read time out after 20 seconds, while writes allow 60.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SEC, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SEC, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS);
            // Set, this base's scheme, host and port replace those of every request; the path stays.
            String base = System.getProperty(BASE_URL_OVERRIDE);
            if (base != null && !base.isEmpty()) {
                // HttpUrl.get throws IllegalArgumentException if the property is not a valid http
                // or https URL, which makes the first getClient call fail.
                HttpUrl to = HttpUrl.get(base);
                builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(chain.request().url().newBuilder()
                                .scheme(to.scheme()).host(to.host()).port(to.port()).build())
                        .build()));
            }
            if (BuildConfig.DEBUG) {
                builder.addInterceptor(new HttpLoggingInterceptor());
            }
            OkHttpClient client = builder.build();
            // The builder requires a base URL, but the absolute URLs in Apicall's annotations are
            // used as given.
            retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConfig.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static Apicall api() {
        // Each call creates a new proxy from the cached Retrofit instance.
        return getClient().create(Apicall.class);
    }
}
