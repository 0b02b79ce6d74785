/*
 * Drives the order confirmation page by turning a cart into a recycler list: an address row, item
 * groups per depot closed by fee and tax sections, and a footer that holds the total and the
 * submit action. Submitting runs a chain of calls: create the order, pass the captcha first for
 * gift orders, check the gift payment record or pay through PayHelper, then open a result or group
 * success page and finish the activity. The source string handled in the constructor sets
 * orderType and the group and cart flags, which steer this chain and the request parameters. The
 * submitting flag blocks repeated submits while a request is in flight, and an RxBus subscription
 * reacts to deleted addresses.
 */
package com.evbebex.guliguli.checkout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evbebex.guliguli.R;
import com.evbebex.guliguli.bean.Constants;
import com.evbebex.guliguli.bean.order.AdjustmentsEntity;
import com.evbebex.guliguli.bean.order.CartEntity;
import com.evbebex.guliguli.bean.order.CartItemEntity;
import com.evbebex.guliguli.entity.AddressEntity;
import com.evbebex.guliguli.entity.GroupRoomEntity;
import com.evbebex.guliguli.entity.PayParametersEntity;
import com.evbebex.guliguli.entity.param.OrderRequestParams;
import com.evbebex.guliguli.entity.param.ProductParam;
import com.evbebex.guliguli.helper.DecimalUtil;
import com.evbebex.guliguli.helper.DepotManager;
import com.evbebex.guliguli.helper.DialogHelper;
import com.evbebex.guliguli.helper.PayHelper;
import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.module.api.CommonApi;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.view.activity.BindEmailActivity;
import com.evbebex.guliguli.view.activity.CaptchaActivity;
import com.evbebex.guliguli.view.activity.GroupSuccessActivity;
import com.evbebex.guliguli.view.activity.PayResultActivity;
import com.evbebex.guliguli.view.activity.ReceiveAddressActivity;
import com.evbebex.guliguli.viewmodel.base.HFRecyclerPageViewModel;
import com.evbebex.guliguli.viewmodel.common.DividerViewModel;
import com.evbebex.guliguli.aftersale.CommitOrderActionViewModel;
import com.evbebex.guliguli.aftersale.CommitOrderAddressViewModel;
import com.evbebex.guliguli.aftersale.CommitOrderItemViewModel;
import com.evbebex.guliguli.aftersale.CommitOrderPayViewModel;
import com.evbebex.guliguli.aftersale.CommitOrderTipViewModel;

