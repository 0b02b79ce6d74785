/*
 * Builds a text view from layout constants and from dimen and colour resources, then binds it into
 * a LinearLayout so its margins land in LinearLayout params. The test checks that each value was
 * resolved and that the click listener fired once.
 */
package io.android.viewmodel.common;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import io.android.viewmodel.R;
import io.android.vmodel.ViewModelHelper;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TextViewModelTest {

    @Test
    public void sizesTakeLayoutConstantsOrDimenResources() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout container = new LinearLayout(activity);
        activity.setContentView(container);
        AtomicInteger clicks = new AtomicInteger();
        TextViewModel button = new TextViewModel.Builder()
                .content("Submit")
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .height(R.dimen.dp_48)
                .marginLeftRes(R.dimen.dp_15)
                .paddingTopRes(R.dimen.dp_18)
                .textColorRes(R.color.colorPrimary)
                .textSizeRes(R.dimen.font_16)
                .onClickListener(view -> clicks.incrementAndGet())
                .build();

        ViewModelHelper.bind(container, button);

        TextView view = (TextView) container.getChildAt(0);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        // Sizes, margin and padding are compared with getDimensionPixelOffset, the truncating
        // pixel conversion, while text size uses the rounded getDimensionPixelSize within half a
        // pixel.
        assertEquals(activity.getResources().getDimensionPixelOffset(R.dimen.dp_48), params.height);
        assertEquals(activity.getResources().getDimensionPixelOffset(R.dimen.dp_15), params.leftMargin);
        assertEquals(activity.getResources().getDimensionPixelOffset(R.dimen.dp_18), view.getPaddingTop());
        assertEquals("Submit", view.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.colorPrimary), view.getCurrentTextColor());
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.font_16), view.getTextSize(), 0.5f);
        // One click must reach the listener exactly once.
        view.performClick();
        assertEquals(1, clicks.get());
    }
}
