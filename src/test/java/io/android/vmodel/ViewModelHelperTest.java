/*
 * Binds two child view models under one parent into a container. It checks that each root is
 * appended in order and that destroying the parent ends the Rx streams tied to its children.
 */
package io.android.vmodel;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.android.viewmodel.common.item.ItemSampleVModel;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ViewModelHelperTest {

    @Test
    public void bindAppendsEachViewModelAndTheParentsDestroyEndsTheirStreams() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout container = new LinearLayout(activity);
        activity.setContentView(container);
        ItemSampleVModel parent = new ItemSampleVModel();
        ItemSampleVModel first = new ItemSampleVModel().setText("first");
        ItemSampleVModel second = new ItemSampleVModel().setText("second");

        // Both calls use the same parent, so the children share its lifecycle; the second bind
        // adds after the first rather than replacing it.
        ViewModelHelper.bind(container, parent, first);
        ViewModelHelper.bind(container, parent, second);

        assertEquals(2, container.getChildCount());
        assertSame(container.getChildAt(1), second.getRootView());
        assertEquals("second", ((Button) ((ViewGroup) container.getChildAt(1)).getChildAt(0)).getText().toString());
        assertTrue(first.isAttach());

        // never() ends only if the lifecycle binding ends it, so completion proves that the
        // parent's destroy reached first.
        TestObserver<Object> stream = Observable.never().compose(RxVMLifecycle.bindViewModel(first)).test();
        parent.onDestroy();
        stream.assertComplete();
        // A stream bound after the destroy ends at once.
        Observable.just(1).compose(RxVMLifecycle.bindViewModel(second)).test().assertNoValues().assertComplete();
    }
}
