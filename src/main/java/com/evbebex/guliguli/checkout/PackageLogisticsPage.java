/*
 * Shows tracking for one package. loadData binds the express company name and the tracking number
 * as header rows. When the number is non-empty, it fetches tracking entries through
 * CommonApi.getSupplierInfo2. A non-empty result adds a grey divider to the header and one
 * LogisticsDetailViewModel per entry, with only the first flagged as the first line. An empty
 * result only shows a toast. When the package's own logistics details are non-empty, a thin spacer
 * row is appended after layout to fill leftover list height.
 */
package com.evbebex.guliguli.checkout;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.bean.order.PackageItemEntity;
import com.evbebex.guliguli.entity.LogisticsDetailEntity;
import com.evbebex.guliguli.module.api.CommonApi;
import com.evbebex.guliguli.viewmodel.base.HFRecyclerPageViewModel;
import com.evbebex.guliguli.viewmodel.common.DividerViewModel;
import com.evbebex.guliguli.aftersale.LogisticsDetailViewModel;

import io.android.library.ui.view.ActivityInterface;
import io.android.rx.RxActions;
import io.android.rx.RxCollections;
import io.android.utils.common.ToastHelper;
import io.android.utils.util.Collections;
import io.android.utils.util.Screens;
import io.android.utils.util.Strings;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.viewmodel.common.TextViewModel;
import io.android.viewmodel.databinding.IncludeHfRecyclerBinding;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.List;

public class PackageLogisticsPage extends HFRecyclerPageViewModel<ActivityInterface<IncludeHfRecyclerBinding>> {

    /**
     * Supplied by the caller and possibly null, in which case loadData adds nothing.
     */
    private final PackageItemEntity packageItem;

    public PackageLogisticsPage(PackageItemEntity packageItem) {
        this.packageItem = packageItem;
    }

    @Override
    public void initHeader(ViewGroup headerContainer) {
        super.initHeader(headerContainer);

        ViewModelHelper.bind(headerContainer, this, createHeader());
    }

    @Override
    public void loadData() {
        if (null == packageItem) {
            return;
        }

        // A missing express company is shown as an empty name inside the formatted company text.
        String company = packageItem.getExpressCompany() != null ? packageItem.getExpressCompany().getName() : "";
        addCompanyHeader(company);
        addNumberHeader(packageItem.getSnumber());

        // Without a tracking number no request is made, so only the two header rows appear.
        if (!Strings.isEmpty(packageItem.getSnumber())) {
            loadLogistics();
        }
    }

    @Override
    public void onViewAttached(View rootView) {
        super.onViewAttached(rootView);
        // 禁用加载更多
        getAdapter().disableLoadMore();
        setEnableHeaderElevation(false);
        loadData();
    }

    @SuppressLint("CheckResult")
    private void loadLogistics() {
            // The first doOnNext toasts on an empty list. filterNotEmpty then stops empty lists,
            // so renderLogistics only receives entries. doFinally calls toggleEmptyView after
            // completion, error or disposal. Errors are printed with the class name and a
            // "getLogisticsDetail" tag.
            CommonApi.getInstance().getSupplierInfo2(packageItem.getSnumber())
                .doOnNext(new Consumer<List<LogisticsDetailEntity>>() {
                    @Override
                    public void accept(List<LogisticsDetailEntity> logisticsDetailEntities) throws Exception {
                        warnIfEmpty(logisticsDetailEntities);
                    }
                })
                .compose(RxCollections.<LogisticsDetailEntity>filterNotEmpty())
                .doOnNext(new Consumer<List<LogisticsDetailEntity>>() {
                    @Override
                    public void accept(List<LogisticsDetailEntity> logisticsDetailEntities) throws Exception {
                        renderLogistics(logisticsDetailEntities);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        toggleEmptyView();
                    }
                })
                .subscribe(Functions.<List<LogisticsDetailEntity>>emptyConsumer(),
                        RxActions.printThrowable(getClass().getSimpleName()+"--getLogisticsDetail--"));
    }

    private void warnIfEmpty(List<LogisticsDetailEntity> logisticsDetailEntities) throws Exception {
        if (Collections.isEmpty(logisticsDetailEntities)) {
            ToastHelper.showMessage(getStrings(R.string.str_empty_logistics_tips));
        }
    }

