/*
 * Hosts the four-tab main screen: a view pager of home, catalog, cart and mine view models driven
 * by a bottom tab bar, plus the sign-in and register-gift dialogs. onViewAttached builds the pager
 * before the tabs and event subscriptions, because getViewPager4 throws until the pager view model
 * is attached. Bus events either switch pages or, after login, fetch the register-gift status.
 * That status may show an action dialog and then load the sign profile, which decides whether the
 * daily sign dialog appears. Page indices 0 to 3 are shared by the view model list, the tab bar,
 * switchPage, isTabChoosable and updateStatusBar.
 */
package com.evbebex.guliguli.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ganguo.tab.callback.TabChooseListener;
import com.ganguo.tab.view.ControlScrollViewPager;
import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ReuseViewPagerBinding;
import com.evbebex.guliguli.helper.ServerTime;
import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.common.ILazyload;
import com.evbebex.guliguli.module.api.CommonApi;
import com.evbebex.guliguli.module.impl.UserApi;
import com.evbebex.guliguli.viewmodel.base.ActivityViewModel;
import com.evbebex.guliguli.ui.item.MainTabViewModel;
import com.evbebex.guliguli.entry.search.CartViewModel;
import com.evbebex.guliguli.home.CatalogPageViewModel;
import com.evbebex.guliguli.home.HomeTopicsViewModel;
import com.evbebex.guliguli.home.MineViewModel;
import com.evbebex.guliguli.entity.ProfileEntity;
import com.evbebex.guliguli.view.activity.GiftDetailActivity;
import com.evbebex.guliguli.view.widget.SignDialog;
import com.evbebex.guliguli.view.widget.ActionDialog;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.android.rx.RxActions;
import io.android.rx.RxFilter;
import io.android.rx.RxHelper;
import io.android.rx.bus.RxBus;
import io.android.utils.util.Strings;
import io.android.utils.util.log.Logger;
import io.android.viewmodel.common.CommonViewPagerVModel;
import io.android.viewmodel.common.TabLayoutViewModel;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.util.Arrays;
import java.util.List;

public class MainFragment extends ActivityViewModel<ReuseViewPagerBinding> {
    /**
     * switchPageSubscription is disposed only in onDestroy; loginSubscription is also bound to
     * this view model's lifecycle.
     */
    private Disposable switchPageSubscription, loginSubscription;
    /**
     * Pager pages in tab order, created in initViewPager and captured by the pager view model and
     * its page listener.
     */
    private List<BaseViewModel> viewModels;

    /**
     * isSigned and signCount are overwritten by each sign-profile result in showSignDialog.
     */
    private boolean isSigned;
    private int signCount;

    private CommonViewPagerVModel pagerVModel;

    @Override public int getItemLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onViewAttached(View view) {

        // Runs first so the pager exists before anything calls getViewPager4.
        initViewPager();
        observeSwitchPage();
        // Logged-out users get the sign profile later, through the login-success path.
        if(UserSession.getInstance().isLoggedIn()){
            loadSignProfile();
        }

        // The dialog's negative button starts login; the shown flag is recorded right after show,
        // without waiting for the user.
        if(Strings.isEmpty(ServerTime.getRegisterDialog())){
            new ActionDialog(getContext()).setNegativeAction(this::login).show();
            ServerTime.setRegisterDialogShown();
        }

        observeLoginSuccess();

    }

    private void showSignDialog(ProfileEntity entity) throws Exception {
        signCount = entity.getSignCount();
        // Signed today when now is before the start of the day after the last sign timestamp. For
        // example, a sign at any time yesterday puts the boundary at today's start, which has
        // passed, so isSigned is false.
        isSigned = ServerTime.getCurrentSeconds() < ServerTime.nextDayStart(entity.getSignTimestamp());
        if(!isSigned) {
            // Even when unsigned, the dialog appears only if ServerTime reports a new day, and the
            // login date is saved right after showing it.
            if (ServerTime.isNewDay()) {
                new SignDialog(getContext(), signCount+"").show();
                ServerTime.saveLoginDate();
            }
            Logger.e("last login time : ", "last_login_time");
        }
    }

