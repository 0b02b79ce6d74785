/*
 * Shows the user's receiving addresses as a paged, swipe-refreshable list and, depending on the
 * constructor flag, either returns a tapped address to the calling activity or opens it for
 * editing. Data is loaded by loadData, which is reached from onRefresh after a page reset, from
 * onLoadMore, when the view attaches, and on every "update_address_info" bus event. showAddresses
 * clears the adapter only for the first page and appends otherwise. Deleting an item calls the
 * API, removes the row in place and broadcasts the deleted entity as "delete_address".
 */
package com.evbebex.guliguli.account.bind;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.common.RxPage;
import com.evbebex.guliguli.common.RxStatus;
import com.evbebex.guliguli.entity.AddressEntity;
import com.evbebex.guliguli.helper.EmptyViewHelper;
import com.evbebex.guliguli.module.impl.AddressApi;
import com.evbebex.guliguli.ui.item.gift.AddressItemViewModel;
import com.evbebex.guliguli.view.SpacingItemDecoration;
import com.evbebex.guliguli.view.activity.AddAddressActivity;
import com.evbebex.guliguli.viewmodel.base.HFSRecyclerPageViewModel;

import io.android.library.ui.view.ActivityInterface;
import io.android.rx.RxActions;
import io.android.rx.RxCollections;
import io.android.rx.RxHelper;
import io.android.rx.bus.RxBus;
import io.android.utils.common.ToastHelper;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.viewmodel.databinding.IncludeHfSwipeRecyclerBinding;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * @file 收货地址列表
 */
public class AddressListPage extends HFSRecyclerPageViewModel<ActivityInterface<IncludeHfSwipeRecyclerBinding>> {
    /**
     * Bus subscription created in the constructor and kept so that onDestroy can dispose it, in
     * addition to the lifecycle binding.
     */
    private Disposable updateSubscription;
    /**
     * Fixed at construction; onAddressChosen uses it to decide whether a tap returns the address
     * through setResult or opens the edit screen.
     */
    private boolean selectMode = false;

