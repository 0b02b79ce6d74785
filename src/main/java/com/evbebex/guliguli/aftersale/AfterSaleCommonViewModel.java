/*
 * Backs one after-sale progress row. The constructor copies the creation time, title and content
 * of a refund log entry into observable fields for data binding, and stores a selected flag that
 * is applied to the status indicator when the view attaches. Confirm and cancel callbacks are
 * installed through chainable setters and run from the layout through the run methods.
 */
package com.evbebex.guliguli.aftersale;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ItemAfterSaleCommonBinding;
import com.evbebex.guliguli.entity.RefundLogsEntity;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;
import io.reactivex.functions.Action;

public class AfterSaleCommonViewModel extends BaseViewModel<ViewInterface<ItemAfterSaleCommonBinding>> {

  /**
   * Starts false and is changed only through setEnabled.
   */
  public ObservableBoolean enabled = new ObservableBoolean(false);

  public ObservableField<String> createdAt = new ObservableField<>();
  public ObservableBoolean selected = new ObservableBoolean(false);
  public ObservableField<String> title = new ObservableField<>();
  public ObservableField<String> content = new ObservableField<>();
  private RefundLogsEntity refundLogs;
  private String extra;
  private Action confirmAction;
  private Action cancelAction;

  public AfterSaleCommonViewModel(RefundLogsEntity refundLogs,
                                  boolean selected, String extra) {
    this.refundLogs = refundLogs;
    this.extra = extra;
    this.selected.set(selected);
    // A null log leaves the three text fields empty instead of failing, so the row can still be
    // built.
    if (refundLogs != null) {
      createdAt.set(refundLogs.getCreatedAt());
      content.set(refundLogs.getContent());
      title.set(refundLogs.getTitle());
    }
  }

  public AfterSaleCommonViewModel setConfirmAction(Action confirmAction) {
    this.confirmAction = confirmAction;
    return this;
  }

  public AfterSaleCommonViewModel setEnabled(boolean enabled) {
    this.enabled.set(enabled);
    return this;
  }

  /**
   * Does nothing if no action was set. An exception from the action is printed and swallowed, so
   * it does not reach the caller.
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

  public AfterSaleCommonViewModel setCancelAction(Action cancelAction) {
    this.cancelAction = cancelAction;
    return this;
  }

  /**
   * Same contract as runConfirmAction, applied to the cancel callback.
   */
  public void runCancelAction() {
    if (cancelAction != null) {
      try {
        cancelAction.run();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public int getItemLayoutId() {
    return R.layout.item_after_sale_common;
  }

  @Override
  public void onViewAttached(View view) {
    // Selection is written to the indicator view's selected state here instead of through a bound
    // field, so it takes the value the flag has at attach time.
    getView().getBinding().statusIndicator.setSelected(selected.get());
  }
}
