/*
 * Hosts a JoinGroupViewModel built from a product detail and an activity id. newIntent packs both
 * into the launching Intent, and buildViewModel reads them back under the same "data" and "id"
 * keys, so the two methods must stay in step.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.bean.product.ProductDetailEntity;
import com.evbebex.guliguli.product.viewmodel.JoinGroupViewModel;
import com.evbebex.guliguli.view.base.BaseActivity;

import io.android.vmodel.BaseViewModel;

import org.parceler.Parcels;

public class JoinGroupActivity extends BaseActivity {

    public static Intent newIntent(Context ctx, ProductDetailEntity data, int activityId) {
        Intent intent = new Intent(ctx, JoinGroupActivity.class);
        intent.putExtra("data", Parcels.wrap(data));
        intent.putExtra("id", activityId);
        return intent;
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        // The cast assumes the attached view model is the JoinGroupViewModel from buildViewModel;
        // any other type throws ClassCastException.
        this.bindViewModel((JoinGroupViewModel) viewModel);
    }

    public void bindViewModel(JoinGroupViewModel viewModel) {
    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    public JoinGroupViewModel buildViewModel() {
        ProductDetailEntity data = Parcels.unwrap(getIntent().getParcelableExtra("data"));
        // Defaults to 0 when the Intent carries no "id" extra.
        int activityId = getIntent().getIntExtra("id", 0);
        return new JoinGroupViewModel(data, activityId);
    }
}
