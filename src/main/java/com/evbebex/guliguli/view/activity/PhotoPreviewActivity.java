/*
 * Shows a full-screen photo pager. newIntent passes a list of photo strings and the page to open
 * first, PhotoPreviewViewModel receives them, and the activity sets a black status bar and sends
 * back presses to the view model's close.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.evbebex.guliguli.binding.ViewPagerIncludeBaseBinding;
import com.evbebex.guliguli.ui.common.PhotoPreviewViewModel;
import com.evbebex.guliguli.view.base.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.android.utils.util.AppBars;
import io.android.vmodel.BaseViewModel;

import java.util.ArrayList;

public class PhotoPreviewActivity extends BaseActivity {

    public static Intent newIntent(Context ctx, ArrayList<String> data, int page) {
        Intent intent = new Intent(ctx, PhotoPreviewActivity.class);
        // The list goes under "data" and the starting page under "switch_page". Note that the view
        // model takes the page first, then the list.
        intent.putStringArrayListExtra("data", data);
        intent.putExtra("switch_page", page);
        return intent;
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        this.bindViewModel((PhotoPreviewViewModel) viewModel);
    }

    public void bindViewModel(PhotoPreviewViewModel viewModel) {
    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    public PhotoPreviewViewModel buildViewModel() {
        return new PhotoPreviewViewModel(
                getIntent().getIntExtra("switch_page", 0),
                getIntent().getStringArrayListExtra("data"));
    }

    /**
     * super.onBackPressed is not called; closing is left to the view model.
     */
    @Override
    public void onBackPressed() {
        ((PhotoPreviewViewModel) getViewModel()).close();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the status bar colour to black and applies QMUI light mode. The binding's root then
        // fits system windows according to shouldFitSystemWindows, which relies on the binding
        // being a ViewPagerIncludeBaseBinding.
        AppBars.StatusColor(this, Color.BLACK);
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        ((ViewPagerIncludeBaseBinding) getBinding()).getRoot().setFitsSystemWindows(shouldFitSystemWindows());
    }

    @Override
    protected boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
