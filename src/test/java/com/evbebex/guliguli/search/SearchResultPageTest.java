package com.evbebex.guliguli.search;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbebex.guliguli.network.ApiInterceptor;
import com.evbebex.guliguli.view.activity.SearchResultActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.android.http.core.ApiConfig;
import io.android.http.core.ApiManager;
import io.android.http.core.ApiStrategy;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Searching: the results page fills its grid from the first page of the shop's answer, loads the
 * next page when its end comes into sight, stops after the last page and starts over on refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultPageTest {

    private static ShopServer server;
    private SearchResultActivity activity;

    @BeforeClass
    public static void startServer() {
        server = ShopServer.start(0);
        System.setProperty(ApiManager.SERVER_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(ApiManager.SERVER_PROPERTY);
        server.stop();
    }

    @Before
    public void setUp() {
        server.reset();
        // Requests run on the test's thread, so each answer is handled before the call returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        ApiStrategy strategy = new ApiStrategy.Builder(RuntimeEnvironment.getApplication())
                .setBaseUrl("https://api.dev.example/").build();
        ApiManager.init(new ApiConfig.Builder(strategy).addInterceptor(new ApiInterceptor()).build());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void resultsFillTheGridPageByPageAndRefreshStartsOver() {
        // "t" matches 11 of the shop's 13 products: a page of 10 and a page of 1.
        activity = Robolectric.buildActivity(SearchResultActivity.class,
                SearchResultActivity.createIntent(RuntimeEnvironment.getApplication(), "t")).setup().get();
        SearchResultPage page = (SearchResultPage) activity.getViewModel();
        RecyclerView grid = page.getRecyclerView();
        layout();

        assertEquals(10, page.getAdapter().size());
        assertTrue(grid.getChildCount() > 0);
        assertTrue(texts(grid.getLayoutManager().findViewByPosition(0)).contains("Rose lotion"));
        // The load-more footer follows the rows.
        assertEquals(11, page.getAdapter().getItemCount());

        grid.scrollToPosition(page.getAdapter().getItemCount() - 1);
        layout();
        layout();

        assertEquals(11, page.getAdapter().size());
        assertEquals(11, page.getAdapter().getItemCount());
        grid.scrollToPosition(10);
        layout();
        assertTrue(texts(grid.getLayoutManager().findViewByPosition(10)).contains("Mini towel"));

        page.onRefresh();

        assertEquals(10, page.getAdapter().size());
        assertEquals(11, page.getAdapter().getItemCount());
        assertFalse(page.getSwipeRefreshLayout().isRefreshing());
    }

    private void layout() {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The texts shown in a row, joined.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
