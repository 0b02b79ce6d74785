/*
 * Hosts an OrderCommentPage for an order passed as a Parcels-wrapped OrderDetailEntity, and sends
 * photo-picker results back to it. A picked set of paths is paired with the index the page reports
 * as chosen, then published on RxBus under "choose_photo_back" rather than handed to the page
 * directly.
 */
package com.evbebex.guliguli.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.bean.order.OrderDetailEntity;
import com.evbebex.guliguli.checkout.OrderCommentPage;
import com.evbebex.guliguli.entity.param.ChoosePhotoParams;
import com.evbebex.guliguli.view.base.BaseActivity;
import com.zhihu.matisse.Matisse;

import io.android.rx.bus.RxBus;
import io.android.vmodel.BaseViewModel;

import java.util.List;

import org.parceler.Parcels;

public class OrderCommentActivity extends BaseActivity {

    public static Intent newIntent(Context ctx, OrderDetailEntity data) {
        Intent intent = new Intent(ctx, OrderCommentActivity.class);
        intent.putExtra("data", Parcels.wrap(data));
        return intent;
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        this.bindViewModel((OrderCommentPage) viewModel);
    }

    public void bindViewModel(OrderCommentPage viewModel) {
    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    public OrderCommentPage buildViewModel() {
        OrderDetailEntity data = Parcels.unwrap(getIntent().getParcelableExtra("data"));
        return new OrderCommentPage(data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first for every result, before the picker check.
        super.onActivityResult(requestCode, resultCode, data);
        // 103: photo picker request
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            // Nothing is sent when the picker returns no paths.
            if (paths != null && !paths.isEmpty()) {
                // The index is read from the page when the result arrives, not when the picker was
                // opened.
                ChoosePhotoParams params = new ChoosePhotoParams(
                        ((OrderCommentPage) getViewModel()).getChosenPhotoIndex(), paths);
                // Subscribers registered for the "choose_photo_back" tag receive the params, so
                // this tag must match theirs exactly.
                RxBus.getDefault().send(params, "choose_photo_back");
            }
        }
    }
}
