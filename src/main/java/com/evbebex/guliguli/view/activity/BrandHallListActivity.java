/*
 * Lists brand halls handed over by the caller. newIntent wraps the ArrayList of BrandHallEntity
 * with Parceler under "data" and stores a string under "type". createViewModel unwraps both into a
 * BrandHallListViewModel, and onViewAttached does nothing with the model.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.bean.brand.BrandHallEntity;
import com.evbebex.guliguli.view.base.BaseActivity;
import com.evbebex.guliguli.brandhall.BrandHallListViewModel;

import io.android.vmodel.BaseViewModel;

import java.util.ArrayList;

import org.parceler.Parcels;

public class BrandHallListActivity extends BaseActivity {

    public static Intent newIntent(Context context, String type, ArrayList<BrandHallEntity> brandHallList) {
        Intent intent = new Intent(context, BrandHallListActivity.class);
        intent.putExtra("data", Parcels.wrap(brandHallList));
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    public BaseViewModel createViewModel() {
        // The "type" extra is read into a variable named color and passed as the model's first
        // argument.
        String color = getIntent().getStringExtra("type");
        ArrayList<BrandHallEntity> brandHallList = Parcels.unwrap(getIntent().getParcelableExtra("data"));
        return new BrandHallListViewModel(
                color,
                brandHallList
        );
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {

    }
}
