package com.evbebex.guliguli.view.activity;

import android.view.ViewGroup;

import com.evbebex.guliguli.ui.common.PackageInfoViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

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
        assertSame(activity.getBinding().getRoot(), content.getChildAt(0));
        assertEquals(9, viewModel.getAdapter().size());

        TestObserver<Object> stream = Observable.never().compose(RxVMLifecycle.bindViewModel(viewModel)).test();
        controller.pause().stop().destroy();
        stream.assertComplete();
    }
}
