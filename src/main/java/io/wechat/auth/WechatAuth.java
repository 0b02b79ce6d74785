/*
 * Holds one shared IWXAPI in a lazily created singleton and sends an authorization request through
 * it. setApi must be called before login, and again after release clears the api.
 */
package io.wechat.auth;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WechatAuth {

    private IWXAPI api;

    private WechatAuth() {
    }

    public static WechatAuth getInstance() {
        return SingletonHolder.instance;
    }

    public WechatAuth setApi(IWXAPI api) {
        this.api = api;
        return this;
    }

    /**
     * Returns true whatever sendReq reports.
     */
    public boolean login() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
        return true;
    }

    public void release() {
        api = null;
    }

    public static class SingletonHolder {
        static WechatAuth instance = new WechatAuth();
    }
}