    public AddressListPage(boolean selectMode) {
        super();
        this.selectMode = selectMode;
        // Each "update_address_info" event is delivered on the main thread and triggers a full
        // refresh, so edits made on other screens appear here; the event's string payload is
        // ignored.
        updateSubscription = RxBus.getDefault()
                .receiveEvent(String.class, "update_address_info")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onAddressUpdated)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName()));
    }

    @Override
    public void initEmpty(ViewGroup container) {
        super.initEmpty(container);
        // Binds the empty-state view model registered under the "address" key into the container
        // the base class provides.
        BaseViewModel emptyView = EmptyViewHelper.getInstance().getEmptyView("address");
        ViewModelHelper.bind(container, this, emptyView);
    }

    @Override
    public void initHeader(ViewGroup header) {
        super.initHeader(header);
        setEnableHeaderElevation(false);
        ViewModelHelper.bind(header, this, buildHeader());
    }

    /**
     * The header has a bold title in the centre, a back button that acts on the hosting activity,
     * and right-hand "new address" text whose click opens AddAddressActivity.
     */
    private HeaderViewModel buildHeader() {
        return new HeaderViewModel.Builder()
                .appendItemCenter(new HeaderItemViewModel()
                        .text(getStrings(R.string.str_receive_address))
                        .textColorRes(R.color.color_252525)
                        .fontRes(R.dimen.font_16)
                        .textStyle(Typeface.BOLD))
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity())
                        .drawableRes(R.drawable.ic_back)
                        .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .appendItemRight(new HeaderItemViewModel()
                        .text(getStrings(R.string.str_address_new_add))
                        .textColorRes(R.color.color_009CE0)
                        .fontRes(R.dimen.font_16)
                        .paddingRes(R.dimen.dp_15)
                        .action(createAddClickAction()))
                .background(R.color.white)
                .setEnableHeaderElevation(false)
                .setBottomLineVisible(true)
                .build();
    }

    private Consumer<View> createAddClickAction() {
        return this::onAddAddressClick;
    }

    private void onAddAddressClick(View view) throws Exception {
        // Opens the add form; the 0 passed as the id separates a new address from the edit path in
        // onAddressChosen, which passes the entity's real id.
        getContext().startActivity(AddAddressActivity.newIntent(getContext(), getStrings(R.string.str_new_add_address), 0));
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadData() {
        // Requests the current page on the io scheduler and switches to the main thread before any
        // adapter work. Each AddressEntity becomes an item view model, and the items are gathered
        // into one list. Errors pass through RxStatus with this page, and the list goes to
        // showAddresses.
        AddressApi.getInstance().getAddressList2(getPage())
                .subscribeOn(Schedulers.io())
                .compose(RxVMLifecycle.bindViewModel(this))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxPage.handlePage(this))
                .compose(RxCollections.filterNotEmpty())
                .compose(RxCollections.emitItems())
                .map(this::createAddressItem)
                .toList()
                .compose(RxStatus.sHandleError(this))
                .doOnSuccess(this::showAddresses)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--getAddressList--"));
    }

    private BaseViewModel createAddressItem(AddressEntity addressEntity) {
        // When a row's change listener fires it is deleted through deleteAddress, and a tap on the
        // row goes to onAddressChosen with the same entity.
        return new AddressItemViewModel(addressEntity)
                .setChangeListener(this::deleteAddress)
                .setClickAction(() -> onAddressChosen(addressEntity));
    }

    // In select mode the chosen address is returned to the caller, otherwise it is opened for editing.
    private void onAddressChosen(AddressEntity addressEntity) throws Exception {
        if (selectMode) {
            // The caller reads the result from the extras under the keys name, phone, address and
            // id.
            Intent intent = new Intent();
            intent.putExtra("name", addressEntity.getFullName());
            intent.putExtra("phone", addressEntity.getPhone());
            intent.putExtra("address", addressEntity.getFullAddress());
            intent.putExtra("id", addressEntity.getId());
            getView().getActivity().setResult(Activity.RESULT_OK, intent);
            getView().getActivity().finish();
        } else {
            getContext().startActivity(AddAddressActivity.newIntent(getContext(), getStrings(R.string.str_edit_address), addressEntity.getId()));
        }
    }

    @SuppressLint("CheckResult")
    private void deleteAddress(AddressItemViewModel item) {
        // Only a completed delete updates the UI; a failed request is just logged, so the row
        // stays in the list.
        AddressApi.getInstance().deleteAddress2(item.getEntity().getId())
                .compose(RxVMLifecycle.bindViewModel(this))
                .doOnComplete(() -> onAddressDeleted(item))
                .subscribe(Functions.emptyConsumer(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--deleteAddress--"));
    }

    private void onAddressDeleted(AddressItemViewModel viewModel) throws Exception {
        ToastHelper.showMessage(getStrings(R.string.str_delete_success));
        // The item is looked up by identity when the delete completes. A negative index means it
        // is no longer in the adapter, and then only the toast, the empty check and the broadcast
        // run.
        int index = getAdapter().indexOf(viewModel);
        if (index >= 0) {
            getAdapter().remove(index);
            getAdapter().notifyItemRemoved(index);
            // Rebinds the rows from the removed position onward so their positions shift
            // correctly. For example, deleting index 2 from five rows leaves four, and the range
            // notified starts at 2 with count 4.
            getAdapter().notifyItemRangeChanged(index, getAdapter().size());
        }
        toggleEmptyView();
        RxBus.getDefault().send(viewModel.getEntity(), "delete_address");
    }

    private void showAddresses(List<BaseViewModel> addressItems) throws Exception {
        // A refresh replaces the list, while a load-more page is appended to the existing rows.
        if (isFirstPage()) {
            getAdapter().clear();
        }
        getAdapter().addAll(addressItems);
        getAdapter().notifyDiffUtilSetDataChanged();
        toggleEmptyView();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resetting the page first makes loadData request the first page and makes showAddresses
        // clear the old rows.
        pageReset();
        loadData();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // There is no reset here, so the next page's items are appended.
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxHelper.safeDispose(updateSubscription);
    }

    @Override
    public void onViewAttached(View view) {
        onRefresh();
        // onViewAttached can run more than once; the decoration count check keeps the spacing from
        // being added twice.
        if (getRecyclerView().getItemDecorationCount() == 0) {
            getRecyclerView().addItemDecoration(new SpacingItemDecoration(getDimensionPixelOffsets(R.dimen.dp_3))
                    .setTop(getDimensionPixelOffsets(R.dimen.dp_9))
                    .setBottom(getDimensionPixelOffsets(R.dimen.dp_9)));
        }
    }

    private void onAddressUpdated(String event) throws Exception {
        onRefresh();
    }
}
