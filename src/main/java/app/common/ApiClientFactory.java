package app.common;

import android.content.Context;
import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.exception.SessionExpiredException;
import app.util.AppInfo;
import app.util.DeviceInfo;
import app.util.NetworkUtil;
import ub.a0_2;
import ub.c0_2;
import ub.e0_2;
import ub.x_2;

public class ApiClientFactory {
    private static final String TAG = "BizApi";
    private static boolean ENABLE_LOGGING = true;

    private static a0_2 buildHttpClient(Context context, boolean shouldAddAuth, int timeoutInSeconds) {
        a0_2.a_2 builder = new a0_2.a_2().d(timeoutInSeconds, TimeUnit.SECONDS)
                .I(timeoutInSeconds, TimeUnit.SECONDS)
                .J(timeoutInSeconds, TimeUnit.SECONDS);

        if (shouldAddAuth) {
            builder.a(new AuthHeaderInterceptor(context));
        }

        builder.a(new NetworkActiveInterceptor(aa.d_2.c(NetworkUtil.observeConnectivity(context))));

        if (ENABLE_LOGGING) {
            ic.a_2 logging = new ic.a_2(new ic.a_2.b_2() {
                @Override
                public void a(String message) {
                    logMessage(message);
                }
            });
            logging.d(ic.a_2.a_3.BASIC);
            builder.a(logging);
        }

        return builder.b();
    }

    private static void logMessage(String message) {
        Log.d(TAG, message);
    }

    public static mc.u_2 createApiService(Context context) {
        // UPPER_CAMEL_CASE maps the Java field "userName" to the JSON name "UserName".
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
        mc.u_2.b_2 clientBuilder = new mc.u_2.b_2()
                .b("https://gateway.example/fmcgws/")
                .a(nc.a_2.f(gson));

        a0_2.a_2 okHttpBuilder = new a0_2.a_2()
                .d(60, TimeUnit.SECONDS)
                .I(60, TimeUnit.SECONDS)
                .J(60, TimeUnit.SECONDS)
                .a(new AuthHeaderInterceptor(context))
                .a(new NetworkActiveInterceptor(aa.d_2.c(NetworkUtil.observeConnectivity(context))));

        if (ENABLE_LOGGING) {
            ic.a_2 logging = new ic.a_2(new ic.a_2.b_2() {
                @Override
                public void a(String message) {
                    Log.d(TAG, message);
                }
            });
            logging.d(ic.a_2.a_3.BASIC);
            okHttpBuilder.a(logging);
        }

        clientBuilder.f(okHttpBuilder.b());
        return clientBuilder.d();
    }

    /**
     * Built without the auth interceptor, so no Authorization or client headers are sent.
     */
    public static mc.u_2 createBaseService(Context context) {
        Gson gson = new GsonBuilder().create();
        mc.u_2.b_2 clientBuilder = new mc.u_2.b_2()
                .b("https://gateway.example/")
                .a(nc.a_2.f(gson));
        clientBuilder.f(buildHttpClient(context, false, 60));
        return clientBuilder.d();
    }

    public static mc.u_2 createAuthenticatedService(Context context) {
        return createAuthenticatedServiceWithTimeout(context, 60);
    }

    /**
     * The same timeout is passed to all three builder calls, so 30 gives 30 seconds for each.
     */
    public static mc.u_2 createAuthenticatedServiceWithTimeout(Context context, int timeoutInSeconds) {
        Gson gson = new GsonBuilder().create();
        mc.u_2.b_2 clientBuilder = new mc.u_2.b_2()
                .b("https://gateway.example/")
                .a(nc.a_2.f(gson));
        a0_2 client = buildHttpClient(context, true, timeoutInSeconds);
        clientBuilder.f(client);
        return clientBuilder.d();
    }

    public static mc.u_2 createDefaultApiService(Context context) {
        return createApiService(context);
    }

