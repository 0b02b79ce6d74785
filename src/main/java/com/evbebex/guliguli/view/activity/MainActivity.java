/*
 * Hosts MainFragment as the main screen's view model, sets a translucent status bar, and turns an
 * incoming link into a product detail launch. handleIntent runs on the first Intent only on a
 * fresh start, and again on each Intent delivered through onNewIntent.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.helper.AnalyticsManager;
import com.evbebex.guliguli.ui.MainFragment;
import com.evbebex.guliguli.view.base.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.android.vmodel.BaseViewModel;

public class MainActivity extends BaseActivity {

    public static Intent newIntent(Context ctx) {
        Intent intent = new Intent(ctx, MainActivity.class);
        return intent;
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        // On attach, exitWithFade logs an analytics event and sets the fade-from-bottom transition
        // animations.
        exitWithFade((MainFragment) viewModel);
    }

    public void exitWithFade(MainFragment viewModel) {
        AnalyticsManager.getInstance().logInterview();
        overridePendingTransition(R.anim.fade_in_from_bottom, R.anim.fade_out_to_bottom);
    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    public MainFragment buildViewModel() {
        return new MainFragment();
    }

    @Override
    protected void applyStatusBarStyle() {
        QMUIStatusBarHelper.translucent(this);
        // Casts the current view model, so this relies on it being the MainFragment from
        // buildViewModel.
        MainFragment fragment = (MainFragment) getViewModel();
        fragment.updateStatusBar(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when the activity is recreated from saved state, so a restore does not open the
        // product page a second time.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    // Opens the product detail page when started from a link carrying an "id" query parameter
    private void handleIntent(Intent intent) {
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri == null) return;
            // A link without a numeric "id" is ignored.
            String id = uri.getQueryParameter("id");
            if (id == null) return;
            int productId;
            try {
                // For example, "?id=42" gives 42, while "?id=abc" or a number beyond int range
                // throws and is dropped.
                productId = Integer.parseInt(id);
            } catch (NumberFormatException e) {
                return;
            }
            // Starts ProductDetailActivity with the parsed id through its newIntent.
            getContext().startActivity(ProductDetailActivity.newIntent(getContext(), productId));
        }
    }
}
