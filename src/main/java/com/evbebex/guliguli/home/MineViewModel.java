/*
 * Builds the personal center list: a header, a spacer, six menu rows each followed by a divider,
 * and a gift item at the end. loadData rebuilds these items, fetches the profile when a user is
 * logged in and adds a spacing decoration. A fetched profile updates the header, the message row's
 * count, the sign count and whether the user signed today. Two bus subscriptions keep the screen
 * current. A user-info event rebinds the header from the session, and an order-info event fetches
 * the profile again. Menu rows open other screens, and onDestroy disposes both subscriptions.
 */
package com.evbebex.guliguli.home;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.entity.ProfileEntity;
import com.evbebex.guliguli.helper.ServerTime;
import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.module.impl.UserApi;
import com.evbebex.guliguli.view.activity.MessageListActivity;
import com.evbebex.guliguli.view.activity.MineCollectActivity;
import com.evbebex.guliguli.view.activity.MineSpellActivity;
import com.evbebex.guliguli.view.activity.OrderActivity;
import com.evbebex.guliguli.view.activity.ReceiveAddressActivity;
import com.evbebex.guliguli.view.activity.SignDetailActivity;
import com.evbebex.guliguli.viewmodel.base.HFSRecyclerPageViewModel;
import com.evbebex.guliguli.viewmodel.common.DividerViewModel;
import com.evbebex.guliguli.ui.item.gift.MineCenterItemViewModel;
import com.evbebex.guliguli.ui.item.gift.MineGiftViewModel;
import com.evbebex.guliguli.ui.item.gift.MineHeaderViewModel;

import io.android.library.ui.view.ViewInterface;
import io.android.rx.RxActions;
import io.android.rx.RxFilter;
import io.android.rx.RxHelper;
import io.android.rx.bus.RxBus;
import io.android.utils.common.ResHelper;
import io.android.viewmodel.databinding.IncludeHfSwipeRecyclerBinding;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

public class MineViewModel extends HFSRecyclerPageViewModel<ViewInterface<IncludeHfSwipeRecyclerBinding>> {
	/**
	 * Holds the row built with the message icon and text; applyProfile sets its count from the
	 * profile's message value.
	 */
	private MineCenterItemViewModel signItem;
	private RecyclerView.ItemDecoration itemDecoration;
	private Disposable userInfoDisposable;
	/**
	 * Replaced on every buildItems call; applyProfile and bindUserInfo write into it, so
	 * buildItems must run before either.
	 */
	private MineHeaderViewModel headerViewModel;

	private Disposable orderDisposable;
	private int signCount = 0;
	private boolean signedToday = false;

	@SuppressLint("CheckResult")
	public void loadProfile() {
		UserApi.getInstance()
				.getMyProfile2()
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(RxFilter.filterNotNull())
				.doOnNext(profile -> applyProfile(profile))
				.compose(RxVMLifecycle.bindViewModel(this))
				.subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--getProfile--"));
	}

	private void applyProfile(ProfileEntity profile) throws Exception {
		headerViewModel.updateProfile(profile);
		signItem.setCount(profile.getMessage());
		signCount = profile.getSignCount();
		// True when the current server time is before the start of the day after the last sign. A
		// sign earlier today gives tomorrow's start, so it is true; a sign yesterday gives today's
		// start, which has passed, so it is false.
		signedToday = ServerTime.getCurrentSeconds() < ServerTime.nextDayStart(profile.getSignTimestamp());
	}

	@Override
	public void loadData() {
		buildItems();
		// The profile is fetched only for a logged-in user; otherwise the header keeps whatever
		// createHeader set up.
		if (UserSession.getInstance().isLoggedIn()) {
			loadProfile();
		}
		getRecyclerView().addItemDecoration(getSpacingDecoration());
	}

