/*
 * Loads a web page into a WebView through the loadWeb data-binding adapter, which reads the view
 * model's url and loading flag. The loading flag lets the load happen at most once per view model:
 * the first binding call sets it, and any later call returns early. When the page finishes, the
 * WebView's height is reset to wrap its content, and a static callback shared by all instances
 * runs if set.
 */
package com.evbebex.guliguli.viewmodel.common;

import android.databinding.BindingAdapter;
import android.databinding.ObservableBoolean;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.WebViewBinding;

import io.android.library.ui.view.ViewInterface;
import io.android.utils.callback.common.Action0;
import io.android.utils.util.Strings;
import io.android.vmodel.BaseViewModel;

public class WebViewModel2 extends BaseViewModel<ViewInterface<WebViewBinding>> {
    private String url;//url路径
    private static Action0 pageFinishedCallback;//加载完成回调的action
    private ObservableBoolean loading;//控制webview加载

    @Override
    public int getItemLayoutId() {
        return R.layout.include_product_detail_webview;
    }

    @Override
    public void onViewAttached(View view) {
    }

    public String getUrl() {
        return url;
    }

    public ObservableBoolean getLoading() {
        return loading;
    }

    /**
     * 加载web页面
     * @param webView
     * @param viewModel
     */
    @BindingAdapter("loadWeb")
    public static void bindWebView(WebView webView, WebViewModel2 viewModel) {
        // A null view model, or one already loading, ends the call here; otherwise the flag is set
        // before any work, so a rebind during the load does not start a second one.
        if (viewModel != null && !viewModel.getLoading().get()) {
            viewModel.getLoading().set(true);
        }else {
            return;
        }

        //如果url为空且webview可见 隐藏webview
        if (Strings.isEmpty(viewModel.getUrl()) && webView.getVisibility() == View.VISIBLE) {
            webView.setVisibility(View.GONE);
            return;
        }

        webView.setLongClickable(false);
        webView.setPadding(0, 0, 0, 0);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(webView.getSettings().getMixedContentMode());
        }
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);

        webView.loadUrl(viewModel.getUrl());
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Setting WRAP_CONTENT after the load lets the view size itself to the loaded
                // page.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(layoutParams);
                if (pageFinishedCallback != null) {
                    pageFinishedCallback.call();
                }
            }
        });
    }
}
