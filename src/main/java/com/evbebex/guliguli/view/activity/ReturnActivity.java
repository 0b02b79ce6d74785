/*
 * Opens an after-sale application screen. createIntent packs six extras, buildViewModel reads them
 * back under the same keys to build an AfterSaleApplyViewModel, and onActivityResult forwards
 * picked photo paths to that view model over RxBus. The key strings in createIntent and
 * buildViewModel must stay identical or the values arrive as defaults.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.aftersale.AfterSaleApplyViewModel;
import com.evbebex.guliguli.entity.param.AfterSaleParam;
import com.evbebex.guliguli.entity.param.ChoosePhotoParams;
import com.evbebex.guliguli.view.base.BaseActivity;
import com.zhihu.matisse.Matisse;

import io.android.rx.bus.RxBus;
import io.android.vmodel.BaseViewModel;

import java.util.List;

import org.parceler.Parcels;

public class ReturnActivity extends BaseActivity {
    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    @Override
    public void onViewAttached(BaseViewModel vm) {
        applyViewModel((AfterSaleApplyViewModel) vm);
    }

    public AfterSaleApplyViewModel buildViewModel() {
        // The param travels through Parceler, so it is wrapped in createIntent and must be
        // unwrapped here.
        AfterSaleParam flag = Parcels.unwrap(getIntent().getParcelableExtra("flag"));
        // Missing extras fall back to 0 for "id" and true for "default"; missing string extras
        // arrive as null.
        return new AfterSaleApplyViewModel(getIntent().getStringExtra("type"), getIntent().getStringExtra("data"),
                getIntent().getIntExtra("id", 0), getIntent().getStringExtra("price"), flag,
                getIntent().getBooleanExtra("default", true));
    }

    public void applyViewModel(AfterSaleApplyViewModel vm) {

    }

    public static Intent createIntent(Context context, String type, String data, int id, String price, AfterSaleParam flag, boolean isDefault) {
        Intent intent = new Intent(context, ReturnActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("data", data);
        intent.putExtra("id", id);
        intent.putExtra("price", price);
        intent.putExtra("flag", Parcels.wrap(flag));
        intent.putExtra("default", isDefault);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 103 that came back RESULT_OK are handled; cancelled picks
        // and other request codes are ignored.
        if (requestCode == 103 && resultCode == RESULT_OK) {
            List<String> list = Matisse.obtainPathResult(data);
            if (list != null && !list.isEmpty()) {
                // Paths are tagged with the view model's apply code and posted under
                // "choose_photo_back", so a subscriber can tell which application the photos
                // belong to.
                RxBus.getDefault().send(new ChoosePhotoParams(((AfterSaleApplyViewModel) getViewModel()).getApplyCode(), list), "choose_photo_back");
            }
        }
    }
}
