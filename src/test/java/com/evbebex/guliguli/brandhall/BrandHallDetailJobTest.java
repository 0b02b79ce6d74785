package com.evbebex.guliguli.brandhall;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evbebex.guliguli.Steps;
import com.evbebex.guliguli.special.FromHome;
import com.evbebex.guliguli.view.activity.BrandHallDetailActivity;
import com.evbebex.guliguli.view.activity.ProductDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.evbebex.guliguli.Steps.row;
import static com.evbebex.guliguli.Steps.shown;
import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A brand's detail: its banner, nation and number of products, its description, then a grid of
 * its products; a product opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandHallDetailJobTest {

    @After
    public void close() {
        Steps.closeAll();
    }

    @Test
    public void detailShowsTheBrandAndItsProducts() {
        BrandHallDetailActivity brand = Steps.start(BrandHallDetailActivity.class,
                BrandHallDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 1));
        View root = brand.getWindow().getDecorView();
        RecyclerView grid = views(root, RecyclerView.class).get(0);
        // Banner, brand, description, then the products; one page only, so no load-more footer.
        // A nation or a product name shows once its flag is in.
        idleUntil(() -> grid.getAdapter().getItemCount() == 5 && shown(row(grid, 1)).equals("Sakura| Japan|2 products on sale|")
                && shown(row(grid, 3)).contains("Rose lotion|") && shown(row(grid, 4)).contains("Sample set|"));
        assertEquals("Skin care from Kyoto.|", shown(row(grid, 2)));
        assertTrue(shown(root).endsWith("|Sakura|"));

        FromHome.tapRow(grid, 4);
        Intent detail = shadowOf(brand).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(12, detail.getIntExtra("id", 0));
    }
}
