/*
 * Shows a fixed list of build and device facts on a screen with a header and a list. When the view
 * attaches, loadInfoItems adds nine text rows, each filled from a formatted string resource, then
 * refreshes the adapter and the empty-view state. initHeader binds the header, with its back item
 * and title, into the container the parent supplies.
 */
package com.evbebex.guliguli.ui.common;

import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.evbebex.guliguli.R;

import io.android.library.ui.view.ActivityInterface;
import io.android.utils.common.ResHelper;
import io.android.viewmodel.common.HFRecyclerViewModel;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.viewmodel.common.TextViewModel;
import io.android.viewmodel.databinding.IncludeHfRecyclerBinding;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;

public class PackageInfoViewModel extends HFRecyclerViewModel<ActivityInterface<IncludeHfRecyclerBinding>> {


    /**
     * Every row uses the same style: full width, black text sized by font_16, dp_20 padding on the
     * sides and dp_10 on the top and bottom.
     */
    private BaseViewModel createTextItem(String text) {
        return new TextViewModel.Builder()
                .content(text)
                .textSizeRes(R.dimen.font_16)
                .paddingRightRes(R.dimen.dp_20)
                .paddingLeftRes(R.dimen.dp_20)
                .textColorRes(R.color.black)
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .paddingBottomRes(R.dimen.dp_10)
                .paddingTopRes(R.dimen.dp_10)
                .build();
    }


    /**
     * 加载列表
     */
    protected void loadInfoItems() {

        // Rows appear in the order they are added. The environment, base address, build time,
        // version name and version code rows use values fixed here, while the SDK level, Android
        // release and device model are read from Build at runtime.
        getAdapter().add(createTextItem(ResHelper.getString(R.string.str_package_info)));
        getAdapter().add(createTextItem(ResHelper.getString(R.string.str_packaging_environment, "\u751f\u4ea7\u73af\u5883")));
        getAdapter().add(createTextItem(ResHelper.getString(R.string.str_packaging_base_url, "https://api.example/")));
        getAdapter().add(createTextItem(ResHelper.getString(R.string.str_packaging_time, "")));
        getAdapter().add(createTextItem(ResHelper.getString(R.string.str_version_sdk, Build.VERSION.SDK_INT)));
        getAdapter().add(createTextItem(ResHelper.getString(R.string.str_sys_version, Build.VERSION.RELEASE)));
        getAdapter().add(createTextItem(ResHelper.getString(R.string.str_device_model, Build.MODEL)));
        getAdapter().add(createTextItem(ResHelper.getString(R.string.str_version_name, "1.1")));
        getAdapter().add(createTextItem(ResHelper.getString(R.string.str_version_code, 2)));
        // Runs once all rows are in place, so the refresh and toggleEmptyView both see the filled
        // adapter.
        getAdapter().notifyDataSetChanged();
        toggleEmptyView();
    }


    protected BaseViewModel createHeader() {

        return new HeaderViewModel.Builder()
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity())
                        .drawableRes(R.drawable.ic_back)
                        .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .appendItemCenter(
                        new HeaderItemViewModel.TitleItemViewModel(getStrings(R.string.str_packaging_apk_info))
                                .textColorRes(R.color.color_252525)
                                .fontRes(R.dimen.font_16)
                                .textStyle(Typeface.BOLD))
                .background(R.color.white)
                .setEnableHeaderElevation(false)
                .setBottomLineVisible(true)
                .build();
    }


    @Override
    public void initHeader(ViewGroup container) {
        // The parent sets up the container first, then the header view model is bound into it.
        super.initHeader(container);
        ViewModelHelper
                .bind(container, this, createHeader());
    }

    @Override
    public void onViewAttached(View view) {
        // loadInfoItems only adds rows, so every call appends another nine.
        loadInfoItems();
    }
}
