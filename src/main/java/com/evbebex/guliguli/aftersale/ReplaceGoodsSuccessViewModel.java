/*
 * Shows the step where an exchange has been shipped, with the carrier name and tracking number
 * taken from a refund log's shipping data. The constructor fills the bound fields, and the
 * selected flag is applied to the thumbnail view on attach. An optional confirm callback runs
 * through runConfirmAction.
 */
package com.evbebex.guliguli.aftersale;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ItemReplaceGoodsSuccessBinding;
import com.evbebex.guliguli.entity.RefundLogsEntity;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;
import io.reactivex.functions.Action;

public class ReplaceGoodsSuccessViewModel extends BaseViewModel<ViewInterface<ItemReplaceGoodsSuccessBinding>> {

  public ObservableField<String> createdAt = new ObservableField<>();
  public ObservableBoolean selected = new ObservableBoolean(false);
  public ObservableField<String> expressName = new ObservableField<>();
  public ObservableField<String> shippingSn = new ObservableField<>();
  public ObservableField<String> title = new ObservableField<>();
  public ObservableBoolean enabled = new ObservableBoolean(false);
  private RefundLogsEntity refundLogs;
  private Action confirmAction;

  public ReplaceGoodsSuccessViewModel(RefundLogsEntity refundLogs, boolean selected) {
    this.refundLogs = refundLogs;
    this.selected.set(selected);
    if (refundLogs != null) {
      createdAt.set(refundLogs.getCreatedAt());
      title.set(refundLogs.getTitle());
      // Both shipping fields are set only when the log has extend data that contains shipping
      // data. Otherwise they stay null.
      if (refundLogs.getExtend() != null && refundLogs.getExtend().getShippingData() != null) {
        expressName.set(refundLogs.getExtend().getShippingData().getExpressName());
        shippingSn.set(refundLogs.getExtend().getShippingData().getShippingSn());
      }
    }
  }

  public ReplaceGoodsSuccessViewModel setConfirmAction(Action confirmAction) {
    this.confirmAction = confirmAction;
    return this;
  }

  /**
   * Chainable like setConfirmAction. The flag starts false.
   */
  public ReplaceGoodsSuccessViewModel setEnabled(boolean enabled) {
    this.enabled.set(enabled);
    return this;
  }

  /**
   * Does nothing when no callback was set. An exception from the callback is printed and not
   * passed on.
   */
  public void runConfirmAction() {
    if (confirmAction != null) {
      try {
        confirmAction.run();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public int getItemLayoutId() {
    return R.layout.item_replace_goods_success;
  }

  @Override
  public void onViewAttached(View view) {
    // In this row the selection is applied to the thumbnail view, not to a status indicator.
    getView().getBinding().thumbnail.setSelected(selected.get());
  }
}
