/*
 * Checks the full-screen photo preview reached from a product page. The test opens product 1,
 * waits until its list has rows, taps the banner photo that is actually on screen, then checks the
 * photo URLs and the starting page passed to the preview. It moves the pager to the other photo
 * and waits for the page indicator to follow, then closes the preview with Back.
 */
package com.evbebex.guliguli.ui.common;

import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.evbebex.guliguli.TestAppContext;
import com.evbebex.guliguli.product.viewmodel.ProductDetailViewModel;
import com.evbebex.guliguli.view.activity.PhotoPreviewActivity;
import com.evbebex.guliguli.view.activity.ProductDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static com.evbebex.guliguli.Steps.leaveApp;
import static com.evbebex.guliguli.Steps.next;
import static com.evbebex.guliguli.Steps.root;
import static com.evbebex.guliguli.Steps.row;
import static com.evbebex.guliguli.Steps.shown;
import static com.evbebex.guliguli.Steps.start;
import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The product's photos full screen: opened on the photo tapped in the banner, swiped through,
 * closed with Back.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewJobTest {

    @After
    public void tearDown() {
        leaveApp();
    }

    @Test
    public void theBannerPhotoOpensFullScreenAndSwipesThroughTheProductsPhotos() {
        ProductDetailActivity detail = start(ProductDetailActivity.class,
                ProductDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 1));
        ProductDetailViewModel page = (ProductDetailViewModel) detail.getViewModel();
        // The banner is the list's first row, which exists only after the product has loaded.
        idleUntil(() -> page.getRecyclerHelper().getAdapter().size() > 0);
        View banner = row(page.getRecyclerHelper().getRecyclerView(), 0);
        for (ImageView photo : views(banner, ImageView.class)) {
            // Only a clickable photo with a visible area on screen is tapped, so the one chosen is
            // a photo the user can actually see.
            if (photo.hasOnClickListeners() && photo.getGlobalVisibleRect(new Rect())) {
                photo.performClick();
                break;
            }
        }

        PhotoPreviewActivity preview = next(detail, PhotoPreviewActivity.class);
        String img = TestAppContext.server.url() + "img/";
        assertEquals(Arrays.asList(img + "orange.png", img + "pink.png"), preview.getIntent().getStringArrayListExtra("data"));
        // The preview opens on the photo tapped; -1 comes back only when the extra is missing,
        // which then fails the indicator check below.
        int first = preview.getIntent().getIntExtra("switch_page", -1);
        // The indicator counts from 1, so page 0 shows "1/2|".
        assertEquals((first + 1) + "/2|", shown(root(preview)));
        ViewPager pager = views(root(preview), ViewPager.class).get(0);
        assertEquals(first, pager.getCurrentItem());

        // With two photos, 1 - first moves to the other one: from 0 to 1, shown as "2/2|", or from
        // 1 to 0, shown as "1/2|", which is what 2 - first gives.
        pager.setCurrentItem(1 - first);
        idleUntil(() -> shown(root(preview)).equals((2 - first) + "/2|"));
        preview.onBackPressed();
        assertTrue(preview.isFinishing());
    }
}
