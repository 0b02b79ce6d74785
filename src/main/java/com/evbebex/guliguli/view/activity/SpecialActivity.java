/*
 * Shows a VenueSpecialPage for an integer id. createIntent writes the id under "id",
 * buildViewModel reads it back when the base activity creates the view model, and onViewAttached
 * casts the result and passes it to the typed apply method.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.special.VenueSpecialPage;
import com.evbebex.guliguli.view.base.BaseActivity;

import io.android.vmodel.BaseViewModel;

public class SpecialActivity extends BaseActivity {

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    @Override
    public void onViewAttached(BaseViewModel vm) {
        applyViewModel((VenueSpecialPage) vm);
    }

    public VenueSpecialPage buildViewModel() {
        // An intent without "id" yields 0.
        return new VenueSpecialPage(getIntent().getIntExtra("id", 0));
    }

    public void applyViewModel(VenueSpecialPage vm) {

    }

    public static Intent createIntent(Context context, int data) {
        Intent intent = new Intent(context, SpecialActivity.class);
        intent.putExtra("id", data);
        return intent;
    }

}
