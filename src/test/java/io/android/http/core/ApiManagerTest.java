/*
 * Sets up the HTTP client the way the app does and answers every request from a last interceptor
 * in place of a server. That interceptor records each requested URL and replies with the code and
 * body held in two fields, which a test may change before calling. Calls go through the common
 * response handler, so a test sees the data or the mapped error, and the exception callback
 * collects errors reported to the app. After each test the server property is cleared and the
 * manager reset to null.
 */
package io.android.http.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.android.http.config.factory.ApiInterceptors;
import io.android.http.entity.response.HttpResponse;
import io.android.http.error.exception.APIErrorException;
import io.android.http.handler.ApiCommonResponseHandler;
import io.android.utils.common.ResHelper;
import io.android.utils.exception.BaseException;
import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.http.GET;

/**
 * The client as the app's ApiInitializer sets it up; a last interceptor answers in place of a server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {

    /**
     * A one-call service whose reply wraps a list of strings in the server's envelope.
     */
    interface ThingService {
        @GET("api/things")
        io.reactivex.Observable<HttpResponse<List<String>>> things();
    }

    /**
     * The full URL of each request, in the order the requests arrived.
     */
    private final List<String> requestedUrls = new ArrayList<>();
    private final List<BaseException> apiErrors = new ArrayList<>();
    private int answerCode = 200;
    /**
     * The default answer is a success with an empty list.
     */
    private String answerBody = "{\"status\":\"success\",\"code\":200,\"message\":\"\",\"data\":[]}";

    @Before
    public void setUp() {
        ResHelper.init(RuntimeEnvironment.getApplication());
        // Placed last, this interceptor answers without a network; the interceptors before it see
        // its reply on the way back.
        Interceptor fakeServer = chain -> {
            requestedUrls.add(chain.request().url().toString());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(answerCode).message("answer")
                    .body(ResponseBody.create(MediaType.parse("application/json"), answerBody)).build();
        };
        // The exception callback adds each error reported to the app to apiErrors, so a test can
        // count them.
        ApiStrategy strategy = new ApiStrategy.Builder(RuntimeEnvironment.getApplication())
                .setBaseUrl("https://api.dev.example/")
                .setAppVersionName("1.1")
                .setAppChannel("production")
                .setApiExceptionCallBack(apiErrors::add)
                .build();
        ApiManager.init(new ApiConfig.Builder(strategy)
                .addInterceptor(ApiInterceptors.createHttpClientErrorInterceptor())
                .addInterceptor(ApiInterceptors.createDefaultHttpHeaderInterceptor(strategy))
                .addInterceptor(fakeServer)
                .build());
    }

    @After
    public void tearDown() {
        // Clearing the property and resetting the manager keeps a redirect or the fake server from
        // reaching later tests.
        System.clearProperty(ApiManager.SERVER_PROPERTY);
        ApiManager.init(null);
    }

    private TestObserver<List<String>> call(String baseUrl) throws InterruptedException {
        TestObserver<List<String>> observer = ApiManager.create(ThingService.class, baseUrl).things()
                .compose(new ApiCommonResponseHandler<>()).test();
        // The request finishes off the test thread; await waits up to five seconds for it.
        observer.await(5, TimeUnit.SECONDS);
        return observer;
    }

    @Test
    public void serverPropertyReplacesEveryBaseUrl() throws InterruptedException {
        call(null);
        call("https://backend.example/");
        // From here on the property overrides the base URL, whether or not one is passed.
        System.setProperty(ApiManager.SERVER_PROPERTY, "http://localhost:8123/");
        call(null);
        call("https://backend.example/");

        List<String> expected = new ArrayList<>();
        expected.add("https://api.dev.example/api/things");
        expected.add("https://backend.example/api/things");
        expected.add("http://localhost:8123/api/things");
        expected.add("http://localhost:8123/api/things");
        // Before the property, null falls back to the strategy's base URL and an explicit one is
        // used as given; after it, both go to the property's server.
        assertEquals(expected, requestedUrls);
    }

    @Test
    public void clientErrorWithEnvelopeReachesTheAppWithTheServersMessage() throws InterruptedException {
        answerCode = 422;
        answerBody = "{\"status\":\"error\",\"code\":422,\"message\":\"email taken\",\"data\":null}";

        TestObserver<List<String>> observer = call(null);
        // The handler delivers on the main thread, so its looper is run before the error is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        observer.assertError(APIErrorException.class);
        assertEquals("email taken", observer.errors().get(0).getMessage());
        // The error reaches the app's callback exactly once, carrying the server's message.
        assertEquals(1, apiErrors.size());
        assertEquals("email taken", apiErrors.get(0).getMessage());
    }
}
