/*
 * Shows a ReturnLogisticsViewModel for one integer id: createIntent stores it under "id", and
 * buildViewModel reads it back when the base activity asks for its view model.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.checkout.ReturnLogisticsViewModel;
import com.evbebex.guliguli.view.base.BaseActivity;

import io.android.vmodel.BaseViewModel;

public class ReturnGoodsLogisticsActivity extends BaseActivity {

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    @Override
    public void onViewAttached(BaseViewModel vm) {
        applyViewModel((ReturnLogisticsViewModel) vm);
    }

    public ReturnLogisticsViewModel buildViewModel() {
        // Falls back to 0 when the intent carries no "id" extra.
        return new ReturnLogisticsViewModel(getIntent().getIntExtra("id", 0));
    }

    public void applyViewModel(ReturnLogisticsViewModel vm) {

    }

    public static Intent createIntent(Context context, int data) {
        Intent intent = new Intent(context, ReturnGoodsLogisticsActivity.class);
        intent.putExtra("id", data);
        return intent;
    }

}
