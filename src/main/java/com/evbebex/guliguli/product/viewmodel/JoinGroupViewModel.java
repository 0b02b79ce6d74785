/*
 * Drives the join-group screen for one group-buy room. The constructor prunes stocks that cannot
 * be bought for non-normal products, copies product and room data into bindable fields, and
 * subscribes to ProductParam events tagged "confir_attrs". loadGroupRoom fetches the room. If the
 * room is not full, it marks the pending action and opens the stock dialog. A confirmed
 * ProductParam that arrives while that action is pending submits a group order, and a successful
 * submit opens CommitOrderActivity. The joining flag blocks overlapping submits. onDestroy ends
 * the bus subscription and the countdown timer.
 */
package com.evbebex.guliguli.product.viewmodel;

import android.annotation.SuppressLint;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Typeface;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.FragmentGroupBinding;
import com.evbebex.guliguli.bean.common.CommonStock;
import com.evbebex.guliguli.bean.home.MediaEntity;
import com.evbebex.guliguli.bean.order.CartEntity;
import com.evbebex.guliguli.bean.product.ProductDetailEntity;
import com.evbebex.guliguli.bean.product.StockEntity;
import com.evbebex.guliguli.helper.NationCache;
import com.evbebex.guliguli.helper.StockMapper;
import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.viewmodel.base.ActivityViewModel;
import com.evbebex.guliguli.viewmodel.common.AvatarGroupViewModel;
import com.evbebex.guliguli.viewmodel.common.CountDownViewModel;
import com.evbebex.guliguli.entity.FollowsEntity;
import com.evbebex.guliguli.entity.GroupRoomEntity;
import com.evbebex.guliguli.entity.UserEntity;
import com.evbebex.guliguli.entity.param.ProductParam;
import com.evbebex.guliguli.view.activity.CommitOrderActivity;
import com.evbebex.guliguli.view.widget.ProductStockDialog;

