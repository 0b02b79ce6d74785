/*
 * Hosts the address list page. newIntent stores a manage flag under "data", and buildViewModel
 * passes it to AddressListPage, treating an absent extra as false.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.account.bind.AddressListPage;
import com.evbebex.guliguli.view.base.BaseActivity;

import io.android.vmodel.BaseViewModel;

public class ReceiveAddressActivity extends BaseActivity {

    public static Intent newIntent(Context ctx, boolean manage) {
        Intent intent = new Intent(ctx, ReceiveAddressActivity.class);
        intent.putExtra("data", manage);
        return intent;
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        // The cast requires the attached view model to be the AddressListPage built below.
        this.bindViewModel((AddressListPage) viewModel);
    }

    public void bindViewModel(AddressListPage viewModel) {
    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    public AddressListPage buildViewModel() {
        return new AddressListPage(getIntent().getBooleanExtra("data", false));
    }
}
