/*
 * Logs each HTTP request's method and URL at debug level, then passes the request on unchanged.
 * When the response it gets back is a redirect, it warns with the status code and the Location
 * header.
 */
package in.fensaro.serviceprovider.network;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs request URL and redirects. */
public class HttpLoggingInterceptor implements Interceptor {

    private static final String TAG = "ServiceProviderAPI";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, request.method() + " " + request.url());
        // The rest of the chain runs here; the response is returned exactly as received.
        Response response = chain.proceed(request);
        if (response.isRedirect()) {
            Log.w(TAG, "Redirect " + response.code() + " -> " + response.header("Location"));
        }
        return response;
    }
}
