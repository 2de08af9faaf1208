package task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.common.ApiClientFactory;
import app.common.TokenStore;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * Exchanges the stored refresh token for a new access token at the token endpoint and stores
 * what the server gives back.
 */
public class TokenRefresher {
    private static final String TAG = "TokenRefresher";

    /**
     * Does nothing when no refresh token is stored. With async the request runs in the
     * background and this returns at once; otherwise it runs on the calling thread, which must not
     * be the main thread. A refused refresh is only logged.
     */
    public static void refresh(Context context, boolean async) {
        String refreshToken = TokenStore.getRefreshToken(context);
        if (refreshToken == null) return;
        Call call = tokenCall(context, new FormBody.Builder()
                .add("grant_type", "refresh_token")
                .add("refresh_token", refreshToken)
                .build());
        if (async) {
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    saveTokens(context, response);
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e(TAG, "Token refresh failed: " + e.getMessage());
                }
            });
        } else {
            try {
                saveTokens(context, call.execute());
            } catch (IOException e) {
                Log.e(TAG, "Token refresh failed: " + e.getMessage());
            }
        }
    }

    /**
     * Signs in with a user name and password at the same endpoint and stores the tokens. The
     * listener hears on the main thread whether the server gave them.
     */
    public static void signIn(Context context, String userName, String password, Consumer<Boolean> listener) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        tokenCall(context, new FormBody.Builder()
                .add("grant_type", "password")
                .add("username", userName)
                .add("password", password)
                .build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                boolean signedIn = false;
                try {
                    signedIn = saveTokens(context, response);
                } catch (IOException | RuntimeException e) {
                    Log.e(TAG, "Sign-in failed: " + e.getMessage());
                }
                final boolean result = signedIn;
                mainThread.post(() -> listener.accept(result));
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "Sign-in failed: " + e.getMessage());
                mainThread.post(() -> listener.accept(false));
            }
        });
    }

    private static Call tokenCall(Context context, FormBody form) {
        Retrofit service = ApiClientFactory.createBaseService(context);
        Request request = new Request.Builder()
                .url(service.baseUrl().resolve("oauth/token"))
                .post(form)
                .build();
        return service.callFactory().newCall(request);
    }

    private static boolean saveTokens(Context context, Response response) throws IOException {
        try {
            if (!response.isSuccessful()) {
                Log.e(TAG, "Token request refused: " + response.code());
                return false;
            }
            JsonObject token = JsonParser.parseString(response.body().string()).getAsJsonObject();
            TokenStore.saveAccessToken(context, token.get("access_token").getAsString());
            TokenStore.saveRefreshToken(context, token.get("refresh_token").getAsString());
            TokenStore.saveTokenType(context, token.get("token_type").getAsString());
            TokenStore.saveExpiresIn(context, token.get("expires_in").getAsInt());
            return true;
        } finally {
            response.close();
        }
    }
}
