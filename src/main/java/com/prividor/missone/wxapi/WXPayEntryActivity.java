package com.prividor.missone.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.prividor.missone.bean.WeiXin;
import com.prividor.missone.global.Constant;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Where WeChat hands back the answer to a payment. It passes the answer on as a WeiXin event to the
 * screen that paid, then closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /** The app's WeiXin type for a payment; sign-in (1) and share (2) keep the SDK's numbers. */
    private static final int PAY = 3;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constant.WECHAT_APPID);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        int type = resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX ? PAY : resp.getType();
        EventBus.getDefault().post(new WeiXin(type, resp.errCode));
        finish();
    }
}
