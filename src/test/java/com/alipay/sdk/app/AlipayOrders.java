package com.alipay.sdk.app;

import java.util.List;

/** What the tests read of the Alipay stand-in: the order strings that the app handed to payV2, oldest first. */
public class AlipayOrders {
    public static List<String> handed() {
        return PayTask.orders;
    }
}
