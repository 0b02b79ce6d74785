/*
 * Placeholder for logged-out users; goToLogin asks the user session to require login from the host
 * Activity.
 */
package com.evbebex.guliguli.viewmodel.common;

import android.app.Activity;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.helper.UserSession;

import io.android.vmodel.BaseViewModel;

public class NotLoginViewModel extends BaseViewModel {

    @Override
    public int getItemLayoutId() {
        return R.layout.include_cart_nologin;
    }

    @Override
    public void onViewAttached(View view) {

    }

    public void goToLogin(){
        // The view's context must be an Activity or the cast throws; both remaining arguments are
        // null.
        UserSession.getInstance().requireLogin((Activity) getView().getContext(),null,null) ;
    }
}
