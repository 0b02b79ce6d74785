/*
 * Hosts a SignDetailPage that needs no launch data; the base activity's createViewModel and
 * onViewAttached hooks go through the typed build and apply methods, and the apply step does
 * nothing.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.account.bind.SignDetailPage;
import com.evbebex.guliguli.view.base.BaseActivity;

import io.android.vmodel.BaseViewModel;

public class SignDetailActivity extends BaseActivity {

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    @Override
    public void onViewAttached(BaseViewModel vm) {
        applyViewModel((SignDetailPage) vm);
    }

    public SignDetailPage buildViewModel() {
        return new SignDetailPage();
    }

    public void applyViewModel(SignDetailPage vm) {

    }

    public static Intent createIntent(Context context) {
        // The intent carries no extras because the page takes no constructor input.
        return new Intent(context, SignDetailActivity.class);
    }

}
