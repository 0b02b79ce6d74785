package com.evbebex.guliguli;

import android.app.Application;
import android.content.Context;

import com.evbebex.guliguli.helper.CityManager;
import com.evbebex.guliguli.helper.DepotManager;
import com.evbebex.guliguli.helper.NationCache;
import com.evbebex.guliguli.network.ApiInitializer;

import io.android.library.Config;
import io.android.utils.AppManager;
import io.android.utils.common.ResHelper;
import io.android.utils.common.ToastHelper;
import io.facebook.FacebookHelper;
import io.line.LineLoginHelper;
import io.wechat.WeChatHelper;

/**
 * The application: sets up the framework, the network layer and the social SDKs, then loads the
 * depots, nations and regions that product tiles, the cart and the address form read.
 */
public class AppContext extends Application {

    /**
     * The app's ids on the LINE, WeChat and Facebook platforms; none are kept in these sources.
     * The Facebook SDK and LoginManager2 refuse an empty id, so those get a placeholder.
     */
    private static final String LINE_CHANNEL_ID = "0";
    private static final String WECHAT_APP_ID = "";
    private static final String FACEBOOK_APP_ID = "0";

    private static AppContext instance;

    public static AppContext getInstance() {
        return instance;
    }

    public static Context me() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ResHelper.init(this);
        ToastHelper.init(this);
        AppManager.init(this);
        Config.init(this);
        ApiInitializer.init(this);
        LineLoginHelper.initialize(LINE_CHANNEL_ID);
        WeChatHelper.register(this, WECHAT_APP_ID);
        FacebookHelper.initialize(this, FACEBOOK_APP_ID);
        DepotManager.getInstance().refresh();
        NationCache.getInstance().load();
        CityManager.getInstance().loadCities();
    }
}