import io.android.library.ui.view.ActivityInterface;
import io.android.rx.ActivityResult;
import io.android.rx.RxActions;
import io.android.rx.RxActivityResult;
import io.android.rx.RxFilter;
import io.android.rx.RxHelper;
import io.android.rx.bus.RxBus;
import io.android.utils.common.LoadingHelper;
import io.android.utils.common.ToastHelper;
import io.android.utils.util.Collections;
import io.android.utils.util.Strings;
import io.android.utils.util.log.Logger;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.viewmodel.common.TextViewModel;
import io.android.viewmodel.databinding.IncludeHfRecyclerBinding;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmViewModel extends HFRecyclerPageViewModel<ActivityInterface<IncludeHfRecyclerBinding>> {

    private CartEntity cart;
    /**
     * Reassigned each time the address row is built; the address deletion and address choice
     * handlers write into it, so they depend on renderCart having run.
     */
    private CommitOrderAddressViewModel addressModel;
    /**
     * Created lazily by the first getFooterModel call from initFooter and then reused, so cart
     * reloads only update its text.
     */
    private CommitOrderActionViewModel footerModel;
    /**
     * Reassigned for every depot section, so it refers to the model of the last section built.
     */
    private CommitOrderPayViewModel remarkModel;
    /**
     * Holds one entry per cart item, filled in the constructor and sent with every order and group
     * request.
     */
    private List<ProductParam> products = new ArrayList<>();
    private Disposable addressDisposable;
    private int orderId; //下单接口返回的订单Id
    private String orderType = "";//订单类型
    private String source;//订单来源
    /**
     * Set when a submit request subscribes and cleared when it emits or ends; submitOrder,
     * submitJoinGroup and submitGroupOrder return early while it is true.
     */
    private boolean submitting = false;
    private boolean joinGroup = false;
    private boolean openGroup = false;
    private boolean fromCart = false;
    private String activityPrice = "";
    private String imageUrl = "";
    private int activityId;
    private List<AdjustmentsEntity> adjustments; // cart adjustments: logistics fees and tax reminders per depot
    /**
     * Set by buildItemModels: depotCount counts depot title rows, and multiDepot turns true once a
     * second depot appears.
     */
    private boolean multiDepot = false;
    private int depotCount = 0;
    /**
     * Id of the selected address; 0 or less means none, and submitOrder then refuses to submit.
     */
    private int addressId;
    /**
     * Adjustment labels are one of these prefixes followed by a depot id, e.g. "logistics_12"
     * carries the fee for depot 12.
     */
    static private final String DEPOT_PREFIX = "logistics_";
    static private final String TAX_TIP_PREFIX = "tax_remind_";

    public OrderConfirmViewModel(CartEntity cart, String source, int activityId) {
        this.adjustments = cart.getAdjustments();
        this.cart = cart;
        this.source = source;
        applyMode();
        this.activityId = activityId;
        if (cart != null) {
            if (cart.getAddress() != null) {
                this.addressId = cart.getAddress().getId();
            }
            // One ProductParam is added per item; gift items and null entries still add a param,
            // but with no stock id or quantity set.
            if (Collections.isNotEmpty(cart.items)) {
                int size = cart.items.size();
                products.clear();
                for (int i = 0; i < size; i++) {
                    ProductParam product = new ProductParam();
                    if (cart.getItems().get(i) != null && !cart.getItems().get(i).isProductGift) {
                        product.setStockId(cart.getItems().get(i).getProductStockId());
                        product.setQuantity(cart.getItems().get(i).getQuantity());
                    }
                    products.add(product);
                }
            }

            // The first item's image and used price are stored for the group success pages opened
            // by navigateGroupSuccess.
            if (cart.getItems() != null && Collections.isNotEmpty(cart.getItems())) {
                if (cart.getItems().get(0) != null) {
                    if(cart.getItems().get(0).getProduct() != null
                            && cart.getItems().get(0).getProduct().getMedia() != null) {
                        imageUrl = cart.getItems().get(0).getProduct().getMedia().getUrl();
                    }
                    activityPrice = cart.getItems().get(0).getUsedPrice();
                }
            }
        }

        observeAddressDeletion();
    }

    /**
     * "spike" and "gift" keep their own type, "open" and "join" both give "group" and set
     * openGroup or joinGroup, "normal" and "cart" give an empty type, and "cart" also sets
     * fromCart; any other value leaves every default in place.
     */
    private void applyMode() {
        switch (source) {
            case "spike":
                this.orderType = "spike";
                break;
            case "normal":
                this.orderType = "";
                break;
            case "gift":
                this.orderType = "gift";
                break;
            case "open":
                this.openGroup = true;
                this.orderType = "group";
                break;
            case "join":
                this.joinGroup = true;
                this.orderType = "group";
                break;
            case "cart":
                this.orderType = "";
                this.fromCart = true;
                break;
        }
    }

    private void observeAddressDeletion() {

        // The disposable is kept so that onDestroy can dispose it as well as the view model
        // lifecycle binding.
        addressDisposable = RxBus.getDefault()
                .receiveEvent(AddressEntity.class, "delete_address")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(addressEntity -> onAddressDeleted(addressEntity))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--updateDisposable--"));
    }

    private void onAddressDeleted(AddressEntity addressEntity) {
        // Only the currently selected address matters. Resetting addressId to 0 makes submitOrder
        // ask for a new one, and the emptied full address makes the next choice reload the cart.
        if (addressEntity.getId() == this.addressId) {
            this.addressId = 0;
            addressModel.fullAddress.set("");
            addressModel.fullName.set("");
            addressModel.phone.set("");
        }
    }

    private void openBindEmail(MaterialDialog materialDialog, DialogAction dialogAction) {
        getContext().startActivity(BindEmailActivity.newIntent(getContext()));
    }

    @Override
    public void onViewAttached(View view) {
        setEnableFooterElevation(false);

        getAdapter().disableLoadMore();

        // The list is built only here, once the view is attached, because the header and adapter
        // calls need it.
        loadCart(cart);
    }

    private HeaderViewModel buildHeaderModel() {
        return new HeaderViewModel.Builder()
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity())
                        .drawableRes(R.drawable.ic_back)
                        .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(getStrings(R.string.str_commit_order))
                        .textStyle(Typeface.BOLD)
                        .textColorRes(R.color.color_252525))
                .setEnableHeaderElevation(false)
                .setBottomLineVisible(true)
                .background(R.color.white)
                .build();
    }

    @Override
    public void initFooter(ViewGroup footer) {
        super.initFooter(footer);
        ViewModelHelper.bind(footer, this, getFooterModel());
    }

    @Override
    public void initHeader(ViewGroup header) {
        super.initHeader(header);
        ViewModelHelper.bind(header, this, buildHeaderModel());
    }

    @SuppressLint("CheckResult")
    private void loadCart(CartEntity cart) {
        // zip holds the cart until DepotManager's isReady emits, so depot names can be resolved in
        // buildItemModels; with a single just(cart) it emits at most once.
        Observable.zip(Observable.just(cart),
                DepotManager.getInstance().isReady(), (cart1, ready) -> combineCart(cart1, ready))
                .compose(RxVMLifecycle.bindViewModel(this))
                .doOnNext(cart1 -> renderCart(cart1))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    private void renderCart(CartEntity cart) throws Exception {
        // Rows come out in this order: address first, then the item groups, and the tip or spacer
        // inserted at index 1, which puts it between the address and the first depot title.
        addAddressItem();

        buildAdapterItems();

        getAdapter().notifyDataSetChanged();

        toggleEmptyView();
    }

    private void buildAdapterItems() {
        if (cart != null) {
            getAdapter().addAll(buildItemModels(cart.getItems()));
        }

        // This must run after buildItemModels, because that call sets the multiDepot and
        // depotCount values read here.
        getAdapter().add(1, multiDepot ? newDepotTipModel() : newSpacerModel());
    }

    private void addAddressItem() {
        getAdapter().add(newAddressModel());
    }

    @SuppressLint("CheckResult")
    private void submitOrder() {
        // The checks run in this order: request pending, email bound, address selected; each
        // failure shows a prompt and stops.
        if (submitting) {
            return;
        }

        if (Strings.isEmpty(UserSession.getInstance().getUser().getEmail())) {
            DialogHelper.createConfirmDialog(getContext(),
                    getStrings(R.string.str_pl_bind_email),
                    (dialog, which) -> openBindEmail(dialog, which))
                    .show();
            return;
        }

        if (addressId <= 0) {
            ToastHelper.showMessage(getStrings(R.string.str_pl_choose_receive_address));
            return;
        }

        // Gift orders must pass the captcha screen first; onCaptchaResult calls createOrder only
        // when that screen returns a successful result.
        if (Strings.isEquals("gift", source)) {
            RxActivityResult.startIntent((Activity) getContext(), CaptchaActivity.newIntent(getContext()))
                    .doOnNext(activityResult -> onCaptchaResult(activityResult))
                    .compose(RxVMLifecycle.bindViewModel(this))
                    .subscribe();

        } else {
            createOrder();
        }
    }

    /**
     * Reached directly for non-gift orders and after the captcha for gift orders; onOrderCreated
     * then chooses the payment path.
     */
    @SuppressLint("CheckResult")
    private void createOrder() {
        // doOnSubscribe sets submitting and shows the loading dialog; pollPayResult's doFinally
        // hides it, or doOnError if the request fails. doFinally here clears submitting on error too.
        ProductApi.getInstance()
                .submitOrder(buildOrderParams())
                .doOnSubscribe(disposable -> onPaySubscribe(disposable))
                .compose(RxVMLifecycle.bindViewModel(this))
                .doOnNext(cart1 -> onOrderCreated(cart1))
                .doOnError(throwable -> LoadingHelper.hideMaterLoading())
                .doFinally(() -> resetSubmitting())
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    @SuppressLint("CheckResult")
    private void pollPayResult() {
        // If the payment observable completes without a value, switchIfEmpty shows the failure
        // toast and completes, so onPayResult never runs; an error shows the same toast.
        PayHelper.pay((Activity) this.getView().getContext(), orderId)
                .switchIfEmpty(observer -> showPayFailed(observer))
                .doOnError(throwable -> logPayError(throwable))
                .doOnNext(isOK -> onPayResult(isOK))
                .doFinally(LoadingHelper::hideMaterLoading)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    @SuppressLint("CheckResult")
    private void submitJoinGroup() {
        if (submitting) {
            return;
        }

        // Fetches a fresh cart for the group room in activityId; submitting is set on subscribe
        // and cleared on the result and again in doFinally.
        ProductApi.getInstance()
                .submitGroupOrder(products, activityId)
                .doOnSubscribe(disposable -> onGroupJoinSubscribe(disposable))
                .compose(RxVMLifecycle.bindViewModel(this))
                .doOnNext(cart1 -> onCartRefreshed(cart1))
                .doFinally(() -> resetSubmittingAfterGroup())
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    @SuppressLint("CheckResult")
    private void submitGroupOrder() {
        if (submitting) {
            return;
        }

        // Fetches a fresh cart for the current orderType; onCartLoaded rebuilds the list from it.
        ProductApi.getInstance()
                .submitTypedOrder(products, orderType)
                .doOnSubscribe(disposable -> onOrderSubscribe(disposable))
                .compose(RxVMLifecycle.bindViewModel(this))
                .doOnNext(cart1 -> onCartLoaded(cart1))
                .doFinally(() -> resetSubmittingAfterPay())
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    @SuppressLint("CheckResult")
    private void submitGiftOrder() {

        // Fetches the payment parameters of the created order. A null result is filtered out, and
        // handlePayRecord chooses between the success page and the normal payment flow.
        CommonApi.getInstance()
                .getPayParameters2(orderId)
                .compose(RxFilter.filterNotNull())
                .doOnNext(payParametersEntity -> handlePayRecord(payParametersEntity))
                .doOnError(throwable -> LoadingHelper.hideMaterLoading())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    @SuppressLint("CheckResult")
    private void checkPayRecord() {
        // Runs only after a successful group payment; the returned room decides which success page
        // opens.
        ProductApi.getInstance()
                .getGroupRoom2(orderId)
                .compose(RxVMLifecycle.bindViewModel(this))
                .doOnNext(groupRoomEntity -> navigateGroupSuccess(groupRoomEntity))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    private OrderRequestParams buildOrderParams() {
        // Example: source "join" with activityId 7 sends action "submit", type "group" and group
        // room id 7; source "gift" sends gift id 7; other sources send neither id, and only "cart"
        // sends action "submit.cart".
        OrderRequestParams params = new OrderRequestParams()
                .setAction(fromCart ? "submit.cart" : "submit")
                .setAddressId(addressId)
                .setType(orderType)
                .setProducts(products);
        return joinGroup ? params.setGroupRoomId(activityId) :
                (Strings.isEquals(source, "gift") ? params.setGiftId(activityId) : params);
    }

    private CommitOrderAddressViewModel newAddressModel() {
        // Keeps the row in addressModel so that later address changes update this same row.
        return addressModel = new CommitOrderAddressViewModel(cart.address)
                .setConfirmAction(newAddressAction());
    }

    private io.reactivex.functions.Action newAddressAction() {
        return () -> chooseAddress();
    }

    private CommitOrderActionViewModel getFooterModel() {
        if (footerModel == null) {
            // The footer shows cart.getTotal() as it stands at creation; the reload handlers later
            // replace the text.
            footerModel = new CommitOrderActionViewModel(cart.getTotal())
                    .setConfirmAction(() -> submitOrder());
        }

        return footerModel;
    }

    private BaseViewModel newDepotTipModel() {
        // Shown only after buildItemModels has seen more than one depot; depotCount fills the
        // format argument of the tip string.
        return new TextViewModel.Builder()
                .content(getStringFormatArgs(R.string.str_depot_order_tip, String.valueOf(depotCount)))
                .height(R.dimen.dp_28)
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .setBackgroundRes(R.color.color_F3F3F3)
                .textColorRes(R.color.color_9B9B9B)
                .textSizeRes(R.dimen.dp_12)
                .paddingLeftRes(R.dimen.dp_15)
                .gravity(Gravity.CENTER_VERTICAL)
                .build();
    }

    /**
     * @param depotName depot name shown above its items
     * @return TextViewModel
     */
    private TextViewModel newTextModel(String depotName) {
        return new TextViewModel.Builder()
                .content(depotName)
                .textColorRes(R.color.color_252525)
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .height(R.dimen.dp_36)
                .gravity(Gravity.CENTER_VERTICAL)
                .marginLeftRes(R.dimen.dp_15)
                .textSizeRes(R.dimen.font_12)
                .build();
    }

    private CommitOrderItemViewModel newItemModel(CartItemEntity item) {
        return new CommitOrderItemViewModel(item);
    }

    // groups consecutive items of the same depot, closing each group with its fee and tax section
    private List<BaseViewModel> buildItemModels(List<CartItemEntity> items) {
        List<BaseViewModel> models = new ArrayList<>();
        depotCount = 0;
        if (Collections.isEmpty(items)) {
            return models;
        }

        // Example: items A and B from depot 1 and C from depot 2 give: title 1, A, B; at C, depot
        // 1's section with the A+B subtotal, a spacer, title 2, then C; since C is last, depot 2's
        // section with C's subtotal follows. depotCount ends at 2 and multiDepot becomes true.
        int count = items.size();
        String subTotal = "0";
        for (int i = 0; i < count; i++) {
            CartItemEntity item = items.get(i);
            // The depot name is set on every item before the product check, because isSameDepot
            // compares these names rather than depot ids.
            String depotName = DepotManager.getInstance().getDepotName(item.getDeliveryDepotId());
            item.setDeliveryDepot(depotName);
            // An item without a product adds no row and nothing to the subtotal.
            if (item.getProduct() == null) {
                continue;
            }

            // The first item always opens a group. A one-item cart closes its group here, because
            // continue skips the last-item check further down.
            if (i == 0) {
                models.add(newTextModel(item.getDeliveryDepot()));
                depotCount++;

                models.add(newItemModel(item));
                // Adds used price times quantity to the running depot subtotal, with both values
                // kept as strings for DecimalUtil.
                subTotal = DecimalUtil.add2(subTotal, DecimalUtil.multiply2(item.getUsedPrice(), item.getQuantity() + ""));
                if (count == 1) {
                    addDepotSection(models, items.get(i).getDeliveryDepotId(), subTotal);
                }
                continue;
            }

            if (!isSameDepot(item, items.get(i - 1))) {
                // The finished group belongs to the previous item's depot, so that depot id closes
                // the section before the subtotal resets to "0".
                addDepotSection(models, items.get(i - 1).getDeliveryDepotId(), subTotal);
                subTotal = "0";
                models.add(newSpacerModel());

                models.add(newTextModel(item.getDeliveryDepot()));
                depotCount++;
                multiDepot = true;
            }
            subTotal = DecimalUtil.add2(subTotal, DecimalUtil.multiply2(item.getUsedPrice(), item.getQuantity() + ""));
            models.add(newItemModel(item));
            if (i == items.size() - 1) {
                addDepotSection(models, items.get(i).getDeliveryDepotId(), subTotal);
            }

        }

        return models;
    }

    private void addDepotSection(List<BaseViewModel> models, int depotId, String depotTotal) {
        // Each section is a spacer, then the fee and subtotal row, then a tax tip only when one
        // exists for the depot.
        models.add(newSpacerModel());
        models.add(newRemarkModel(getLogisticsFee(depotId), depotTotal));

        String taxTip = getTaxRemind(depotId);
        if (!Strings.isEmpty(taxTip)) {
            models.add(newTipModel(taxTip));
        }
    }

    private CommitOrderPayViewModel newRemarkModel(String shippingTotal, String itemTotal) {
        return remarkModel = new CommitOrderPayViewModel(shippingTotal, false, itemTotal);
    }

    private CommitOrderTipViewModel newTipModel(String tip) {
        return new CommitOrderTipViewModel().setCustomsNotice(tip);
    }

    private BaseViewModel newSpacerModel() {
        return new DividerViewModel()
                .setLeftPadding(-1)
                .setTopPadding(getDimensionPixelOffsets(R.dimen.dp_10))
                .setBackgroundColor(R.color.color_F3F3F3);
    }

    private void chooseAddress() throws Exception {
        RxActivityResult.startIntent(getView().getActivity(),
                ReceiveAddressActivity.newIntent(getContext(), true),
                Constants.REQUEST_CODE_SELECT_ADDRESS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(activityResult -> onAddressChosen(activityResult))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--intentToChooseAddress--"));
    }

    private boolean isSameDepot(CartItemEntity item1, CartItemEntity item2) {
        return Strings.isEquals(item1.getDeliveryDepot(), item2.getDeliveryDepot());
    }

    /**
     * Returns the translated label of the "tax_remind_<id>" adjustment whose id equals depotId, or
     * "" when none matches, in which case no tip row is added.
     */
    private String getTaxRemind(int depotId) {
        for (int i = 0; i < adjustments.size(); i++) {
            if (adjustments.get(i).getLabel().startsWith(TAX_TIP_PREFIX)) {
                String id = adjustments.get(i)
                        .getLabel()
                        .substring(TAX_TIP_PREFIX.length());
                if (Strings.isEquals(depotId + "", id)) {
                    return adjustments.get(i).getLabelTrans();
                }
            }
        }

        return "";
    }

    /**
     * Returns the amount of the "logistics_<id>" adjustment matching depotId, e.g. label
     * "logistics_3" for depot 3; with no match the fee is "0".
     */
    private String getLogisticsFee(int depotId) {
        String fee;
        for (int i = 0; i < adjustments.size(); i++) {
            if (adjustments.get(i).getLabel().startsWith(DEPOT_PREFIX)) {
                String id = adjustments.get(i)
                        .getLabel()
                        .substring(DEPOT_PREFIX.length());
                if (Strings.isEquals(depotId + "", id)) {
                    fee = adjustments.get(i).getAmount();
                    return fee;
                }
            }
        }
        return "0";
    }

    /**
     * Completes the observer with no value, so after the toast only the doFinally step of
     * pollPayResult runs.
     */
    private static void showPayFailed(Observer<? super Boolean> observer) {
        ToastHelper.showMessage(R.string.str_pay_failed);
        EmptyDisposable.complete(observer);
    }

    private static void logPayError(Throwable throwable) throws Exception {
        Logger.e("pay error=" + throwable);
        ToastHelper.showMessage(R.string.str_pay_failed);
    }

    /**
     * zip combiner: the ready flag only controls timing, and the cart passes through unchanged.
     */
    private static CartEntity combineCart(CartEntity cart, Boolean ready) throws Exception {
        return cart;
    }

    private void onGroupJoinSubscribe(Disposable disposable) throws Exception {
        submitting = true;
    }

    /**
     * The opener (isHeader) gets "open_success", a "processing" room gets "join_success", and a
     * "success" room gets "spell_success" without the stored price and image. Any non-null entity
     * finishes the activity, even when no case matches.
     */
    private void navigateGroupSuccess(GroupRoomEntity entity) throws Exception {
        if (entity != null) {
            if (entity.isHeader()) {
                getContext().startActivity(GroupSuccessActivity.newIntent(getContext(),
                        entity.setActivityPrice(activityPrice).setImage(imageUrl), "open_success", orderId));
            } else if (Strings.isEquals("processing", entity.getStatus())) {
                getContext().startActivity(GroupSuccessActivity.newIntent(getContext(),
                        entity.setActivityPrice(activityPrice).setImage(imageUrl), "join_success", orderId));
            } else if (Strings.isEquals("success", entity.getStatus())) {
                getContext().startActivity(GroupSuccessActivity.newIntent(getContext(),
                        entity, "spell_success", orderId));
            }

            getView().getActivity().finish();
        }
    }

    /**
     * Stores the order id that the payment and room queries use and, for cart orders, sends a
     * "refresh_cart" event; gift orders then check their payment record, and all others go to
     * pollPayResult.
     */
    private void onOrderCreated(CartEntity cart1) throws Exception {
        submitting = false;
        if (cart1.getOrderEntity() != null) {
            orderId = cart1.getOrderEntity().getId();
        }
        if (fromCart) {
            RxBus.getDefault().send("", "refresh_cart");
        }
        if (Strings.isEquals("gift", source)) {
            submitGiftOrder();
        } else {
            pollPayResult();
        }
    }

    private void onCaptchaResult(ActivityResult result) throws Exception {
        if (result.isResultOK()) {
            createOrder();
        }
    }

    private void onOrderSubscribe(Disposable disposable) throws Exception {
        submitting = true;
    }

    private void onAddressChosen(ActivityResult result) throws Exception {
        if (result.isResultOK()) {
            // no address was shown before: reload the cart so fees are recalculated
            if (Strings.isEmpty(addressModel.fullAddress.get())) {
                if (joinGroup) {
                    submitJoinGroup();
                } else {
                    submitGroupOrder();
                }
            }

            // addressId comes from the "id" extra and falls back to 0 when that extra is absent.
            addressId = result.getData().getIntExtra("id", 0);
            addressModel.setFullAddress(result.getData().getStringExtra("address"));
            addressModel.setPhone(result.getData().getStringExtra("phone"));
            addressModel.setFullName(result.getData().getStringExtra("name"));
            // The reload above rebuilds the address row from this cart's address.
            cart.address = new AddressEntity().setId(addressId).setFullAddress(addressModel.fullAddress.get())
                    .setPhone(addressModel.phone.get()).setFullName(addressModel.fullName.get());
        }
    }

    private void resetSubmittingAfterPay() throws Exception {
        submitting = false;
    }

    private void onCartLoaded(CartEntity cart) throws Exception {
        submitting = false;

        getAdapter().clear();
        // The fetched cart's address is replaced with the one held locally, so the address row
        // that loadCart rebuilds shows the address just chosen.
        cart.address = this.cart.address;
        this.cart = cart;
        loadCart(cart);

        if (cart != null) {
            // footerModel is expected to exist here, because initFooter created it before any
            // reload could start.
            footerModel.setText(cart.getTotal());
        }
    }

    private void onPaySubscribe(Disposable disposable) throws Exception {
        LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading));
        submitting = true;
    }

    /**
     * A successful group payment looks up the room and leaves finishing to navigateGroupSuccess;
     * every other result opens the pay result page with "pay_success" or "pay_failed" and finishes
     * here.
     */
    private void onPayResult(Boolean isOk) throws Exception {
        if (isOk) {
            if (Strings.isEquals("group", orderType)) {
                checkPayRecord();
                return;
            } else {

                getContext().startActivity(PayResultActivity.newIntent(getContext(), "pay_success", orderId, orderType, multiDepot));
            }
        } else {
            getContext().startActivity(PayResultActivity.newIntent(getContext(), "pay_failed", orderId, orderType, multiDepot));
        }

        getView().getActivity().finish();
    }

    private void resetSubmittingAfterGroup() throws Exception {
        submitting = false;
    }

    private void onCartRefreshed(CartEntity cart1) throws Exception {
        submitting = false;

        getAdapter().clear();
        // Same as onCartLoaded: the local address is carried into the new cart before the list is
        // cleared and rebuilt.
        cart1.address = this.cart.address;
        this.cart = cart1;
        loadCart(cart1);

        if (cart1 != null) {
            footerModel.setText(cart1.getTotal());
        }
    }

    private void handlePayRecord(PayParametersEntity payParametersEntity) throws Exception {
        // A "paid" record sends "update_gift", opens the success page and finishes; any other
        // status falls back to pollPayResult, and a null record does nothing.
        if (payParametersEntity.getPaymentRecord() != null) {
            if (Strings.isEquals("paid", payParametersEntity.getPaymentRecord().getStatus())) {
                RxBus.getDefault().send(true, "update_gift");

                getContext().startActivity(PayResultActivity.newIntent(getContext(), "pay_success", orderId, orderType, multiDepot));
                getView().getActivity().finish();
            } else {
                pollPayResult();
            }
        }
    }

    private void resetSubmitting() throws Exception {
        submitting = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The address deletion subscription is disposed here as well as by its lifecycle binding.
        RxHelper.safeDispose(addressDisposable);
    }
}
