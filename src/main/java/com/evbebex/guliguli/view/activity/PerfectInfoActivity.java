/*
 * Hosts a PerfectInformationViewModel for an AuthParam taken from the launching Intent. There is
 * no newIntent here, so whoever starts this activity must put a Parcels-wrapped AuthParam under
 * the "data" key that buildViewModel unwraps.
 */
package com.evbebex.guliguli.view.activity;

import com.evbebex.guliguli.entity.param.AuthParam;
import com.evbebex.guliguli.ui.account.PerfectInformationViewModel;
import com.evbebex.guliguli.view.base.BaseActivity;

import io.android.vmodel.BaseViewModel;

import org.parceler.Parcels;

public class PerfectInfoActivity extends BaseActivity {

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        this.bindViewModel((PerfectInformationViewModel) viewModel);
    }

    public void bindViewModel(PerfectInformationViewModel viewModel) {
    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    public PerfectInformationViewModel buildViewModel() {
        AuthParam data = Parcels.unwrap(getIntent().getParcelableExtra("data"));
        return new PerfectInformationViewModel(data);
    }
}
