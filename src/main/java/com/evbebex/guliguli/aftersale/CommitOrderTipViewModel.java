/*
 * Shows a customs notice on the order commit screen, and opens the customs rule page in a web view
 * screen when asked.
 */
package com.evbebex.guliguli.aftersale;

import android.databinding.ObservableField;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ItemCommitOrderTipBinding;
import com.evbebex.guliguli.view.activity.CommonWebViewActivity;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

public class CommitOrderTipViewModel extends BaseViewModel<ViewInterface<ItemCommitOrderTipBinding>> {

  /**
   * Starts with a built-in default notice, which setCustomsNotice replaces.
   */
  public ObservableField<String> customsNotice = new ObservableField<>("提示：根据日本海关收费标准，此包裹价值超过1.6w日元，故对***商品收取*%的关税和8%的消费税，请在收到货品是交给快递员。");

  public CommitOrderTipViewModel setCustomsNotice(String customsNotice) {
    this.customsNotice.set(customsNotice);
    return this;
  }

  /**
   * getContext() must be able to start an activity. The page title comes from a string resource
   * and the page address is fixed in code.
   */
  public void openCustomsRule() {
    getContext().startActivity(CommonWebViewActivity
        .newIntent(getContext(),
            getStrings(R.string.str_custom_rule),
            "https://tariff.example/ssr/tariffH5"));
  }

  @Override
  public int getItemLayoutId() {
    return R.layout.item_commit_order_tip;
  }

  @Override
  public void onViewAttached(View view) {

  }
}
