/*
 * Hosts a SpellTabPage that takes no arguments and is launched by an Intent with no extras.
 * onViewAttached casts the attached view model to SpellTabPage and passes it to bindViewModel,
 * which does nothing.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.account.bind.SpellTabPage;
import com.evbebex.guliguli.view.base.BaseActivity;

import io.android.vmodel.BaseViewModel;

public class MineSpellActivity extends BaseActivity {

    public static Intent newIntent(Context ctx) {
        Intent intent = new Intent(ctx, MineSpellActivity.class);
        return intent;
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        this.bindViewModel((SpellTabPage) viewModel);
    }

    public void bindViewModel(SpellTabPage viewModel) {
    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    public SpellTabPage buildViewModel() {
        return new SpellTabPage();
    }
}
