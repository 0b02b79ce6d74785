package io.android.viewmodel.common;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import io.android.library.ui.view.ViewInterface;
import io.android.viewmodel.R;
import io.android.viewmodel.databinding.IncludeWebViewModelBinding;
import io.android.vmodel.BaseViewModel;

/**
 * A WebView showing one page.
 */
public class WebViewModel extends BaseViewModel<ViewInterface<IncludeWebViewModelBinding>> {

    private final String url;

    public WebViewModel(String url) {
        this.url = url;
    }

    /**
     * Loads the view model's page; nothing for a null view model or an empty url.
     */
    public static void loadUrl(WebView webView, WebViewModel viewModel) {
        if (viewModel != null && !TextUtils.isEmpty(viewModel.url)) {
            webView.loadUrl(viewModel.url);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_web_view_model;
    }

    @Override
    public void onViewAttached(View view) {
    }
}