	private RecyclerView.ItemDecoration getSpacingDecoration() {
		// Created once and cached, so every call returns the same decoration instance.
		if (itemDecoration == null) {
			itemDecoration = new RecyclerView.ItemDecoration() {
				@Override
				public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
					super.getItemOffsets(outRect, view, parent, state);
					final int childPosition = parent.getChildLayoutPosition(view);
					// Only the gift item gets a top offset, taken from the dp_n15 dimension; every
					// other item keeps the default offsets. The size check skips this when the
					// adapter has at most one item.
					if (getAdapter().size() > 1 && getAdapter().get(childPosition) instanceof MineGiftViewModel) {
						outRect.top = getDimensionPixelOffsets(R.dimen.dp_n15);
					}
				}
			};
		}
		return itemDecoration;
	}

	private void bindUserInfo() {
		// Copies avatar, email and nickname from the session's user into the header's observable
		// fields.
		headerViewModel.avatar.set(UserSession.getInstance().getUser().getAvatar());
		headerViewModel.email.set(UserSession.getInstance().getUser().getEmail());
		headerViewModel.nickname.set(UserSession.getInstance().getUser().getNickname());
	}

	@SuppressLint("CheckResult")
	private void buildItems() {
		// Pull-to-refresh is turned off, because this list is rebuilt only through loadData.
		getSwipeRefreshLayout().setEnabled(false);
		getAdapter().clear();
		getAdapter().add(createHeader());
		getAdapter().add(createSpacer());
		// Resulting layout: header at 0, spacer at 1, six rows and six dividers at 2 to 13, and
		// the gift item last at 14, 15 items in all.
		getAdapter().addAll(buildMenuItems());
		getAdapter().add(new MineGiftViewModel());
		getAdapter().notifyDataSetChanged();
		toggleEmptyView();
	}

	private MineHeaderViewModel createHeader() {
		headerViewModel = new MineHeaderViewModel();
		return headerViewModel;
	}

	@Override
	public void onViewAttached(View view) {
		// The list is built before the subscriptions start, so the header exists when their first
		// events arrive.
		loadData();
		subscribeUserInfo();
		subscribeOrderInfo();
	}

	private void subscribeUserInfo() {
		// Kept in a field so onDestroy can dispose it.
		userInfoDisposable = RxBus.getDefault().receiveEvent(String.class, "update_user_info")
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(s -> onUserInfoUpdated(s))
				.compose(RxVMLifecycle.bindViewModel(this))
				.subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--updateDisposable--"));
	}

	private void subscribeOrderInfo() {
		orderDisposable = RxBus.getDefault().receiveEvent(String.class, "update_mine_center_order_info")
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(s -> onProfileUpdated(s))
				.compose(RxVMLifecycle.bindViewModel(this))
				.subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--subOrderInfoUpdateBus--"));
	}

	private void onUserInfoUpdated(String type) throws Exception {
		bindUserInfo();
	}

	private void onProfileUpdated(String s) throws Exception {
		loadProfile();
	}

	private void onOrderClick() throws Exception {
		openOrders();
	}

	private void openOrders() {
		getContext().startActivity(OrderActivity.newIntent(getContext(), 0));
	}

	private void onSpellClick() throws Exception {
		openSpell();
	}

	private void openSpell() {
		getContext().startActivity(MineSpellActivity.newIntent(getContext()));
	}

	private void onCollectClick() throws Exception {
		openCollect();
	}

	private void openCollect() {
		getContext().startActivity(MineCollectActivity.newIntent(getContext()));
	}

	private void onAddressClick() throws Exception {
		openAddress();
	}

	private void openAddress() {
		getContext().startActivity(ReceiveAddressActivity.newIntent(getContext(), false));
	}

	private void onMessageClick() throws Exception {
		openMessages();
	}

	private void openMessages() {
		getContext().startActivity(MessageListActivity.newIntent(getContext()));
	}

	private void onSignClick() throws Exception {
		openSignDetail();
	}

	private void openSignDetail() {
		getContext().startActivity(SignDetailActivity.createIntent(getContext()));
	}

	private BaseViewModel createSpacer() {
		return DividerViewModel.create(R.color.color_f2f2f2, ResHelper.getDimensionPixelOffsets(R.dimen.dp_8));
	}

	/**
	 * Each row is followed by a divider. The message row is also stored in signItem, so every call
	 * replaces that reference with the new row.
	 */
	public List<BaseViewModel> buildMenuItems() {
		List<BaseViewModel> list = new ArrayList<>();
		list.add(new MineCenterItemViewModel()
				.setIconRes(R.drawable.ic_all_order)
				.setText(getStrings(R.string.str_all_order))
				.setClickAction(() -> onOrderClick()));
		list.add(createDivider());
		list.add(new MineCenterItemViewModel()
				.setIconRes(R.drawable.ic_spell)
				.setText(getStrings(R.string.str_mine_spell))
				.setClickAction(() -> onSpellClick()));
		list.add(createDivider());
		list.add(new MineCenterItemViewModel()
				.setIconRes(R.drawable.ic_collect_true)
				.setText(getStrings(R.string.str_mine_collect))
				.setClickAction(() -> onCollectClick()));
		list.add(createDivider());
		list.add(new MineCenterItemViewModel()
				.setIconRes(R.drawable.ic_receive_address)
				.setText(getStrings(R.string.str_receive_address))
				.setClickAction(() -> onAddressClick()));
		list.add(createDivider());
		list.add(signItem = new MineCenterItemViewModel()
				.setIconRes(R.drawable.ic_message)
				.setText(getStrings(R.string.str_message))
				.setClickAction(() -> onMessageClick()));
		list.add(createDivider());
		list.add(new MineCenterItemViewModel()
				.setIconRes(R.drawable.ic_sign)
				.setText(getStrings(R.string.str_sign_in))
				.setClickAction(() -> onSignClick()));
		list.add(createDivider());
		return list;
	}

	private BaseViewModel createDivider() {
		return new DividerViewModel()
				.setBackgroundColor(R.color.color_f2f2f2)
				.setTopPadding(ResHelper.getDimensionPixelOffsets(R.dimen.dp_1))
				.setLeftPadding(-1)
				.setRightRes(R.dimen.dp_16);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both bus subscriptions stored in fields are disposed after the superclass teardown.
		RxHelper.safeDispose(userInfoDisposable);
		RxHelper.safeDispose(orderDisposable);
	}
}
