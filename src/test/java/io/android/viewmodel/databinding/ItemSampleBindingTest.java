/*
 * Inflates the sample item layout through data binding, sets the view model as its data variable,
 * and checks the button's text, background colour and click action. It then checks that a later
 * text change schedules a rebind, which the main looper applies.
 */
package io.android.viewmodel.databinding;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import io.android.viewmodel.BR;
import io.android.viewmodel.R;
import io.android.viewmodel.common.item.ItemSampleVModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ItemSampleBindingTest {

    @Test
    public void buttonShowsTheViewModelAndFollowsItsText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        activity.setContentView(content);
        AtomicBoolean clicked = new AtomicBoolean();
        ItemSampleVModel viewModel = new ItemSampleVModel().setText("Add to cart").setAction(() -> clicked.set(true));

        // attachToParent true adds the layout's root to content, so the root sits inside the
        // activity.
        ItemSampleBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.item_sample, content, true);
        binding.setVariable(BR.data, viewModel);
        // Applies the variable now; without this call, the text would be set only when the looper
        // runs.
        binding.executePendingBindings();

        Button button = (Button) ((ViewGroup) binding.getRoot()).getChildAt(0);
        assertEquals("Add to cart", button.getText().toString());
        assertEquals(activity.getColor(R.color.colorPrimary), ((ColorDrawable) button.getBackground()).getColor());
        button.performClick();
        assertTrue(clicked.get());
        // Drains pending work so the pending-binding check below sees only the text change.
        shadowOf(Looper.getMainLooper()).idle();

        // A change of the text asks for a rebind of its own.
        viewModel.setText("Sold out");
        assertTrue(binding.hasPendingBindings());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.hasPendingBindings());
        assertEquals("Sold out", button.getText().toString());
    }
}
