/*
 * Hosts a GroupBuyPage built with no arguments; createViewModel and onViewAttached forward to
 * typed build and apply methods, and apply does nothing.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.account.bind.GroupBuyPage;
import com.evbebex.guliguli.view.base.BaseActivity;

import io.android.vmodel.BaseViewModel;

public class SpellActivity extends BaseActivity {

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    @Override
    public void onViewAttached(BaseViewModel vm) {
        applyViewModel((GroupBuyPage) vm);
    }

    public GroupBuyPage buildViewModel() {
        return new GroupBuyPage();
    }

    public void applyViewModel(GroupBuyPage vm) {

    }

    public static Intent createIntent(Context context) {
        // No extras are put because the page takes no constructor input.
        return new Intent(context, SpellActivity.class);
    }

}