    private BaseViewModel createHeader() {
        return new HeaderViewModel.Builder()
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity())
                        .drawableRes(R.drawable.ic_back).padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(getStrings(R.string.str_logistics_detail))
                        .textStyle(Typeface.BOLD).fontRes(R.dimen.font_16).textColorRes(R.color.color_252525))
                .setEnableHeaderElevation(false)
                .setBottomLineVisible(true)
                .background(R.color.white)
                .build();
    }

    private void addCompanyHeader(String company) {
        // Company line with 15dp side margins and a 13dp top margin, bound into the header
        // container above the list.
        TextViewModel companyHeader = new TextViewModel.Builder().width(ViewGroup.LayoutParams.MATCH_PARENT).height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .marginLeftRes(R.dimen.dp_15).marginRightRes(R.dimen.dp_15).marginTopRes(R.dimen.dp_13)
                .textSizeRes(R.dimen.font_14).textColorRes(R.color.color_252525)
                .content(getStringFormatArgs(R.string.str_logistics_company, company)).build();
        ViewModelHelper.bind(getHeaderContainer(), this, companyHeader);
    }

    private void addNumberHeader(String snumber) {
       // Tracking-number line directly under the company line, with a 2dp top margin and a 14dp
       // bottom margin.
       TextViewModel snumberHeader = new TextViewModel.Builder().width(ViewGroup.LayoutParams.MATCH_PARENT).height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .marginLeftRes(R.dimen.dp_15).marginRightRes(R.dimen.dp_15)
               .marginBottomRes(R.dimen.dp_14).marginTopRes(R.dimen.dp_2)
                .textSizeRes(R.dimen.font_14).textColorRes(R.color.color_252525)
                .content(getStringFormatArgs(R.string.str_logistics_num, snumber)).build();
        ViewModelHelper.bind(getHeaderContainer(), this, snumberHeader);
    }

    /**
     * The divider goes into the header container, and entries go into the list. With three
     * entries, indices 0, 1 and 2 are added and only index 0 gets isFirstLine true.
     */
    private void renderLogistics(List<LogisticsDetailEntity> logisticsDetailEntities) throws Exception {
        addTopDivider();

        for (int i = 0; i < logisticsDetailEntities.size(); i++) {
            getAdapter().add(createLogisticsItem(logisticsDetailEntities.get(i), i == 0));
        }

        getAdapter().notifyDataSetChanged();

        // The spacer depends on the package's own getLogisticsDetails list, not on the list just
        // fetched.
        if (!Collections.isEmpty(packageItem.getLogisticsDetails())) {
            scheduleSpaceFill();
        }
    }

    private void addTopDivider() {
        DividerViewModel dividerViewModel = new DividerViewModel();
        dividerViewModel.height(getDimensionPixelOffsets(R.dimen.dp_10))
                .width(Screens.getScreenWidth(getContext())).colorRes(R.color.color_F3F3F3);
        ViewModelHelper.bind(getHeaderContainer(), this, dividerViewModel);
    }

    private void scheduleSpaceFill() {
        // Posting defers the measurement until the RecyclerView has laid out the new rows, so
        // child heights are available.
        getRecyclerView().post(new Runnable() {
            @Override
            public void run() {
                fillRemainingSpace();
            }
        });
    }

    private LogisticsDetailViewModel createLogisticsItem(LogisticsDetailEntity logisticsDetailEntity, boolean isFirstLine) {
        return new LogisticsDetailViewModel(logisticsDetailEntity, isFirstLine);
    }

    /**
     * Starts from the list's measured height and subtracts the height of each child the layout
     * manager currently holds, stopping once the result goes negative. A positive remainder
     * becomes a spacer row. For example, an 800 px list with children of 300 and 200 px leaves 300
     * px. Children of 500 and 400 px give -100, so no spacer is added.
     */
    private void fillRemainingSpace() {
        int height = getRecyclerView().getMeasuredHeight();
        RecyclerView.LayoutManager layoutManager = getRecyclerViewModel().getLayoutManager();
        final int childCount = layoutManager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childView = layoutManager.getChildAt(i);
            height -= childView.getMeasuredHeight();
            if (height < 0) {
                break;
            }
        }

        if (height > 0) {
            // 填充空白
            getAdapter().add(createSpacerItem(height));
            getAdapter().notifyDataSetChanged();
        }
    }

    private BaseViewModel createSpacerItem(int height) {
        // The spacer is a 1dp-wide grey line inset 21dp from the left, as tall as the leftover
        // space.
        return new DividerViewModel().marginLeftRes(R.dimen.dp_21).height(height).width(getDimensionPixelOffsets(R.dimen.dp_1)).colorRes(R.color.color_D7D7D7);
    }
}
