/*
 * Checks how the response handlers turn the server's envelope, or a failure, into stream events.
 * JSON is parsed with the app's Gson into a typed envelope, passed through
 * ApiCommonResponseHandler or ApiPagePhpResponseHandler, and the main looper is run because
 * answers are delivered there. Success emits the data, while error envelopes, HTTP 401 and
 * transport failures become typed exceptions. Page envelopes are unwrapped so the page reports
 * whether it is the last.
 */
package io.android.http.handler;

import android.os.Looper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;

import io.android.http.entity.dto.PagePhpDTO;
import io.android.http.entity.response.HttpResponse;
import io.android.http.error.exception.APIErrorException;
import io.android.http.error.exception.AuthorizedFailureException;
import io.android.http.error.exception.NetWorkException;
import io.android.utils.common.ResHelper;
import io.android.utils.util.json.Gsons;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ApiResponseHandlerTest {

    /**
     * A TypeToken keeps the generic types, so Gson builds a list of strings inside the envelope
     * rather than raw maps.
     */
    private static final Type LIST_ENVELOPE = new TypeToken<HttpResponse<List<String>>>() {}.getType();
    private static final Type PAGE_ENVELOPE = new TypeToken<HttpResponse<PagePhpDTO<String>>>() {}.getType();

    @Before
    public void setUp() {
        ResHelper.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Parses an envelope exactly as Gson would, then runs it through the common handler.
     */
    private static TestObserver<List<String>> handle(String json) {
        HttpResponse<List<String>> response = Gsons.getGson().fromJson(json, LIST_ENVELOPE);
        return idled(Observable.just(response).compose(new ApiCommonResponseHandler<>()).test());
    }

    /**
     * Feeds a failure in place of an answer, as the HTTP layer would.
     */
    private static TestObserver<List<String>> handleFailure(Throwable error) {
        return idled(Observable.<HttpResponse<List<String>>>error(error).compose(new ApiCommonResponseHandler<>()).test());
    }

    /**
     * Answers are handed to the main thread: runs its looper.
     */
    private static <T> TestObserver<T> idled(TestObserver<T> observer) {
        shadowOf(Looper.getMainLooper()).idle();
        return observer;
    }

    @Test
    public void successEmitsDataAndNullDataOnlyCompletes() {
        handle("{\"status\":\"success\",\"code\":200,\"message\":\"\",\"data\":[\"a\",\"b\"]}")
                .assertValue(Arrays.asList("a", "b")).assertComplete();
        // RxJava 2 streams cannot emit null, so null data ends in completion with no value.
        handle("{\"status\":\"success\",\"code\":200,\"message\":\"\",\"data\":null}")
                .assertNoValues().assertComplete();
    }

    @Test
    public void serverErrorCarriesTheServersCodeAndMessage() {
        TestObserver<List<String>> observer =
                handle("{\"status\":\"error\",\"code\":422,\"message\":\"email taken\",\"data\":null}");

        observer.assertError(APIErrorException.class);
        APIErrorException error = (APIErrorException) observer.errors().get(0);
        assertEquals("email taken", error.getMessage());
        // The server's code in the envelope, not an HTTP status, is carried by the exception.
        assertEquals(422, error.getCode());
    }

    @Test
    public void refusedTokenIsAnAuthorizationFailure() {
        // Code 401 inside an envelope and an HTTP 401 response both become the same authorization
        // failure.
        handle("{\"status\":\"error\",\"code\":401,\"message\":\"token\",\"data\":null}")
                .assertError(AuthorizedFailureException.class);
        handleFailure(new HttpException(Response.error(401,
                ResponseBody.create(MediaType.parse("application/json"), "{}"))))
                .assertError(AuthorizedFailureException.class);
    }

    @Test
    public void transportFailureIsANetworkError() {
        // A timeout is a transport failure and is reported as a network error.
        handleFailure(new SocketTimeoutException("timeout")).assertError(NetWorkException.class);
    }

    @Test
    public void pageIsLastOnceCurrentPageReachesLastPage() {
        String first = "{\"status\":\"success\",\"code\":200,\"message\":\"\",\"data\":{\"current_page\":1,"
                + "\"last_page\":3,\"per_page\":2,\"total\":5,\"next_page_url\":\"/x?page=2\",\"data\":[\"a\",\"b\"]}}";
        String last = "{\"status\":\"success\",\"code\":200,\"message\":\"\",\"data\":{\"current_page\":3,"
                + "\"last_page\":3,\"per_page\":2,\"total\":5,\"next_page_url\":null,\"data\":[\"e\"]}}";
        String empty = "{\"status\":\"success\",\"code\":200,\"message\":\"\",\"data\":{\"current_page\":1,"
                + "\"last_page\":1,\"per_page\":2,\"total\":0,\"next_page_url\":null,\"data\":[]}}";

        PagePhpDTO<String> firstPage = page(first);
        assertEquals(1, firstPage.getCurrentPage());
        assertEquals(Arrays.asList("a", "b"), firstPage.getData());
        // Page 1 of 3 is not the last.
        assertFalse(firstPage.isLastPage());
        // Page 3 of 3 is last.
        assertTrue(page(last).isLastPage());
        // An empty result reports page 1 of 1, so it is last as well.
        assertTrue(page(empty).isLastPage());
    }

    private static PagePhpDTO<String> page(String json) {
        HttpResponse<PagePhpDTO<String>> response = Gsons.getGson().fromJson(json, PAGE_ENVELOPE);
        // The page handler emits the page itself; values().get(0) throws if nothing was emitted.
        return idled(Observable.just(response).compose(new ApiPagePhpResponseHandler<>()).test()).values().get(0);
    }
}
