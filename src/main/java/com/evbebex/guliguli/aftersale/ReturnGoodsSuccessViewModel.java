/*
 * Shows the step where a return has been approved. It displays the merchant's contact person,
 * phone and address as formatted strings, plus the return shipment's carrier and tracking number
 * when one exists. chooseLogistics opens a logistics entry screen for the refund id. On an OK
 * result it copies the entered carrier, number and flags into the observable fields and sets
 * logisticsEntered. On each attach, needShipping is derived from returnType and the shipping data
 * captured in the constructor, until a result has arrived; after that the values from the result
 * are kept.
 */
package com.evbebex.guliguli.aftersale;

import android.annotation.SuppressLint;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ItemAfterSaleCheckSuccessBinding;
import com.evbebex.guliguli.entity.RefundLogsEntity;
import com.evbebex.guliguli.entity.Shipping;
import com.evbebex.guliguli.view.activity.ReturnGoodsLogisticsActivity;

import io.android.library.ui.view.ViewInterface;
import io.android.rx.ActivityResult;
import io.android.rx.RxActions;
import io.android.rx.RxActivityResult;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

public class ReturnGoodsSuccessViewModel extends BaseViewModel<ViewInterface<ItemAfterSaleCheckSuccessBinding>> {

  public ObservableField<String> createdAt = new ObservableField<>();
  public ObservableBoolean selected = new ObservableBoolean(false);
  public ObservableField<String> businessAddress = new ObservableField<>();
  public ObservableField<String> businessContactNumber = new ObservableField<>();
  public ObservableField<String> businessContactPerson = new ObservableField<>();
  public ObservableField<String> expressName = new ObservableField<>();
  public ObservableField<String> shippingSn = new ObservableField<>();
  /**
   * Set only by updateNeedShipping and onLogisticsResult, and false until one of them runs.
   */
  public ObservableBoolean needShipping = new ObservableBoolean(false);
  /**
   * Set false when the extend data has no shipping data. It also stays false when the log has no
   * extend data at all.
   */
  public ObservableBoolean haveShipping = new ObservableBoolean(false);
  public ObservableField<String> title = new ObservableField<>();
  private Shipping shippingData;
  private int refundId;
  private RefundLogsEntity refundLogs;
  private String returnType;
  /**
   * Set only by an OK logistics result. From then on, onViewAttached no longer recomputes
   * needShipping.
   */
  private boolean logisticsEntered;

  public ReturnGoodsSuccessViewModel(String returnType, RefundLogsEntity refundLogs,
                                     boolean selected) {
    this.returnType = returnType;
    this.refundLogs = refundLogs;
    this.selected.set(selected);
    if (refundLogs != null) {
      createdAt.set(refundLogs.getCreatedAt());
      title.set(refundLogs.getTitle());
      // This refund id is passed to the logistics screen. It stays 0 when the log is null.
      this.refundId = refundLogs.getRefundId();
      if (refundLogs.getExtend() != null) {
        // Each contact string is built from a format resource around the raw value, so the label
        // text is part of the stored string.
        if (refundLogs.getExtend().getAppliedData() != null) {
          businessContactPerson
              .set(getStringFormatArgs(R.string.str_contact_person_tip,
                  refundLogs.getExtend().getAppliedData().getBusinessContactPerson()));
          businessContactNumber
              .set(getStringFormatArgs(R.string.str_contact_phone_tip,
                  refundLogs.getExtend().getAppliedData().getBusinessContactNumber()));
          businessAddress
              .set(getStringFormatArgs(R.string.str_business_address_tip,
                  refundLogs.getExtend().getAppliedData().getBusinessAddress()));
        }
        this.shippingData = refundLogs.getExtend().getShippingData();
        if (shippingData != null) {
          haveShipping.set(true);
          expressName.set(shippingData.getExpressName());
          shippingSn.set(shippingData.getShippingSn());
        } else {
          haveShipping.set(false);
        }
      }
    }
  }

  /**
   * A result that is not OK changes nothing. Example: an OK result carrying name and id extras but
   * neither flag shows those values and, by the defaults, sets haveShipping to true and
   * needShipping to false.
   */
  private void onLogisticsResult(ActivityResult result) throws Exception {
    if (result.isResultOK()) {
      this.expressName.set(result.getData().getStringExtra("name"));
      this.shippingSn.set(result.getData().getStringExtra("id"));
      this.haveShipping.set(result.getData().getBooleanExtra("have_shipping", true));
      this.needShipping.set(result.getData().getBooleanExtra("need_shipping", false));
      this.logisticsEntered = true;
    }
  }

  // Refunds that send goods back need shipping info until it has been entered.
  private void updateNeedShipping() {
    // Example: an exchange with no shipping data in the log gives needShipping true, while
    // only_money gives false. Any other type leaves the current value unchanged.
    switch (this.returnType) {
      case "product_money":
      case "exchange":
        this.needShipping.set(shippingData == null);
        break;
      case "only_money":
        this.needShipping.set(false);
        break;
      default:
        break;
    }
  }

  @SuppressLint("CheckResult")
  public void chooseLogistics() {
    // getContext() must be an AppCompatActivity for the cast to hold. The result is handled on the
    // main thread, where it updates the observable fields. The subscription is tied to this view
    // model's lifecycle, and errors are printed with a class-name tag instead of being surfaced.
    RxActivityResult.startIntent((AppCompatActivity) getContext(), ReturnGoodsLogisticsActivity.createIntent(getContext(), refundId))
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(this::onLogisticsResult)
        .compose(RxVMLifecycle.bindViewModel(this))
        .subscribe(Functions.emptyConsumer(),
            RxActions.printThrowable(getClass().getSimpleName() + "--returnLogistic--"));
  }

  @Override
  public int getItemLayoutId() {
    return R.layout.item_after_sale_check_success;
  }

  @Override
  public void onViewAttached(View view) {
    // Runs on every attach, so needShipping is recomputed from the shippingData captured in the
    // constructor until a logistics result has been received.
    getView().getBinding().statusIndicator.setSelected(selected.get());
    if (!logisticsEntered) {
      updateNeedShipping();
    }
  }
}
