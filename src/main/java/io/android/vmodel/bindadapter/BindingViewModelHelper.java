package io.android.vmodel.bindadapter;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;

/**
 * View model attributes set by the bindings.
 */
public class BindingViewModelHelper {

    /**
     * 开启时的阴影高度，dp
     */
    private static final float ELEVATION_DP = 4;

    /**
     * Shows or removes the view's shadow.
     */
    public static void onBindEnableElevation(View view, boolean enable) {
        ViewCompat.setElevation(view, enable ? ELEVATION_DP * view.getResources().getDisplayMetrics().density : 0);
    }

    /**
     * Appends a view for each view model to the container; views already there stay.
     */
    public static void onBindAppendViewList(ViewGroup container, List<? extends BaseViewModel> viewModels) {
        if (viewModels == null) {
            return;
        }
        for (BaseViewModel viewModel : viewModels) {
            ViewModelHelper.bind(container, viewModel);
        }
    }
}