    private void onLoginStateChecked(Boolean isLogin) throws Exception {
        // False shows the action dialog, whose negative button opens the gift detail; closing it
        // loads the sign profile. True loads the sign profile directly.
        if(!isLogin){
            new ActionDialog(getContext())
                    .setNegativeAction(() -> openGiftDetail())
                    .setPositiveAction(this::loadSignProfile)
                    .show();
        } else {
            loadSignProfile();
        }
    }

    private void switchPage(String action) throws Exception {
        // Unknown actions fall through and do nothing, and no action selects the mine tab. An
        // exception here, such as getViewPager4 failing, reaches the subscriber's error handler
        // and ends the switch-page subscription.
        switch (action) {
            case "switch_page_home":
                ///
                // 首页
                //
                getViewPager4().setCurrentItem(0);
                break;
            case "switch_page_catalog":
                getViewPager4().setCurrentItem(1);
                break;
            case "switch_page_cart":
                getViewPager4().setCurrentItem(2);
                break;
        }
    }

    private void onLoginSuccess(Boolean isLogin) throws Exception {
        // The Boolean payload is ignored; every login-success event triggers the register-gift
        // check.
        loadRegisterGift();
    }

    /**
     * 创建切换页面的监听事件
     */
    private TabChooseListener createTabPageListener() {
        return new TabChooseListener() {
            @Override
            public void onTabChosen(int position) {

            }

            // Only the mine tab at index 3 is gated: a tap while logged out starts login and is
            // refused, and every other tap is allowed.
            @Override
            public boolean isTabChoosable(int position) {
                ///
                // 我的
                //
                if (position == 3) {
                    //site me check the login
                    if (!UserSession.getInstance().isLoggedIn()) {
                        return MainFragment.this.checkLoginBeforeTab();
                    }
                }
                return true;
            }
        };
    }

    private boolean checkLoginBeforeTab() {
        // Both callbacks move the pager to index 3 once requireLogin calls them; returning false
        // keeps the current tab until then.
        UserSession.getInstance().requireLogin(getView().getActivity(), this::selectCartTab, this::selectMineTab);
        return false;
    }

    private List<BaseViewModel> createTabViewModels() {
        // The order fixes the page indices (0 home, 1 catalog, 2 cart, 3 mine) and must match the
        // tabs appended in initTabs.
        return Arrays.asList(
                // home topic
                new HomeTopicsViewModel(),
                // catalog
                new CatalogPageViewModel(),
                new CartViewModel(),
                //me
                new MineViewModel()
        );
    }


    //-----------------------------------------------EVENT-----------------------------------------------------------------------------

