package com.evbebex.guliguli.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.async.callback.UiCallback;
import io.wechat.WeChatHelper;

/**
 * WeChat opens this activity with its answer to a login or share request. The answer goes to
 * the listener WeChatHelper keeps: the login code (or nothing for a share) on success, complete on
 * a cancel, an error otherwise.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatHelper.api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        UiCallback listener = WeChatHelper.getListener();
        if (listener == null) return;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            listener.onSuccess(resp instanceof SendAuth.Resp ? ((SendAuth.Resp) resp).code : null);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.onComplete();
        } else {
            listener.onError(new RuntimeException(resp.errStr));
        }
    }
}
