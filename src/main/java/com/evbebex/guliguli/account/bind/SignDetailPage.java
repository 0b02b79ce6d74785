/*
 * Builds the daily sign-in detail screen from three requests: the user's profile (sign count and
 * whether today is already signed), the sign rule text from settings, and the "daily_sign" gift
 * list. loadData concatenates the three streams in that order, collects what they emit into one
 * list and rebuilds the whole adapter from it. Tapping sign in the header item calls the sign API
 * and, on success, reloads everything. There is no paging: onLoadMore only defers to the base
 * class, and each load finishes the load-more state.
 */
package com.evbebex.guliguli.account.bind;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.entity.GiftEntity;
import com.evbebex.guliguli.entity.ProfileEntity;
import com.evbebex.guliguli.entity.SettingEntity;
import com.evbebex.guliguli.entity.UserEntity;
import com.evbebex.guliguli.helper.ServerTime;
import com.evbebex.guliguli.module.api.CommonApi;
import com.evbebex.guliguli.module.impl.SettingApi;
import com.evbebex.guliguli.module.impl.UserApi;
import com.evbebex.guliguli.ui.item.gift.GiftExchangeListViewModel;
import com.evbebex.guliguli.ui.item.gift.RuleViewModel;
import com.evbebex.guliguli.ui.item.gift.SignHeaderViewModel;
import com.evbebex.guliguli.viewmodel.base.HFRecyclerPageViewModel;

import io.android.library.ui.view.ActivityInterface;
import io.android.rx.RxActions;
import io.android.rx.RxCollections;
import io.android.rx.RxFilter;
import io.android.utils.common.ToastHelper;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.viewmodel.databinding.IncludeHfRecyclerBinding;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.List;

/**
 * @file 签到详情页面
 */
public class SignDetailPage extends HFRecyclerPageViewModel<ActivityInterface<IncludeHfRecyclerBinding>> {

    /**
     * Written by createProfileItem and read by createGiftItem. This works because concat finishes
     * the profile stream before it subscribes to the gift stream. If no profile arrives, or the
     * profile is null and filtered out, the previous value is used, which is 0 at first.
     */
    private int signCount = 0;

    /**
     * Created lazily by getItemDecoration and reused, so every attach adds the same instance.
     */
    private RecyclerView.ItemDecoration itemDecoration;

    @SuppressLint("CheckResult")
    private Observable<SignHeaderViewModel> profileObservable() {
        // A null profile or a null header item is dropped, which leaves the list without a header
        // item instead of failing.
        return UserApi.getInstance().getMyProfile2()
                .compose(RxFilter.filterNotNull())
                .map(this::createProfileItem)
                .compose(RxFilter.filterNotNull());
    }

    @SuppressLint("CheckResult")
    private Observable<RuleViewModel> signRuleObservable() {
        return SettingApi.getInstance().getSettingInfo2()
                .compose(RxFilter.filterNotNull())
                .map(this::createSignRuleItem)
                .compose(RxFilter.filterNotNull());
    }

    private Observable<GiftExchangeListViewModel> giftItemsObservable() {
        // An empty gift list is dropped, so no gift item appears. Otherwise the whole list becomes
        // one item, which also receives the current signCount.
        return CommonApi.getInstance().getGifts2("daily_sign")
                .compose(RxCollections.filterNotEmpty())
                .map(this::createGiftItem)
                .compose(RxFilter.filterNotNull());
    }

    private GiftExchangeListViewModel createGiftItem(List<GiftEntity> gifts) {
        return new GiftExchangeListViewModel(gifts, signCount);
    }

    private RuleViewModel createSignRuleItem(SettingEntity setting) throws Exception {
        return createSignRuleItem(setting.getDaySignPolicy());
    }

    private RuleViewModel createSignRuleItem(String rule) {
        return new RuleViewModel().setTitle(getStrings(R.string.str_sign_rule)).setContent(rule);
    }

