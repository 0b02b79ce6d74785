/*
 * Drives the catalog tab of the main screen. A test waits for the list of top categories and taps
 * one, which turns the pager beside it to that category's grid. It then taps a category in the
 * grid and reads the Intent that tap started. A second test opens the tab through a message on the
 * app's bus instead of a tap. The helpers find views by type and position, so the first
 * RecyclerView under the tab is the list of names and the first ViewPager holds the grids.
 */
package com.evbebex.guliguli.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evbebex.guliguli.ui.MainScreen;
import com.evbebex.guliguli.view.activity.ProductListActivity;
import com.evbebex.guliguli.view.activity.SearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.android.rx.bus.RxBus;

import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.views;
import static com.evbebex.guliguli.ui.MainScreen.page;
import static com.evbebex.guliguli.Steps.shown;
import static com.evbebex.guliguli.ui.MainScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The catalog tab: the top categories beside the grid of the chosen one (its popular group, then
 * each group of third-level categories), a category leading to its products.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class CatalogJobTest {

    @After
    public void close() {
        MainScreen.closeAll();
    }

    @Test
    public void aTopCategoryShowsItsGridAndACategoryItsProducts() {
        MainScreen main = MainScreen.open();
        View catalog = main.tab("Categories");
        idleUntil(() -> shown(names(catalog)).equals("Beauty|Food|Home|"));
        // The grid lists the Popular heading and its categories, then each group heading followed
        // by its third-level categories, so a name such as Lotion can appear twice.
        idleUntil(() -> shown(grid(catalog, 0)).equals("Popular|Lotion|Lipstick|Skin care|Lotion|Cream|Make-up|Lipstick|Mascara|"));

        tap(names(catalog), "Food");
        // The pager's index follows the position of the tapped name: Food is second in the list,
        // so page 1.
        assertEquals(1, pages(catalog).getCurrentItem());
        idleUntil(() -> shown(grid(catalog, 1)).equals("Popular|Tea|Snacks|Chocolate|Crackers|Drinks|Tea|Coffee|"));
        tap(grid(catalog, 1), "Crackers");
        Intent products = shadowOf(main.activity).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), products.getComponent().getClassName());
        // The intent carries the tapped category's name under "data" and its id under "id"; the 0
        // is only the default used when the extra is missing.
        assertEquals("Crackers", products.getStringExtra("data"));
        assertEquals(212, products.getIntExtra("id", 0));

        tap(catalog, "Search");
        assertEquals(SearchActivity.class.getName(),
                shadowOf(main.activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCategoryWithoutPopularOnesShowsOnlyItsGroupsAndTheBusOpensTheTab() {
        MainScreen main = MainScreen.open();
        RxBus.getDefault().send("switch_page_catalog", "switch_page");
        // The bus message moves the main pager to the catalog tab, index 1, with no tap on the
        // tab.
        idleUntil(() -> main.pager().getCurrentItem() == 1);
        View catalog = main.page(1);
        idleUntil(() -> shown(names(catalog)).equals("Beauty|Food|Home|"));
        tap(names(catalog), "Home");
        // Unlike the other two, this grid starts straight at a group heading, with no Popular row
        // before it.
        idleUntil(() -> shown(grid(catalog, 2)).equals("Kitchen|Knives|Bowls|Bath|Towels|"));
    }

    private static RecyclerView names(View catalog) {
        return views(catalog, RecyclerView.class).get(0);
    }

    private static ViewPager pages(View catalog) {
        return views(catalog, ViewPager.class).get(0);
    }

    /**
     * A top category's grid is the page of the inner ViewPager at the same position as that
     * category in the list of names.
     */
    private static View grid(View catalog, int position) {
        return page(pages(catalog), position);
    }
}
