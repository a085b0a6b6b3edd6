package com.prividor.missone.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.prividor.missone.R;
import com.prividor.missone.activity.PayScreenTestCase;
import com.prividor.missone.activity.ShopBuyActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WXPayEntryActivityTest extends PayScreenTestCase {

    @Test
    public void aCancelledWeChatPaymentReachesThePayingScreen() {
        ShopBuyActivity paying = openShopBuyWithAddress().get();
        pay(paying, R.id.lin2, R.id.lin_weixin);
        waitFor(() -> shop.state().table("orders").size() == 1);
        assertEquals("2", shop.state().table("orders").get(0).getAsJsonObject().get("payType").getAsString());

        // WeChat's answer, as WeChat sends it to the app's entry activity, with the token it marks it with.
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = paying.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        MMessageActV2.send(paying, args);
        Intent answer = shadowOf(paying).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        assertTrue(entry.isFinishing());
        waitFor(PayScreenTestCase::payFailedShows);
    }
}
