/*
 * Opens order confirmation for a cart. newIntent wraps the CartEntity with Parceler under "data"
 * and adds a type string and an int id. buildViewModel reads all three back to build the
 * OrderConfirmViewModel. createViewModel returns that model to the base class, and onViewAttached
 * casts it for the empty bindViewModel.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.evbebex.guliguli.bean.order.CartEntity;
import com.evbebex.guliguli.view.base.BaseActivity;
import com.evbebex.guliguli.checkout.OrderConfirmViewModel;

import io.android.vmodel.BaseViewModel;

import org.parceler.Parcels;

public class CommitOrderActivity extends BaseActivity {

    public static Intent newIntent(Context context, CartEntity cartEntity, String type, int id) {
        Parcelable data = Parcels.wrap(cartEntity);
        Intent intent = new Intent(context, CommitOrderActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        return intent;
    }

    public OrderConfirmViewModel buildViewModel() {
        Parcelable mEntity = getIntent().getParcelableExtra("data");
        // The cart arrives as a Parceler wrapper and must be unwrapped with Parcels.unwrap to get
        // the CartEntity back.
        CartEntity entity = Parcels.unwrap(mEntity);
        String type = getIntent().getStringExtra("type");
        // An absent "id" extra becomes 0, and an absent "type" extra becomes null.
        int id = getIntent().getIntExtra("id", 0);
        return new OrderConfirmViewModel(
                entity,
                type,
                id
        );
    }

    public void bindViewModel(OrderConfirmViewModel model) {

    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        bindViewModel((OrderConfirmViewModel) viewModel);
    }
}
