/*
 * Tests the build and device info screen in two ways. The first builds it alone and checks that
 * its view model is attached with this activity as its view, that the binding's root is the
 * content view, that nine rows were filled in, and that a stream bound to the view model ends when
 * the activity is destroyed. The second reaches the screen from the settings by tapping its row
 * and reads the texts shown, scrolling down for the rows that are not yet bound.
 */
package com.evbebex.guliguli.view.activity;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evbebex.guliguli.ui.common.PackageInfoViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.texts;
import static com.evbebex.guliguli.TestAppContext.views;
import static com.evbebex.guliguli.account.bind.Screens.next;
import static com.evbebex.guliguli.account.bind.Screens.root;
import static com.evbebex.guliguli.account.bind.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApkInfoActivityTest {

    @Test
    public void showsItsViewModelInItsLayoutUntilDestroyed() {
        ActivityController<ApkInfoActivity> controller = Robolectric.buildActivity(ApkInfoActivity.class).setup();
        ApkInfoActivity activity = controller.get();
        PackageInfoViewModel viewModel = (PackageInfoViewModel) activity.getViewModel();

        assertTrue(viewModel.isAttach());
        assertSame(activity, viewModel.getView());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The binding's root must be the first child of the window's content frame, so the layout
        // really is the one on screen.
        assertSame(activity.getBinding().getRoot(), content.getChildAt(0));
        // Nine rows of build and device info are expected.
        assertEquals(9, viewModel.getAdapter().size());

        // Observable.never() never ends by itself, so completion can only come from the view-model
        // binding.
        TestObserver<Object> stream = Observable.never().compose(RxVMLifecycle.bindViewModel(viewModel)).test();
        // Destroy is reached through pause and stop, the order the activity lifecycle needs.
        controller.pause().stop().destroy();
        stream.assertComplete();
    }

    @Test
    public void theSettingsOpenTheBuildAndDeviceInfo() {
        MineSettingActivity settings = Robolectric.buildActivity(MineSettingActivity.class,
                MineSettingActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        tap(root(settings), "Build info");
        View screen = root(next(settings, ApkInfoActivity.class));
        // The rows are filled in asynchronously, so the test waits for the device model before
        // reading the rest.
        idleUntil(() -> texts(screen).contains("Device model: " + Build.MODEL + "|"));
        String shown = texts(screen);
        assertTrue(shown.contains("App build information|"));
        assertTrue(shown.contains("API address: https://api.example/|"));
        assertTrue(shown.contains("SDK level: " + Build.VERSION.SDK_INT + "|"));
        assertTrue(shown.contains("System version: " + Build.VERSION.RELEASE + "|"));

        // Position 8 is the last of the nine rows; scrolling binds the version rows that the first
        // screen did not.
        views(screen, RecyclerView.class).get(0).scrollToPosition(8);
        idleUntil(() -> texts(screen).contains("Version name: 1.1|Version code: 2|"));
    }
}
