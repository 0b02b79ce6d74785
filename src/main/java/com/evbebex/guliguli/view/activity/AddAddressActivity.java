/*
 * Opens the address edit screen. newIntent stores a title string and an address id as extras, and
 * buildViewModel reads them back to construct the AddressEditViewModel that createViewModel
 * returns. onViewAttached casts the attached model back to that type for bindViewModel, which is
 * empty.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.view.base.BaseActivity;
import com.evbebex.guliguli.account.bind.AddressEditViewModel;

import io.android.vmodel.BaseViewModel;

public class AddAddressActivity extends BaseActivity {
    public static Intent newIntent(Context context, String type, int addressId) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra("title", type);
        intent.putExtra("id", addressId);
        return intent;
    }

    public AddressEditViewModel buildViewModel() {
        String title = getIntent().getStringExtra("title");
        // A missing "id" extra yields 0, and a missing "title" yields null.
        int id = getIntent().getIntExtra("id", 0);
        return new AddressEditViewModel(
                title,
                id
        );
    }

    public void bindViewModel(AddressEditViewModel model) {

    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        bindViewModel((AddressEditViewModel) viewModel);
    }
}