    public static mc.u_2 createConfiguredService(Context context, boolean useIdentityNaming, int timeoutInSeconds) {
        // Identity naming is paired with the root URL. Upper camel case is paired with the
        // "/fmcgws/" path below.
        Gson gson = new GsonBuilder().setFieldNamingPolicy(useIdentityNaming ? FieldNamingPolicy.IDENTITY : FieldNamingPolicy.UPPER_CAMEL_CASE).create();

        a0_2.a_2 okHttpBuilder = new a0_2.a_2()
                .d(timeoutInSeconds, TimeUnit.SECONDS)
                .I(timeoutInSeconds, TimeUnit.SECONDS)
                .J(timeoutInSeconds, TimeUnit.SECONDS)
                .a(new AuthHeaderInterceptor(context))
                .a(new NetworkActiveInterceptor(aa.d_2.c(NetworkUtil.observeConnectivity(context))))
                .a(new RetryInterceptor(5, 15000L));

        if (ENABLE_LOGGING) {
            ic.a_2 logging = new ic.a_2(message -> logMessage(message));
            logging.d(ic.a_2.a_3.BASIC);
            okHttpBuilder.a(logging);
        }

        return new mc.u_2.b_2()
                .b(useIdentityNaming ? "https://gateway.example/" : "https://gateway.example/fmcgws/")
                .a(nc.a_2.f(gson))
                .f(okHttpBuilder.b())
                .d();
    }

    // Adds the session token (when present) and device/client details to every request
    static class AuthHeaderInterceptor implements x_2 {
        private Context context;

        public AuthHeaderInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public e0_2 a(x_2.a_2 chain) throws IOException {
            c0_2.a_2 builder = chain.a().i();
            // The Authorization header is added only when an access token is stored. The client
            // headers below go on every request either way.
            final c0_2 request = (TokenStore.getAccessToken(context) != null
                    ? builder.a("Authorization", auth.BearerHeader.getAuthorizationHeader(context))
                    : builder)
                    .a("client_type", "MOBILE")
                    .a("client_uuid", DeviceInfo.getDeviceUuid(context))
                    .a("os", "Android")
                    .a("os_version", DeviceInfo.getOsVersion())
                    .a("app_version", AppInfo.getAppVersion())
                    .a("device_info", DeviceInfo.getDeviceInfo())
                    .a("battery_status", DeviceInfo.getBatteryStatus(context))
                    .a("gps_enabled", Boolean.toString(DeviceInfo.isGpsEnabled(context)))
                    .a("user_info", AppSessionHelper.getUserInfo(context))
                    .b();
            return chain.c(request);
        }
    }

    // Repeats the request until it succeeds, up to maxRetries extra attempts with a fixed delay
    public static class RetryInterceptor implements x_2 {
        private int maxRetries;
        private long retryDelayMillis;

        public RetryInterceptor(int maxRetries, long retryDelayMillis) {
            this.maxRetries = maxRetries;
            this.retryDelayMillis = retryDelayMillis;
        }

        @Override
        public e0_2 a(x_2.a_2 chain) throws IOException {
            c0_2 request = chain.a();
            e0_2 response = null;
            IOException lastException = null;

            // The loop runs maxRetries + 1 times: one first attempt plus the retries.
            for (int i = 0; i <= maxRetries; i++) {
                try {
                    response = chain.c(request);
                    if (response.V()) {
                        return response;
                    }
                } catch (IOException e) {
                    lastException = e;
                }

                // There is no sleep after the last attempt.
                if (i < maxRetries) {
                    try {
                        Thread.sleep(retryDelayMillis);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        // The interrupt flag is restored before failing, so callers can still see
                        // it.
                        throw new IOException("Retry interrupted", e);
                    }
                }
            }

            if (lastException != null) {
                throw lastException;
            }

            // Reached only when no attempt threw and none returned a response for which V() held.
            throw new IOException("Failed to complete request after " + maxRetries + " retries");
        }
    }

    // Rejects requests while the observed network state is inactive
    static class NetworkActiveInterceptor implements x_2 {
        /**
         * This stays false until the result callback delivers a value, so requests made before
         * then are rejected.
         */
        private boolean networkActive;

        public NetworkActiveInterceptor(aa.d_2<Boolean> networkActiveObservable) {
            networkActiveObservable.g(
                    result -> setNetworkActive(result),
                    error -> logNetworkError(error)
            );
        }

        private void setNetworkActive(Boolean isActive) {
            networkActive = isActive;
        }

        private static void logNetworkError(Throwable e) {
            Log.e(TAG, "NetworkActive error " + e.getMessage());
        }

        @Override
        public e0_2 a(x_2.a_2 chain) throws IOException {
            // An inactive network is reported as SessionExpiredException, not as a network error.
            if (!networkActive) throw new SessionExpiredException();
            final c0_2 request = chain.a();
            return chain.c(request);
        }
    }
}
