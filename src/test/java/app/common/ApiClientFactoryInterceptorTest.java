package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import app.exception.SessionExpiredException;
import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import util.NetworkUtil;

/**
 * The retry and network-state interceptors of the HTTP clients, against a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientFactoryInterceptorTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private int statusThrough(OkHttpClient client) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(server.url("/fmcgws/customer/list")).build()).execute()) {
            return response.code();
        }
    }

    @Test
    public void retryRepeatsUntilTheServerAnswers() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(503));
        server.enqueue(new MockResponse().setResponseCode(503));
        server.enqueue(new MockResponse().setResponseCode(200));
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ApiClientFactory.RetryInterceptor(5, 10L)).build();

        assertEquals(200, statusThrough(client));
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void retryGivesUpAfterTheLastAttempt() throws Exception {
        for (int i = 0; i < 3; i++) server.enqueue(new MockResponse().setResponseCode(503));
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ApiClientFactory.RetryInterceptor(2, 10L)).build();

        assertEquals(503, statusThrough(client));
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void inactiveNetworkRejectsTheRequest() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ApiClientFactory.NetworkActiveInterceptor(Observable.just(false))).build();

        assertThrows(SessionExpiredException.class, () -> statusThrough(client));
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void connectedDeviceLetsTheRequestThrough() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(200));
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ApiClientFactory.NetworkActiveInterceptor(Observable.wrap(NetworkUtil.observeConnectivity(RuntimeEnvironment.getApplication()))))
                .build();

        assertEquals(200, statusThrough(client));
    }
}
