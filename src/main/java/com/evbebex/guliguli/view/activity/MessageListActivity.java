/*
 * Hosts a MessagePage created without arguments. newIntent builds a plain launch Intent with no
 * extras, and onViewAttached casts the attached view model back to MessagePage before handing it
 * to an empty bindViewModel.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.account.bind.MessagePage;
import com.evbebex.guliguli.view.base.BaseActivity;

import io.android.vmodel.BaseViewModel;

public class MessageListActivity extends BaseActivity {

    public static Intent newIntent(Context ctx) {
        Intent intent = new Intent(ctx, MessageListActivity.class);
        return intent;
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        this.bindViewModel((MessagePage) viewModel);
    }

    public void bindViewModel(MessagePage viewModel) {
    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    public MessagePage buildViewModel() {
        return new MessagePage();
    }
}
