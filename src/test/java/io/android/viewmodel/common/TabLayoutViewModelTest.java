/*
 * Links a tab row to a view pager under one owner view model and checks that both stay in step.
 * Tapping a tab moves the pager and the selection; a tab the choose listener refuses changes
 * nothing and is not reported; a page changed on the pager itself selects its tab. Each page model
 * counts as attached once it has been shown.
 */
package io.android.viewmodel.common;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ganguo.tab.callback.TabChooseListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.android.viewmodel.common.item.ItemSampleVModel;
import io.android.vmodel.ViewModelHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TabLayoutViewModelTest {

    @Test
    public void tabsFollowThePagerAndARefusedTabKeepsThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout pagerBox = new FrameLayout(activity);
        FrameLayout tabBox = new FrameLayout(activity);
        // The pager gets a fixed 480x600 box so its pages can be laid out, with the tabs below it.
        root.addView(pagerBox, new LinearLayout.LayoutParams(480, 600));
        root.addView(tabBox);
        activity.setContentView(root);
        ItemSampleVModel owner = new ItemSampleVModel();
        List<ItemSampleVModel> pages = Arrays.asList(new ItemSampleVModel().setText("home"),
                new ItemSampleVModel().setText("cart"), new ItemSampleVModel().setText("mine"));
        // Smooth scrolling is off here and on the tabs, so the current item is expected to change
        // within a single layout pass.
        CommonViewPagerVModel pager = new CommonViewPagerVModel(pages).setViewPagerSmoothScroll(false);
        ViewModelHelper.bind(pagerBox, owner, pager);
        List<Integer> chosen = new ArrayList<>();
        TabLayoutViewModel tabs = new TabLayoutViewModel.Builder<>(owner)
                .indicatorVisible(false)
                .setViewPagerSmoothScrollAnimation(false)
                .setTabChooseListener(new TabChooseListener() {
                    @Override
                    public boolean isTabChoosable(int position) {
                        // Tab 2 is refused, so taps on it must leave the pager on its page.
                        return position != 2;
                    }

                    @Override
                    public void onTabChosen(int position) {
                        // Only accepted taps land here; the initial selection of tab 0 is not
                        // recorded, as the final list [1] shows.
                        chosen.add(position);
                    }
                })
                .bindControlScrollViewPager(pager.getViewPager())
                .appendViewModel(new ItemSampleVModel().setText("Home"))
                .appendViewModel(new ItemSampleVModel().setText("Cart"))
                .appendViewModel(new ItemSampleVModel().setText("Mine"))
                .build();
        ViewModelHelper.bind(tabBox, owner, tabs);
        // Lays out and drains the looper so the tabs and the first page are built before the
        // checks.
        layout(root);

        LinearLayout row = tabs.getView().getBinding().llyTabContainer;
        assertEquals(3, row.getChildCount());
        assertTrue(row.getChildAt(0).isSelected());
        assertTrue(pages.get(0).isAttach());

        row.getChildAt(1).performClick();
        layout(root);
        assertEquals(1, pager.getViewPager().getCurrentItem());
        assertTrue(row.getChildAt(1).isSelected());
        assertFalse(row.getChildAt(0).isSelected());
        assertTrue(pages.get(1).isAttach());

        // Refused tap: the pager stays on 1, and chosen still holds only 1.
        row.getChildAt(2).performClick();
        layout(root);
        assertEquals(1, pager.getViewPager().getCurrentItem());
        assertEquals(Arrays.asList(1), chosen);

        // A page shown by other means selects its tab.
        pager.setCurrentItem(0, false);
        assertTrue(row.getChildAt(0).isSelected());
        assertFalse(row.getChildAt(1).isSelected());
    }

    /**
     * The same exact 480x800 pass as the other view tests, then the main looper is idled for
     * posted work.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
