/*
 * Shows one product line of an order being committed. The constructor reads the quantity, price,
 * attribute name, product name and image from a cart item, checking each nested object for null,
 * and looks up a nation value for the product's brand in NationCache. The title is not bound: it
 * is written to the title view on attach, with a gift label added when the cart item is marked as
 * a gift.
 */
package com.evbebex.guliguli.aftersale;

import android.databinding.ObservableField;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ItemCommitOrderBinding;
import com.evbebex.guliguli.bean.order.CartItemEntity;
import com.evbebex.guliguli.helper.NationCache;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

public class CommitOrderItemViewModel extends BaseViewModel<ViewInterface<ItemCommitOrderBinding>> {

  public ObservableField<String> imageUrl = new ObservableField<>();
  public ObservableField<String> productName = new ObservableField<>();
  public ObservableField<String> usedPrice = new ObservableField<>();
  public ObservableField<String> attributeName = new ObservableField<>();
  public ObservableField<Integer> quantity = new ObservableField<>();
  /**
   * Read once in the constructor. It decides which title method onViewAttached calls.
   */
  private boolean isGift = false;
  /**
   * Stays null when the cart item, its product or its brand is missing, and is then passed as null
   * to the title view.
   */
  private String nationName;
  public CartItemEntity cartItem;

  public CommitOrderItemViewModel(CartItemEntity cartItem) {
    this.cartItem = cartItem;
    // A null cart item leaves every field empty and isGift false, which gives a non-gift row with
    // no title text.
    if (cartItem != null) {
      isGift = cartItem.isProductGift();
      quantity.set(cartItem.getQuantity());
      usedPrice.set(cartItem.getUsedPrice());
      attributeName.set(cartItem.getAttributeName());
      if (cartItem.getProduct() != null) {
        productName.set(cartItem.getProduct().getName());
        // The image URL is set only when the product has media. Otherwise imageUrl stays null.
        if (cartItem.getProduct().getMedia() != null) {
          imageUrl.set(cartItem.getProduct().getMedia().getUrl());
        }
        if (cartItem.getProduct().getBrand() != null) {
          nationName = NationCache.getInstance().getNationImage(
              cartItem.getProduct().getBrand().getNationId()).get();
        }
      }
    }
  }

  @Override
  public int getItemLayoutId() {
    return R.layout.item_commit_order;
  }

  @Override
  public void onViewAttached(View view) {
    // The title is set in code on attach because setTextWithIcon is a method call, not a bound
    // field. Gift items get the extra gift text.
    if (isGift) {
      getView().getBinding().productTitle
          .setGivingContents(nationName, productName.get(), getStrings(R.string.str_gift));
    } else {
      getView().getBinding().productTitle
          .setTextWithIcon(nationName, productName.get());
    }
  }
}