    @SuppressLint("CheckResult")
    private void observeSwitchPage() {
        // Listens on the default bus for String actions tagged switch_page and applies them on the
        // main thread; the final subscribe ignores values and prints errors.
        switchPageSubscription = RxBus.getDefault().receiveEvent(String.class, "switch_page")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::switchPage)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    private void observeLoginSuccess(){
        // Bound to the view model lifecycle and also disposed in onDestroy.
        loginSubscription = RxBus.getDefault().receiveEvent(Boolean.class, "update_login_success")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onLoginSuccess)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe();
    }

    /**
     * 获取注册有礼信息
     */
    @SuppressLint("CheckResult")
    private void loadRegisterGift() {
        // Each emitted Boolean goes to onLoginStateChecked; errors are printed with a tag naming
        // this class and the call.
        CommonApi.getInstance().isGetRegisterGift2().doOnNext(this::onLoginStateChecked)
                .compose(RxVMLifecycle.bindViewModel(this)).subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--addRegisterGift--"));
    }

    private void openGiftDetail() throws Exception {
        getContext().startActivity(GiftDetailActivity.newIntent(getContext()));
    }

    private void selectMineTab() throws Exception {
        getViewPager4().setCurrentItem(3);
    }

    private void selectCartTab() throws Exception {
        getViewPager4().setCurrentItem(3);
    }

    private void login() throws Exception {
        // The view's context is cast to Activity; with both callbacks null, nothing here reacts to
        // the login outcome.
        UserSession
                .getInstance()
                .requireLogin((Activity) getView().getContext(), null, null);
    }

    /**
     *  @desc 加载当前个人信息:签到申请
     */
    @SuppressLint("CheckResult")
    public void loadSignProfile() {
        // Fetches the profile on the io scheduler, shows dialogs on the main thread, drops null
        // results and ties the chain to this view model's lifecycle.
        UserApi.getInstance().getMyProfile2()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::showSignDialog)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--showSignDialog--"));
    }

    /**
     *  @desc 根据tab位置设置状态栏的状态.
     * @param position
     */
    public void updateStatusBar(int position){
        // Dark status-bar mode for the mine page at index 3, light mode for the other three.
        if(position == 3){//mine fragment
            QMUIStatusBarHelper.setStatusBarDarkMode(getView().getActivity());
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(getView().getActivity());
        }
    }

    protected void initViewPager() {
        // viewModels must be filled before getPagerVModel builds the pager from it, and the pager
        // must be bound before initTabs calls getViewPager4.
        viewModels = createTabViewModels();
        ViewModelHelper.bind(getView().getBinding().includePager, this, getPagerVModel());
        initTabs();
    }

    protected void initTabs() {
        /**
         * 底栏 ViewModel
         */
        TabLayoutViewModel tabLayoutViewModel = new TabLayoutViewModel.Builder<>(this)
                .indicatorVisible(false)
                .setViewPagerSmoothScrollAnimation(false)
                .setViewPagerSmoothScroll(false)
                .setTabChooseListener(createTabPageListener())
                .bindControlScrollViewPager(getViewPager4())
                .appendViewModel(new MainTabViewModel(R.drawable.selector_main_home_tab, getStrings(R.string.str_home_tab)))
                .appendViewModel(new MainTabViewModel(R.drawable.selector_main_classification_tab, getStrings(R.string.str_classification_tab)))
                .appendViewModel(new MainTabViewModel(R.drawable.selector_main_shopping_cart_tab, getStrings(R.string.str_shopping_cart_tab)))
                .appendViewModel(new MainTabViewModel(R.drawable.selector_main_mine_tab, getStrings(R.string.str_mine_tab)))
                .build();
        ViewModelHelper.bind(getView().getBinding().linearContent, this, tabLayoutViewModel);
    }

    public CommonViewPagerVModel getPagerVModel() {
        if (null == pagerVModel) {
            // Built lazily once; with four pages, a limit of 4 keeps every page alive after it is
            // first created.
            pagerVModel = new CommonViewPagerVModel(viewModels)
                    .setOffscreenPageLimit(4)
                    .setPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {
                            super.onPageSelected(position);
                            // On each selection, lazy pages get load(true), the mine page reloads
                            // its profile, the cart refreshes its state, and the status bar
                            // follows the position.
                            if (viewModels.get(position) instanceof ILazyload) {
                                ((ILazyload) viewModels.get(position)).load(true);
                            }
                            if (viewModels.get(position) instanceof MineViewModel) {
                                ((MineViewModel) viewModels.get(position)).loadProfile();
                            }
                            if (viewModels.get(position) instanceof CartViewModel) {
                                ((CartViewModel) viewModels.get(position)).refreshState();
                            }
                            updateStatusBar(position);

                        }
                    });
        }
        return pagerVModel;
    }

    public ControlScrollViewPager getViewPager4() {
        // Throws NullPointerException until the pager view model is bound, which initViewPager
        // does.
        if (!getPagerVModel().isAttach()) {
            throw new NullPointerException("please attached CommonViewPagerVModel!!!");
        }
        return getPagerVModel().getViewPager();
    }


    @Override public void onDestroy() {
        super.onDestroy();
        // The bus subscription is disposed by hand; safeDispose handles loginSubscription.
        if (switchPageSubscription != null && !switchPageSubscription.isDisposed()) {
            switchPageSubscription.dispose();
        }
        RxHelper.safeDispose(loginSubscription);
    }
}
