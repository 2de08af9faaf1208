/*
 * Builds Retrofit clients for the app's server in several variants. They differ in base path, JSON
 * field naming, timeout, whether requests carry the session and device headers, and whether failed
 * calls are retried. Every variant takes the base address from preferences through getBaseUrl and
 * passes the main-thread executor as its callback executor. Each stacks OkHttp application
 * interceptors, which run in the order they are added: headers when wanted, then a check against
 * the last observed connectivity state, then optional retry, then optional logging. Nothing is
 * cached, so each create call yields a fresh client with its own connectivity subscription.
 */
package app.common;

import android.content.Context;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.exception.SessionExpiredException;
import app.util.AppInfo;
import util.DeviceInfo;
import util.NetworkUtil;
import util.PreferenceUtils;
import io.reactivex.Observable;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClientFactory {
    private static final String TAG = "BizApi";
    /**
     * When true, every client built afterwards logs each call to Logcat under TAG at BASIC level
     * (request line, response status and time). Clients already built keep whatever they were
     * given.
     */
    private static boolean ENABLE_LOGGING = true;
    /**
     * Preference key read by getBaseUrl; while it is unset, the built-in gateway address is used.
     */
    public static final String PREF_BASE_URL = "PREF_BASE_URL";

    /**
     * The server's base address, ending in "/": a setting, so that a run can point the app at
     * another server. Every client hands its callbacks to the main thread, as Retrofit does by
     * itself on a device, so that hosts other than the device runtime do the same.
     */
    public static String getBaseUrl(Context context) {
        return PreferenceUtils.getString(context, PREF_BASE_URL, "https://gateway.example/");
    }

    /**
     * Clients are built on each create call and read the token and the server address per
     * request, so nothing has to be set up before a request.
     */
    public static void initClient(Context context) {
    }

    /**
     * Used by createBaseService (no auth) and createAuthenticatedServiceWithTimeout. One timeout
     * value covers connect, read and write; OkHttp treats 0 as no timeout.
     */
    private static OkHttpClient buildHttpClient(Context context, boolean shouldAddAuth, int timeoutInSeconds) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutInSeconds, TimeUnit.SECONDS);

        // Without this interceptor, requests carry neither the Authorization header nor any of the
        // device headers.
        if (shouldAddAuth) {
            builder.addInterceptor(new AuthHeaderInterceptor(context));
        }

        // Added after the header interceptor, so headers are attached first and the request is
        // then refused if the last known network state is inactive.
        builder.addInterceptor(new NetworkActiveInterceptor(Observable.wrap(NetworkUtil.observeConnectivity(context))));

        if (ENABLE_LOGGING) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    logMessage(message);
                }
            });
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            builder.addInterceptor(logging);
        }

        return builder.build();
    }

    private static void logMessage(String message) {
        Log.d(TAG, message);
    }

    /**
     * UPPER_CAMEL_CASE maps a Java field marketName to the JSON key "MarketName". Requests go
     * under the "fmcgws/" path, always carry the auth and device headers, time out after 60 s and
     * are not retried.
     */
    public static Retrofit createApiService(Context context) {
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
        Retrofit.Builder clientBuilder = new Retrofit.Builder()
                .baseUrl(getBaseUrl(context) + "fmcgws/")
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .addConverterFactory(GsonConverterFactory.create(gson));

        // This builds the same interceptor stack and timeouts that buildHttpClient(context, true,
        // 60) produces.
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new AuthHeaderInterceptor(context))
                .addInterceptor(new NetworkActiveInterceptor(Observable.wrap(NetworkUtil.observeConnectivity(context))));

        if (ENABLE_LOGGING) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log.d(TAG, message);
                }
            });
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            okHttpBuilder.addInterceptor(logging);
        }

        clientBuilder.client(okHttpBuilder.build());
        return clientBuilder.build();
    }

    /**
     * Requests carry no session or device headers. The default Gson keeps field names unchanged,
     * and paths resolve against the root address rather than "fmcgws/".
     */
    public static Retrofit createBaseService(Context context) {
        Gson gson = new GsonBuilder().create();
        Retrofit.Builder clientBuilder = new Retrofit.Builder()
                .baseUrl(getBaseUrl(context))
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .addConverterFactory(GsonConverterFactory.create(gson));
        clientBuilder.client(buildHttpClient(context, false, 60));
        return clientBuilder.build();
    }

    public static Retrofit createAuthenticatedService(Context context) {
        // Same as the timeout variant with 60 s: headers added, root address, unchanged field
        // names.
        return createAuthenticatedServiceWithTimeout(context, 60);
    }

    public static Retrofit createAuthenticatedServiceWithTimeout(Context context, int timeoutInSeconds) {
        Gson gson = new GsonBuilder().create();
        Retrofit.Builder clientBuilder = new Retrofit.Builder()
                .baseUrl(getBaseUrl(context))
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .addConverterFactory(GsonConverterFactory.create(gson));
        OkHttpClient client = buildHttpClient(context, true, timeoutInSeconds);
        clientBuilder.client(client);
        return clientBuilder.build();
    }

    public static Retrofit createDefaultApiService(Context context) {
        // Identical settings to createApiService.
        return createApiService(context);
    }

    /**
     * One flag picks both the naming and the path: true gives unchanged field names at the root
     * address, false gives UPPER_CAMEL_CASE under "fmcgws/".
     */
    public static Retrofit createConfiguredService(Context context, boolean useIdentityNaming, int timeoutInSeconds) {
        Gson gson = new GsonBuilder().setFieldNamingPolicy(useIdentityNaming ? FieldNamingPolicy.IDENTITY : FieldNamingPolicy.UPPER_CAMEL_CASE).create();

        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder()
                .connectTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                .addInterceptor(new AuthHeaderInterceptor(context))
                .addInterceptor(new NetworkActiveInterceptor(Observable.wrap(NetworkUtil.observeConnectivity(context))))
                .addInterceptor(new RetryInterceptor(5, 15000L));

        // Logging comes after the retry interceptor, so each attempt is logged as its own call.
        if (ENABLE_LOGGING) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> logMessage(message));
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            okHttpBuilder.addInterceptor(logging);
        }

        return new Retrofit.Builder()
                .baseUrl(useIdentityNaming ? getBaseUrl(context) : getBaseUrl(context) + "fmcgws/")
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpBuilder.build())
                .build();
    }

    // Adds the session token (when present) and device/client details to every request
    static class AuthHeaderInterceptor implements Interceptor {
        /**
         * Held for the client's lifetime and read on every request for the token, device details
         * and user info.
         */
        private Context context;

        public AuthHeaderInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            // newBuilder keeps the caller's headers. addHeader appends rather than replaces, so a
            // header of the same name already present stays alongside the new one.
            Request.Builder builder = chain.request().newBuilder();
            // Authorization is added only while a token exists, with its value taken from
            // auth.BearerHeader; the other headers go on every request, with gps_enabled sent as
            // "true" or "false".
            final Request request = (TokenStore.getAccessToken(context) != null
                    ? builder.addHeader("Authorization", auth.BearerHeader.getHeaderValue(context))
                    : builder)
                    .addHeader("client_type", "MOBILE")
                    .addHeader("client_uuid", DeviceInfo.getDeviceUuid(context))
                    .addHeader("os", "Android")
                    .addHeader("os_version", DeviceInfo.getOsVersion())
                    .addHeader("app_version", AppInfo.getAppVersion())
                    .addHeader("device_info", DeviceInfo.getDeviceInfo())
                    .addHeader("battery_status", DeviceInfo.getBatteryStatus(context))
                    .addHeader("gps_enabled", Boolean.toString(DeviceInfo.isGpsEnabled(context)))
                    .addHeader("user_info", AppSessionHelper.getUserInfo(context))
                    .build();
            return chain.proceed(request);
        }
    }

    // Repeats the request until it succeeds, up to maxRetries extra attempts with a fixed delay
    public static class RetryInterceptor implements Interceptor {
        private int maxRetries;
        private long retryDelayMillis;

        public RetryInterceptor(int maxRetries, long retryDelayMillis) {
            this.maxRetries = maxRetries;
            this.retryDelayMillis = retryDelayMillis;
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            Response response = null;
            IOException lastException = null;

            // Runs maxRetries + 1 times; with 5 that is attempts i = 0 to 5.
            for (int i = 0; i <= maxRetries; i++) {
                try {
                    // Closes the previous unsuccessful response before trying again, which
                    // releases its connection and means only the latest attempt's response can
                    // survive the loop.
                    if (response != null) {
                        response.close();
                        response = null;
                    }
                    response = chain.proceed(request);
                    // isSuccessful means a 2xx status, so any other status, such as 401 or 500, is
                    // retried just like an exception.
                    if (response.isSuccessful()) {
                        return response;
                    }
                } catch (IOException e) {
                    // Only the latest exception is kept; response stays null for this attempt
                    // because it was cleared above.
                    lastException = e;
                }

                // The sleep is skipped after the final attempt.
                if (i < maxRetries) {
                    try {
                        Thread.sleep(retryDelayMillis);
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag so the caller can still see it, and ends the
                        // call as an IOException, the checked type intercept is allowed to throw.
                        Thread.currentThread().interrupt();
                        throw new IOException("Retry interrupted", e);
                    }
                }
            }

            // A response from the last attempt wins even when unsuccessful, and exceptions from
            // earlier attempts are dropped. For example, if attempts 1–5 throw and attempt 6
            // returns 503, the 503 is returned.
            if (response != null) {
                return response;
            }

            if (lastException != null) {
                throw lastException;
            }

            // Reached only when no attempt was made, as when maxRetries is negative.
            throw new IOException("Failed to complete request after " + maxRetries + " retries");
        }
    }

    // Rejects requests while the observed network state is inactive
    static class NetworkActiveInterceptor implements Interceptor {
        /**
         * Starts false, so requests are refused until the observable has emitted true. volatile
         * makes a value written on the emitting thread visible to the threads running requests.
         */
        private volatile boolean networkActive;

        public NetworkActiveInterceptor(Observable<Boolean> networkActiveObservable) {
            // Subscribes in the constructor, so the state follows emissions from construction on.
            networkActiveObservable.subscribe(
                    result -> setNetworkActive(result),
                    error -> logNetworkError(error)
            );
        }

        private void setNetworkActive(Boolean isActive) {
            networkActive = isActive;
        }

        /**
         * An error ends the stream, after which networkActive keeps its last value.
         */
        private static void logNetworkError(Throwable e) {
            Log.e(TAG, "NetworkActive error " + e.getMessage());
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            // The refusal reaches the caller as SessionExpiredException, and nothing is sent.
            if (!networkActive) throw new SessionExpiredException();
            final Request request = chain.request();
            return chain.proceed(request);
        }
    }
}