import io.android.rx.RxActions;
import io.android.rx.RxFilter;
import io.android.rx.bus.RxBus;
import io.android.utils.common.ResHelper;
import io.android.utils.common.ToastHelper;
import io.android.utils.util.Collections;
import io.android.utils.util.Strings;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class JoinGroupViewModel extends ActivityViewModel<FragmentGroupBinding> {

    private int productId;
    private String productName;
    private String groupSizeText;
    private String nationName;
    private AvatarGroupViewModel joinSuccessDialog;
    /**
     * Number of open places, shown as text: group size minus the room's follow count.
     */
    public ObservableField<String> remainingCount = new ObservableField<>();
    public ObservableField<String> groupSizeDisplay = new ObservableField<>();
    public int groupSize;
    /**
     * Filled from the room's followers in bindRoomInfo, and given to the AvatarGroupViewModel
     * built in getJoinSuccessDialog.
     */
    private List<String> avatarUrls = new ArrayList<>();
    public ObservableField<String> imageUrl = new ObservableField<>();
    public ObservableField<String> activityPrice = new ObservableField<>();
    public ObservableField<String> price = new ObservableField<>();
    private long endTimestamp;
    private CountDownViewModel countDown;
    private List<ProductParam> selectedParams = new ArrayList<>();
    /**
     * True from subscription of a submit request until it finishes or opens the order screen;
     * requestJoinGroup returns early while it is set.
     */
    private boolean joining = false;
    public ObservableBoolean isNotOwner = new ObservableBoolean(true);
    private ProductDetailEntity product;
    private ProductStockDialog stockDialog;
    /**
     * Set to "join_group" by tryJoinGroup; onAttrsConfirmed acts on a bus event only when it holds
     * that value.
     */
    private String pendingAction;
    private int roomId;
    private Disposable paramSubscription;

    public JoinGroupViewModel(ProductDetailEntity product, int roomId) {
        this.product = product;
        // Called before the null check because removeUnavailableStocks checks for null itself.
        removeUnavailableStocks(product);
        this.roomId = roomId;
        // With a null product the bindable fields stay empty, but the bus subscription below is
        // still made.
        if (product != null) {
            bindProductInfo();
            bindRoomInfo();
        }
        // The subscription lasts from construction until onDestroy disposes it.
        subscribeParamEvents();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_join_group;
    }

    protected HeaderViewModel createHeaderViewModel() {
        HeaderViewModel model = new HeaderViewModel.Builder()
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity())
                        .drawableRes(R.drawable.ic_back)
                        .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(
                        getStrings(R.string.str_spell)).textColorRes(R.color.color_252525)
                        .fontRes(R.dimen.font_16)
                        .textStyle(Typeface.BOLD)
                )
                .background(R.color.white)
                .setEnableHeaderElevation(false)
                .setBottomLineVisible(true)
                .build();
        return model;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription is disposed only when it exists and is still live.
        if (paramSubscription != null && !paramSubscription.isDisposed()) {
            RxBus.dispose(paramSubscription);
        }
        if (countDown != null) {
            // The timer must be stopped or it keeps running after the screen is gone.
            countDown.cancelTimer();
        }
    }

    private void goToCommitOrder(int roomId, CartEntity cart) throws Exception {
        // The flag is cleared before opening the order screen; doFinally clears it again when the
        // request ends.
        this.joining = false;
        getContext().startActivity(CommitOrderActivity.newIntent(getContext(), cart, "join", roomId));
    }

    private void removeUnavailableStocks(ProductDetailEntity product) {
        // Only products whose type is not "normal" (compared without case) are pruned. A stock is
        // kept if it has either a group-buy or a spike-buy activity. For example, with stock A
        // having group-buy activity and stock B having neither, only B is removed. The product's
        // own list is changed in place through the iterator, which avoids a
        // ConcurrentModificationException.
        if (product != null && !"normal".equalsIgnoreCase(product.getType())) {
            if (Collections.isEmpty(product.getStocks())) return;
            Iterator<StockEntity> iterator = product.getStocks().iterator();
            while (iterator.hasNext()) {
                StockEntity stockEntity = iterator.next();
                if (Collections.isEmpty(stockEntity.getGroupBuyActive()) && Collections.isEmpty(stockEntity.getSpikeBuyActive())) {
                    iterator.remove();
                }
            }
        }
    }

    private void tryJoinGroup(GroupRoomEntity room) throws Exception {
        // The room is full when its follower count reaches groupSize. With groupSize 3, three
        // followers show the tip and stop here, while two followers go on to the stock dialog.
        if (room.getAllFollowers() >= groupSize) {
            ToastHelper.showMessage(ResHelper.getString(R.string.str_join_group_tip));
            return;
        }
        pendingAction = "join_group";
        List<CommonStock> stocks = StockMapper.selectStocks(product, true);
        showStockDialog(stocks, product.getPriceBetween());
    }

    private void onAttrsConfirmed(ProductParam params) throws Exception {
        // The literal comes first in the comparison, so a null pendingAction simply does not
        // match.
        if (Strings.isEquals("join_group", pendingAction)) {
            requestJoinGroup(params, roomId);
        }
    }

    @SuppressLint("CheckResult")
    private void requestJoinGroup(ProductParam param, int roomId) {
        // Only quantity and stockId are copied into a fresh param, so any other fields of the
        // event object are not sent.
        ProductParam newParam = new ProductParam();
        newParam.setQuantity(param.getQuantity())
                .setStockId(param.getStockId());
        selectedParams = Arrays.asList(newParam);
        if (joining) return;
        // doOnSubscribe sets joining before the request starts. doOnNext opens the order screen
        // with the returned cart. doFinally clears joining after success, error or disposal.
        ProductApi.getInstance().submitGroupOrder(selectedParams, roomId)
                .doOnSubscribe(disposable -> onRequestSubscribed(disposable))
                .compose(RxVMLifecycle.bindViewModel(this))
                .doOnNext(cartEntity -> goToCommitOrder(roomId, cartEntity))
                .doFinally(() -> onRequestFinished())
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    private void onRequestSubscribed(Disposable disposable) throws Exception {
        this.joining = true;
    }

    private void showStockDialog(List<CommonStock> stocks, String priceStr) {
        // With no selectable stock, only a toast is shown and no dialog opens.
        if (Collections.isEmpty(stocks)) {
            ToastHelper.showMessage(R.string.str_no_stock_tips);
            return;
        }
        stockDialog = new ProductStockDialog(getContext(), product, stocks, getFirstImageUrl(), priceStr);
        stockDialog.show();
    }

    private void subscribeParamEvents() {
        paramSubscription = RxBus.getDefault().receiveEvent(ProductParam.class, "confir_attrs")
                .doOnNext(params -> onAttrsConfirmed(params))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    private void bindProductInfo() {
        productId = product.getId();
        // The group size is kept both as display text and as the int used for the full-room check.
        groupSizeDisplay.set(product.getGroupSize() + "");
        productName = product.getName();
        groupSize = product.getGroupSize();
        price.set(product.getPrice());
        activityPrice.set(product.getActivityPrice());
        groupSizeText = product.getGroupSize() + "";
        if (product.getBrand() != null) {
            // nationName is set only when a brand exists; otherwise setTextWithIcon gets null.
            nationName = NationCache.getInstance().getNationImage(product.getBrand().getNationId()).get();
        }
        // Only the first media entry is used. A null first entry leaves imageUrl unset.
        if (Collections.isNotEmpty(product.getMedias())) {
            MediaEntity media = product.getMedias().get(0);
            if (media != null) {
                imageUrl.set(media.getUrl());
            }
        }
    }

    private void bindRoomInfo() {
        if (product.getRoom() != null) {
            // False when the current user owns the room.
            isNotOwner.set(product.getRoom().getUserId() != UserSession.getInstance().getUser().getId());
            // For example, a group size of 5 with 2 followers displays "3".
            remainingCount.set((product.getGroupSize() - product.getRoom().getFollowNum()) + "");
            endTimestamp = product.getRoom().getEndAtTimestamp();
            // With no followers, avatarUrls is left unchanged and nothing more is read from the
            // room.
            if (Collections.isEmpty(product.getRoom().getFollows())) return;
            int count = product.getRoom().getFollows().size();
            // Cleared before refilling so that binding again does not duplicate avatars.
            avatarUrls.clear();
            for (int index = 0; index < count; index++) {
                FollowsEntity follow = product.getRoom().getFollows().get(index);
                UserEntity user = follow.getUser();
                // Followers without a user object are skipped, so there can be fewer avatars than
                // followers.
                if (user != null)
                    avatarUrls.add(user.getAvatar());
            }
        }
    }

    private void bindCountDown() {
        ViewModelHelper.bind(getView().getBinding().countDownBinding, this, createCountDown());
    }

    private CountDownViewModel createCountDown() {
        // Counts down to the room's end time, and its finish callback does nothing. The instance
        // is kept so that onDestroy can cancel it.
        countDown = new CountDownViewModel(endTimestamp, false, finished -> ignoreResult(finished));
        return countDown;
    }

    private String getFirstImageUrl() {
        // Falls back to an empty string when there is no media or the first entry is null.
        return !Collections.isEmpty(product.getMedias()) && product.getMedias().get(0) != null
                ? product.getMedias().get(0).getUrl() : "";
    }

    private static void ignoreResult(Boolean ret) throws Exception {

    }

    private void onRequestFinished() throws Exception {
        joining = false;
    }

    public AvatarGroupViewModel getJoinSuccessDialog() {
        // Built on first use with the groupSize and avatarUrls known at that time; later calls
        // return the same instance.
        if (joinSuccessDialog == null) {
            joinSuccessDialog = new AvatarGroupViewModel("join_success", groupSize, avatarUrls)
                    .setBottomMargin(getDimensionPixelOffsets(R.dimen.dp_14))
                    .setTopMargin(getDimensionPixelOffsets(R.dimen.dp_6))
                    .setLeftMargin(getDimensionPixelOffsets(R.dimen.dp_8))
                    .setRightMargin(getDimensionPixelOffsets(R.dimen.dp_8));
        }
        return joinSuccessDialog;
    }

    @Override
    public void onViewAttached(View view) {
        // The line is the formatted join text followed by the product name. nationName is null
        // when the product has no brand.
        getView().getBinding().itvContent.setTextWithIcon(nationName, getStringFormatArgs(R.string.str_people_join_group, groupSizeText) + productName);
        ViewModelHelper.bind(getView().getBinding().headerBinding, createHeaderViewModel());
        ViewModelHelper.bind(getView().getBinding().chooseBinding, getJoinSuccessDialog());
        bindCountDown();
    }

    @SuppressLint("CheckResult")
    public void loadGroupRoom() {
        // A null room is filtered out before the join attempt; errors are only printed.
        ProductApi.getInstance().getGroupRoomInfo2(roomId)
                .compose(RxVMLifecycle.bindViewModel(this))
                .compose(RxFilter.filterNotNull())
                .doOnNext(groupRoomEntity -> tryJoinGroup(groupRoomEntity))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }
}
