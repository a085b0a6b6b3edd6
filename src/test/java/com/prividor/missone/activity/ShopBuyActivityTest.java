package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.prividor.missone.R;

import org.junit.Test;

public class ShopBuyActivityTest extends PayScreenTestCase {

    @Test
    public void buyingOutrightMakesAnUnpaidBuyOrder() {
        ShopBuyActivity activity = openShopBuyWithAddress().get();
        assertEquals("珍珠耳环", text(activity, R.id.shopbuy_tv1));
        assertEquals("市场价:¥1200.00元", text(activity, R.id.shopbuy_tv2));
        assertEquals("¥10.00元", text(activity, R.id.shopbuy_tv3));
        assertEquals("天河路100号", text(activity, R.id.tv4));

        pay(activity, R.id.lin2, R.id.lin_zhifubao);
        waitFor(PayScreenTestCase::payFailedShows);
        JsonObject order = shop.state().table("orders").get(0).getAsJsonObject();
        assertEquals("2", order.get("type").getAsString());
        assertEquals("1", order.get("orderStatus").getAsString());
        assertEquals("990.00", order.get("realPay").getAsString());
        assertEquals(9, shop.state().find("goods", "goodsInfoId", "3").get("goodsStock").getAsInt());
    }
}
