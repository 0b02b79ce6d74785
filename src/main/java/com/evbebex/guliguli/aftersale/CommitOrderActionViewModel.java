/*
 * Backs the action button of the order commit screen. It holds the button text in an observable
 * field, and an optional confirm callback that the layout triggers through runConfirmAction.
 */
package com.evbebex.guliguli.aftersale;

import android.databinding.ObservableField;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.IncludeCommitOrderActionBinding;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;
import io.reactivex.functions.Action;

public class CommitOrderActionViewModel extends BaseViewModel<ViewInterface<IncludeCommitOrderActionBinding>> {

  public ObservableField<String> text = new ObservableField<>();
  private Action confirmAction;

  /**
   * The text can be changed later through setText. Both setters return this, so calls can be
   * chained after construction.
   */
  public CommitOrderActionViewModel(String actionText) {
    this.text.set(actionText);
  }

  public CommitOrderActionViewModel setConfirmAction(Action confirmAction) {
    this.confirmAction = confirmAction;
    return this;
  }

  public CommitOrderActionViewModel setText(String text) {
    this.text.set(text);
    return this;
  }

  /**
   * Without a callback the click does nothing. Any exception the callback throws is printed
   * instead of propagated.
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
    return R.layout.include_commit_order_action;
  }

  @Override
  public void onViewAttached(View view) {

  }
}
