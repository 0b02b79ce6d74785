/*
 * Shows the AllSpellList model for a product. newIntent wraps the ProductDetailEntity with
 * Parceler so it can travel as a Parcelable extra, and adds an int type. buildViewModel unwraps
 * both to build the model. createViewModel returns it, and onViewAttached casts it back for the
 * empty bindViewModel.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.evbebex.guliguli.bean.product.ProductDetailEntity;
import com.evbebex.guliguli.view.base.BaseActivity;
import com.evbebex.guliguli.account.bind.AllSpellList;

import io.android.vmodel.BaseViewModel;

import org.parceler.Parcels;

public class AllSpellActivity extends BaseActivity {

    public static Intent newIntent(Context context, ProductDetailEntity productId, int type) {
        Parcelable data = Parcels.wrap(productId);
        Intent intent = new Intent(context, AllSpellActivity.class);
        // The int parameter named type is stored under the "id" key and read back from that same
        // key, so both sides must change together.
        intent.putExtra("id", type);
        intent.putExtra("data", data);
        return intent;
    }

    public AllSpellList buildViewModel() {
        Parcelable mEntity = getIntent().getParcelableExtra("data");
        ProductDetailEntity entity = Parcels.unwrap(mEntity);
        // An absent "id" extra gives a type of 0.
        int type = getIntent().getIntExtra("id", 0);
        return new AllSpellList(
                entity,
                type
        );
    }

    public void bindViewModel(AllSpellList model) {
    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        bindViewModel((AllSpellList) viewModel);
    }
}
