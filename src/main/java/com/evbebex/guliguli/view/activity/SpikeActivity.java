/*
 * Hosts a TimeLimitedSpikePage created with no arguments; the launching intent carries no extras
 * and onViewAttached does nothing with the view model.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.special.TimeLimitedSpikePage;
import com.evbebex.guliguli.view.base.BaseActivity;

import io.android.vmodel.BaseViewModel;

public class SpikeActivity extends BaseActivity {
    @Override
    public BaseViewModel createViewModel() {
        return new TimeLimitedSpikePage();
    }

    @Override
    public void onViewAttached(BaseViewModel vm) {

    }

    public static Intent createIntent(Context context) {
        return new Intent(context, SpikeActivity.class);
    }

}
