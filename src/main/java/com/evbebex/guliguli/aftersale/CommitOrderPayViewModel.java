/*
 * Shows the price and payment section of the order commit screen. The constructor keeps the given
 * price in rawPrice, stores in formattedPrice what DecimalUtil.add2 returns for the shipping fee
 * and that price, and fills the labels through updatePriceLabel.
 */
package com.evbebex.guliguli.aftersale;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ItemCommitOrderPayBinding;
import com.evbebex.guliguli.helper.DecimalUtil;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

public class CommitOrderPayViewModel extends BaseViewModel<ViewInterface<ItemCommitOrderPayBinding>> {

  public ObservableField<String> priceLabel = new ObservableField<>();
  public ObservableField<String> paymentLabel = new ObservableField<>();
  public ObservableField<String> rawPrice = new ObservableField<>();
  public ObservableBoolean paidOnline = new ObservableBoolean(false);
  public ObservableField<String> formattedPrice = new ObservableField<>();

  public CommitOrderPayViewModel(String shippingFee, boolean paidOnline, String formattedPrice) {
    this.rawPrice.set(formattedPrice);
    this.paidOnline.set(paidOnline);

    this.formattedPrice.set(DecimalUtil.add2(shippingFee, formattedPrice));
    updatePriceLabel(shippingFee);
  }

  /**
   * Can be called again with a new fee to refresh the labels. The payment label is set only when
   * the order is not paid online and is left as it is otherwise. A fee that DecimalUtil.isZero
   * accepts shows the free-postage text; any other fee is formatted into the price string.
   */
  public void updatePriceLabel(String shippingFee) {
    if (!this.paidOnline.get()) {
      paymentLabel.set(getStrings(R.string.str_credit_card));
    }
    if (DecimalUtil.isZero(shippingFee)) {
      this.priceLabel.set(getStrings(R.string.str_free_postage));
    } else {
      this.priceLabel.set(getStringFormatArgs(R.string.str_price, shippingFee));
    }
  }

  @Override
  public int getItemLayoutId() {
    return R.layout.item_commit_order_pay;
  }

  @Override
  public void onViewAttached(View view) {

  }
}
