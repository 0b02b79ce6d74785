/*
 * Shows the registration gift screen, made up of a header item, the gift rules and a list of
 * register gifts, and lets the user claim them. loadData fetches the rule text from settings and
 * the register gift list, concatenated so the rule comes before the gifts. refreshAdapter places
 * both after a fixed gift header. Tapping the gift list submits an order for the first gift's
 * products and opens the order confirmation screen with the returned cart. A custom item
 * decoration shifts the rule item by the dp_n32 dimension when the list holds more than one item.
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
import com.evbebex.guliguli.bean.order.CartEntity;
import com.evbebex.guliguli.entity.GiftEntity;
import com.evbebex.guliguli.entity.SettingEntity;
import com.evbebex.guliguli.entity.param.ProductParam;
import com.evbebex.guliguli.module.api.CommonApi;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.module.impl.SettingApi;
import com.evbebex.guliguli.view.activity.CommitOrderActivity;
import com.evbebex.guliguli.viewmodel.base.HFRecyclerPageViewModel;
import com.evbebex.guliguli.ui.item.gift.GiftHeaderViewModel;
import com.evbebex.guliguli.ui.item.gift.GiftProductListViewModel;
import com.evbebex.guliguli.ui.item.gift.RuleViewModel;

import io.android.library.ui.view.ActivityInterface;
import io.android.rx.RxActions;
import io.android.rx.RxCollections;
import io.android.rx.RxFilter;
import io.android.utils.util.Collections;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.viewmodel.databinding.IncludeHfRecyclerBinding;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

public class RegisterGiftPage extends HFRecyclerPageViewModel<ActivityInterface<IncludeHfRecyclerBinding>> {

    /**
     * Buffer reused by buildProductParams. Each call clears and refills it, so the list passed to
     * a request is this same instance.
     */
    private List<ProductParam> productParams = new ArrayList<>();

    private GiftProductListViewModel createGiftListModel(List<GiftEntity> list) {
        // The tap action captures the whole list, but only its first gift is ordered.
        return new GiftProductListViewModel(list).setAction(createGiftsAction(list));
    }

    private RuleViewModel createRuleModel(SettingEntity entity) throws Exception {
        return createRuleModel(entity.getRegisterGiftPolicy());
    }

    private RuleViewModel createRuleModel(String content) {
        return new RuleViewModel().setTitle(getStrings(R.string.str_gift_rule)).setContent(content);
    }

    /**
     * Opens order confirmation with the cart returned by the server, the order kind "gift" and the
     * first gift's id.
     */
    private void startCommitOrder(List<GiftEntity> list, CartEntity cartEntity) throws Exception {
        getContext().startActivity(CommitOrderActivity
                .newIntent(getContext(),cartEntity,"gift",list.get(0).getId()));
    }


    private Action createGiftsAction(List<GiftEntity> list) {
        return () ->  runGiftAction(list);
    }
    private void addItemDecorationIfNeeded() {
        // The null check covers a recycler that is not created yet, and the count check keeps the
        // decoration from being added twice.
        if (getRecyclerView() != null && getRecyclerView().getItemDecorationCount() <= 0)
            getRecyclerView().addItemDecoration(getItemDecoration());
    }

    private RecyclerView.ItemDecoration itemDecoration;

    /**
     * Created once and cached. Offsets are computed per child from the adapter item at the child's
     * layout position. Only a RuleViewModel gets a top offset, and only when the adapter holds
     * more than one item, so a lone rule is left in place.
     */
    private RecyclerView.ItemDecoration getItemDecoration() {
        if (itemDecoration == null)
            itemDecoration = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int childLayoutPosition = parent.getChildLayoutPosition(view);
                    if (getAdapter().size() > 1 && getAdapter().get(childLayoutPosition) instanceof RuleViewModel){
                        outRect.top = getDimensionPixelOffsets(R.dimen.dp_n32);
                    }

                }
            };
        return itemDecoration;
    }


    @SuppressLint("CheckResult")
    private void submitGifts(List<GiftEntity> list){
        if (!Collections.isEmpty(list) && list.get(0) != null) {
            ProductApi.getInstance().submitGiftOrder(buildProductParams(list), list.get(0).getId())
                    .compose(RxVMLifecycle.bindViewModel(this))
                    .doOnNext(products -> startCommitOrder(list,products))
                    .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
        }
    }

    @SuppressLint("CheckResult")
    private Observable<RuleViewModel> loadRule() {
        // Null settings and null models are both filtered out, so a missing setting yields no rule
        // item rather than an error.
        return SettingApi.getInstance().getSettingInfo2()
                .compose(RxFilter.filterNotNull())
                .map(settingEntity -> createRuleModel(settingEntity))
                .compose(RxFilter.filterNotNull());
    }


    /**
     * Builds one ProductParam per product of the first gift, in product order. A null product, or
     * one without a pivot, still adds an empty ProductParam, so the result matches the product
     * count. For example, three products where the second lacks a pivot give three params, and the
     * middle one has no stock id or quantity. A gift with no products gives an empty list.
     */
    private List<ProductParam> buildProductParams(List<GiftEntity> list) {
        productParams.clear();
        if (list.get(0) != null &&
                !Collections.isEmpty((list.get(0).getProducts()))){

            for (int i = 0; i < list.get(0).getProducts().size(); i++){
                ProductParam productParam = new ProductParam();
                if (list.get(0).getProducts().get(i) != null &&
                        list.get(0).getProducts().get(i).getPivot() != null){
                    productParam.setStockId(list.get(0).getProducts().get(i).getPivot().getProductStockId());
                    productParam.setQuantity(list.get(0).getProducts().get(i).getPivot().getQuantity());
                }

                productParams.add(productParam);
            }
        }

        return productParams;
    }

    private Observable<GiftProductListViewModel> loadGiftList() {
        // An empty gift list is filtered out, so no gift item is added. A non-empty list becomes
        // one list model rather than one item per gift.
        return CommonApi.getInstance().getGifts2("register")
                .compose(RxCollections.filterNotEmpty())
                .map(list ->  createGiftListModel(list))
                .compose(RxFilter.filterNotNull());
    }


    private void runGiftAction(List<GiftEntity> list) throws Exception {
        submitGifts(list);
    }

    /**
     * Rebuilds the whole list. The gift header always sits at position 0, followed by the loaded
     * models in concat order, so the rule lands at position 1 when present.
     */
    private void refreshAdapter(List list) throws Exception {
        getAdapter().clear();
        getAdapter().add(new GiftHeaderViewModel());
        getAdapter().addAll(list);
        getAdapter().notifyDataSetChanged();
        toggleEmptyView();
    }

    protected HeaderViewModel createHeader() {
        return new HeaderViewModel.Builder()
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity())
                        .drawableRes(R.drawable.ic_back)
                        .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(getStrings(R.string.str_register_gift))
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
        super.initHeader(container);
        ViewModelHelper.bind(container, createHeader());
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadData() {
        // concat subscribes to loadGiftList only after loadRule completes, which fixes the
        // rule-then-gifts order. toList then delivers everything in one adapter refresh. If either
        // request fails, nothing reaches refreshAdapter and the error is only printed.
        Observable.concat(loadRule(), loadGiftList())
                .toList()
                .toObservable()
                .doOnNext(models -> refreshAdapter(models))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--loadData--"));
    }
    @Override
    public void onViewAttached(View view) {
        // The decoration is attached before the first load so its offsets apply as soon as items
        // arrive.
        addItemDecorationIfNeeded();
        loadData();
    }

}
