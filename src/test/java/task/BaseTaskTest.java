package task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalveno.generic.response.BaseResponse;
import com.dalveno.lovello.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import exception.ApiException;
import exception.TokenExpiredException;
import exception.ValidationException;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/**
 * The checks every task runs on an answer of the server: the status fields BaseTask reads, and
 * how ApiCallback sorts error statuses.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final BaseTask task = new BaseTask(context, null);

    private static BaseResponse answer(String json) {
        return new Gson().fromJson(json, BaseResponse.class);
    }

    @Test
    public void statusOtherThan200FailsWithTheServerMessageOrTheInternalErrorText() {
        ApiException error = assertThrows(ApiException.class,
                () -> task.checkResponse(answer("{\"statusCode\":409,\"statusMessage\":\"Order already approved\"}")));
        assertEquals("Order already approved", error.getMessage());
        error = assertThrows(ApiException.class, () -> task.checkResponse(answer("{\"statusCode\":500}")));
        assertEquals(context.getString(R.string.common_internal_server_error), error.getMessage());
    }

    @Test
    public void invalidTokenAsksForTheRequestAgain() {
        TokenExpiredException error = assertThrows(TokenExpiredException.class,
                () -> task.checkResponse(answer("{\"statusCode\":200,\"error\":\"invalid_token\"}")));
        assertEquals(context.getString(R.string.common_refresh_token_updated), error.getMessage());
    }

    @Test
    public void missingAnswerIsInvalidAndStatus200Passes() throws Exception {
        assertThrows(ValidationException.class, () -> task.checkResponse(null));
        task.checkResponse(answer("{\"statusCode\":200,\"statusMessage\":\"OK\"}"));
    }

    interface CustomerApi {
        @GET("fmcgws/customer/1")
        Call<BaseResponse> getCustomer();
    }

    /** What the tasks' callback hands on as the failure for this answer (null when it succeeded). */
    private Throwable failureOf(MockResponse answer) throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(answer);
        server.start();
        try {
            CustomerApi api = new Retrofit.Builder().baseUrl(server.url("/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(Runnable::run)
                    .build().create(CustomerApi.class);
            Throwable[] failure = new Throwable[1];
            CountDownLatch done = new CountDownLatch(1);
            api.getCustomer().enqueue(new ApiCallback<BaseResponse>(context) {
                @Override
                public void onSuccess(Response<BaseResponse> response) {
                    done.countDown();
                }

                @Override
                public void onFailure(Throwable error) {
                    failure[0] = error;
                    done.countDown();
                }
            });
            assertTrue(done.await(5, TimeUnit.SECONDS));
            return failure[0];
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void unauthorizedCallFailsWithTheTokenUpdatedMessage() throws Exception {
        Throwable failure = failureOf(new MockResponse().setResponseCode(401).setBody("{\"error\":\"invalid_token\"}"));
        assertTrue(failure instanceof TokenExpiredException);
        assertEquals(context.getString(R.string.common_refresh_token_updated), failure.getMessage());
    }

    @Test
    public void errorStatusFailsWithTheMessageOfItsBody() throws Exception {
        Throwable failure = failureOf(new MockResponse().setResponseCode(500)
                .setBody("{\"StatusCode\":500,\"StatusMessage\":\"Stock is closed\"}"));
        assertTrue(failure instanceof ApiException);
        assertEquals("Stock is closed", failure.getMessage());
    }
}
