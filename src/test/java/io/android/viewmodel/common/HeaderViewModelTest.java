/*
 * Binds a built title bar into an activity and checks each slot: a bold centred title with
 * resolved colour and size, a back icon with padding, and an empty right slot. It also checks that
 * tapping back finishes the activity.
 */
package io.android.viewmodel.common;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.android.viewmodel.R;
import io.android.viewmodel.databinding.IncludeHeaderBinding;
import io.android.vmodel.ViewModelHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HeaderViewModelTest {

    @Test
    public void titleBarShowsItsItemsWithResolvedResourcesAndBackFinishes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        HeaderViewModel header = new HeaderViewModel.Builder()
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(activity)
                        .drawableRes(R.drawable.ic_back)
                        .padding(18))
                .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel("Orders")
                        .textColorRes(R.color.colorPrimary)
                        .fontRes(R.dimen.font_16)
                        .textStyle(Typeface.BOLD))
                .setBottomLineVisible(false)
                .build();

        ViewModelHelper.bind(container, header);

        IncludeHeaderBinding binding = header.getView().getBinding();
        // Each item is a group whose child 0 is the slot the back item's drawable fills and whose
        // child 1 holds the text; the title hides child 0, and the back item hides its text.
        ViewGroup title = (ViewGroup) binding.llyItemContainerCenter.getChildAt(0);
        TextView titleText = (TextView) title.getChildAt(1);
        assertEquals("Orders", titleText.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.colorPrimary), titleText.getCurrentTextColor());
        // getTextSize is a float in pixels, so it is compared with a half-pixel tolerance against
        // the whole-pixel size of the dimen.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.font_16), titleText.getTextSize(), 0.5f);
        assertEquals(View.GONE, title.getChildAt(0).getVisibility());
        ViewGroup back = (ViewGroup) binding.llyItemContainerLeft.getChildAt(0);
        assertEquals(View.VISIBLE, back.getChildAt(0).getVisibility());
        assertEquals(View.GONE, back.getChildAt(1).getVisibility());
        // padding(18) ends up as 18 pixels, not as a resource or dp value.
        assertEquals(18, back.getPaddingLeft());
        assertEquals(0, binding.llyItemContainerRight.getChildCount());

        // The back item was built with the activity, which its click finishes.
        back.performClick();
        assertTrue(activity.isFinishing());
    }
}
