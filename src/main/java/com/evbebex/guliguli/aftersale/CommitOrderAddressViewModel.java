/*
 * Shows the delivery address on the order commit screen. The constructor copies the name, phone
 * and full address from an address entity into observable fields, and each of them can be
 * overwritten later through a chainable setter. A confirm callback, if one is set, runs when the
 * layout calls runConfirmAction.
 */
package com.evbebex.guliguli.aftersale;

import android.databinding.ObservableField;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ItemCommitOrderAddressBinding;
import com.evbebex.guliguli.entity.AddressEntity;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;
import io.reactivex.functions.Action;

public class CommitOrderAddressViewModel extends BaseViewModel<ViewInterface<ItemCommitOrderAddressBinding>> {

  public ObservableField<String> fullName = new ObservableField<>();
  public ObservableField<String> phone = new ObservableField<>();
  public ObservableField<String> fullAddress = new ObservableField<>();
  /**
   * Only stored. The view reads the observable fields, not this entity.
   */
  private AddressEntity address;
  private Action confirmAction;

  public CommitOrderAddressViewModel(AddressEntity address) {
    this.address = address;
    // With a null address the three fields stay null until the setters fill them.
    if (address != null) {
      fullAddress.set(address.getFullAddress());
      phone.set(address.getPhone());
      fullName.set(address.getFullName());
    }
  }

  public CommitOrderAddressViewModel setConfirmAction(Action confirmAction) {
    this.confirmAction = confirmAction;
    return this;
  }

  public CommitOrderAddressViewModel setFullName(String fullName) {
    this.fullName.set(fullName);
    return this;
  }

  /**
   * Does nothing without a callback. Exceptions from the callback are printed and swallowed.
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

  public CommitOrderAddressViewModel setPhone(String phone) {
    this.phone.set(phone);
    return this;
  }

  public CommitOrderAddressViewModel setFullAddress(String fullAddress) {
    this.fullAddress.set(fullAddress);
    return this;
  }

  @Override
  public int getItemLayoutId() {
    return R.layout.item_commit_order_address;
  }

  @Override
  public void onViewAttached(View view) {

  }
}