    private SignHeaderViewModel createSignDayItem(int signCount, boolean signed) {
        return new SignHeaderViewModel().setSignDays(String.valueOf(signCount))
                .setSigned(signed)
                .setClickCallback(createSignClickAction());
    }

    private SignHeaderViewModel createProfileItem(ProfileEntity profile) throws Exception {
        signCount = profile.getSignCount();
        long serverTime = ServerTime.getCurrentSeconds();
        // signed is true while the current server second is before the value nextDayStart returns
        // for the last sign timestamp. For example, if that value is 1000, second 999 counts as
        // signed and second 1000 does not.
        boolean signed = serverTime < ServerTime.nextDayStart(profile.getSignTimestamp());
        return createSignDayItem(profile.getSignCount(), signed);
    }

    @SuppressLint("CheckResult")
    private void signIn(SignHeaderViewModel viewModel) {
        // A successful sign reloads the full page so the header shows the new count and state;
        // failures are only logged.
        CommonApi.getInstance().sign2()
                .doOnNext(this::onSignSuccess)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    private void onSignSuccess(UserEntity userEntity) throws Exception {
        loadData();
        ToastHelper.showMessage(getStrings(R.string.str_sign_success));
    }

    private void showSignDetails(List viewModels) throws Exception {
        // The adapter is always cleared first, because every load yields the complete content of
        // the page.
        getAdapter().clear();
        getAdapter().addAll(viewModels);
        getAdapter().notifyDataSetChanged();
        getAdapter().onFinishLoadMore();
        toggleEmptyView();
    }

    @Override
    public void initHeader(ViewGroup header) {
        super.initHeader(header);
        ViewModelHelper.bind(header, buildHeader());
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadData() {
        // concat subscribes to the streams one after another. This fixes the row order (header,
        // rule, gifts) and makes sure signCount is set before the gift item is built. Because
        // every stream filters out empty values, a missing piece shrinks the list instead of
        // leaving a gap.
        Observable.concat(profileObservable(), signRuleObservable(), giftItemsObservable())
                .toList().toObservable()
                .doOnNext(this::showSignDetails)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--loadData--"));
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
    }

    protected HeaderViewModel buildHeader() {
        return new HeaderViewModel.Builder()
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity())
                        .drawableRes(R.drawable.ic_back)
                        .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(getStrings(R.string.str_sign_detail))
                        .textColorRes(R.color.color_252525)
                        .fontRes(R.dimen.font_16)
                        .textStyle(Typeface.BOLD))
                .background(R.color.white)
                .setEnableHeaderElevation(false)
                .setBottomLineVisible(true)
                .build();
    }

    @Override
    public void onViewAttached(View view) {
        // Attaching the decoration first means the rows from the first load are laid out with it.
        attachItemDecoration();
        loadData();
    }

    private void attachItemDecoration() {
        // The null check covers a missing RecyclerView, and the count check keeps repeated
        // attachments from adding a second decoration.
        if (getRecyclerView() != null
                && getRecyclerView().getItemDecorationCount() <= 0) {
            getRecyclerView().addItemDecoration(getItemDecoration());
        }
    }

    private RecyclerView.ItemDecoration getItemDecoration() {
        if (itemDecoration == null) {
            itemDecoration = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    // The offset applies only when the adapter holds more than one item and the
                    // child's position lies inside it. In that case the rule item gets a top
                    // offset from R.dimen.dp_n25, and all other rows keep the default offsets.
                    int position = parent.getChildLayoutPosition(view);
                    int size = getAdapter().size();
                    if (size > 1 && position < size) {
                        BaseViewModel element = getAdapter().get(position);
                        if (element instanceof RuleViewModel) {
                            outRect.top = getDimensionPixelOffsets(R.dimen.dp_n25);
                        }
                    }
                }
            };
        }

        return itemDecoration;
    }

    /**
     * Supplies the header item's click callback, which runs signIn with the tapped header item.
     */
    public Consumer<SignHeaderViewModel> createSignClickAction() {
        return this::signIn;
    }
}
