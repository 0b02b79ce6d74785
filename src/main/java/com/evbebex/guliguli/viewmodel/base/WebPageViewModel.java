/*
 * View model that hosts a WebView in the webContainer frame of its bound layout and loads a fixed
 * URL. The WebView is created lazily by getWebView, configured in onAttach and given the URL when
 * the view is attached. It is paused and resumed with the lifecycle and torn down on destroy.
 * Subclasses tune it through hooks for margins, text size, URL interception, opening in an outside
 * browser and load errors.
 */
package com.evbebex.guliguli.viewmodel.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.evbebex.guliguli.AppContext;
import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.IncludeWebviewBinding;

import io.android.library.Config;
import io.android.library.ui.view.ViewInterface;
import io.android.utils.util.Networks;
import io.android.utils.util.Strings;
import io.android.utils.util.log.Logger;
import io.android.vmodel.BaseViewModel;

public class WebPageViewModel extends BaseViewModel<ViewInterface<IncludeWebviewBinding>> {

    /**
     * Created on the first getWebView call and set back to null by release, after which getWebView
     * would build a new one.
     */
    private WebView webView;
    private String url;
    private Activity activity;

    public WebPageViewModel(Activity activity, String url) {
        this.url = url;
        this.activity = activity;
    }

    /**
     * Without an activity, createWebView builds the WebView on the application context from
     * AppContext.
     */
    public WebPageViewModel(String url) {
        this.url = url;
    }

    private void setWebClient(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Lifts the image block set in setupWebView, so network images load only after the
                // page itself has finished.
                view.getSettings().setBlockNetworkImage(false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                onLoadError();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.i("shouldOverrideUrlLoading: " + url);
                // Interception is checked first; returning true tells the WebView not to load the
                // URL itself.
                if (shouldInterceptUrl(url)) {
                    return true;
                }

                // When the subclass asks for an outside app, the URL is handed to an ACTION_VIEW
                // intent instead of being loaded here.
                if (shouldOpenExternally()) {
                    openExternal(url);
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    protected boolean shouldInterceptUrl(String url) {
        return false;
    }

    /**
     * 是否需要使用浏览器打开
     */
    protected boolean shouldOpenExternally() {
        return false;
    }

    protected int getVerticalMargin() {
        return 0;
    }

    protected int getHorizontalMargin() {
        return 0;
    }

    protected WebSettings.TextSize getTextSize() {
        return WebSettings.TextSize.NORMAL;
    }

    protected void onLoadError() {
    }

    private void loadUrl2(String url) {
        // An empty URL is ignored and nothing happens while detached; the first call here may
        // create and attach the WebView.
        if (Strings.isNotEmpty(url) && isAttach()) {
            getWebView().loadUrl(url);
        }
    }

    private void openExternal(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        getContext().startActivity(intent);
    }

    private void release() {
        // When detached it returns at once, leaving webView and activity set.
        if (!isAttach()) return;
        ViewParent parent = getWebView().getParent();
        // The WebView is removed from its container before destroy so it is no longer in the view
        // tree.
        if (parent != null) {
            ((ViewGroup) parent).removeView(getWebView());
        }
        getWebView().clearHistory();
        try {
            getWebView().destroy();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared in finally, so even a failed destroy leaves no reference behind.
            webView = null;
        }
        activity = null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void setupWebView() {
        WebView webView = getWebView();
        if (!isAttach()) return;
        webView.setLongClickable(false);

        // The cast holds because attachWebView adds the WebView to a FrameLayout, whose addView
        // gives it FrameLayout.LayoutParams.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) webView.getLayoutParams();
        // The vertical margin goes on top and bottom and the horizontal one on left and right; for
        // example, 16 and 8 give 16 above and below and 8 at each side.
        layoutParams.topMargin = getVerticalMargin();
        layoutParams.bottomMargin = getVerticalMargin();
        layoutParams.leftMargin = getHorizontalMargin();
        layoutParams.rightMargin = getHorizontalMargin();
        webView.setLayoutParams(layoutParams);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);

        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);//适配

        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);

        settings.supportMultipleWindows();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//适配

        settings.setTextSize(getTextSize());

        settings.setLoadsImagesAutomatically(true); //支持自动加载图片
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        settings.setDatabaseEnabled(true);
        settings.setAppCachePath(Config.getDataPath().getAbsolutePath());
        // 50 * 1024 * 1024 = 52,428,800 bytes.
        settings.setAppCacheMaxSize(50 * 1024 * 1024);
        settings.setAppCacheEnabled(true);


        // Network images stay blocked until onPageFinished lifts the block.
        settings.setBlockNetworkImage(true);

        // With no network, cached pages are used first and the network only as a fallback.
        if (Networks.isConnected(getContext())) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        // setMixedContentMode exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);

        WebView.setWebContentsDebuggingEnabled(false);

        setupChromeClient(webView);
        setWebClient(webView);
    }

    protected void setupChromeClient(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    public WebView getWebView() {
        // Creation and attaching happen together, but attachWebView adds the WebView to the
        // container only when attached.
        if (webView == null) {
            webView = createWebView();
            attachWebView();
        }

        return webView;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_webview;
    }

    protected WebView createWebView() {
        // Prefers the activity context when one was given.
        WebView webView = new WebView(activity == null ? AppContext.getInstance() : activity);
        webView.setScrollbarFadingEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        return webView;
    }

    protected void attachWebView() {
        if (isAttach()) {
            FrameLayout webViewContainer = getView().getBinding().webContainer;
            // Clears the container first so it holds just this WebView.
            webViewContainer.removeAllViews();
            webViewContainer.addView(webView);
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        setupWebView();
    }

    @Override
    public void onDestroy() {
        // release checks isAttach, so it runs before the base class's own destroy handling.
        release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (isAttach()) {
            // The WebView is touched only when attached, so pausing does not create one for a
            // detached model.
            getWebView().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (isAttach()) {
            getWebView().onResume();
        }
        super.onResume();
    }

    @Override
    public void onViewAttached(View view) {
        // The URL given to the constructor is loaded each time the view attaches.
        loadUrl2(url);
    }
}
