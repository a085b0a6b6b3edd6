package com.alipay.sdk.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Alipay's PayTask (com.alipay.sdk.app.PayTask of the Alipay SDK, which no registry
 * serves). Payment is not rebuilt: there is no Alipay here, so payV2 pays nothing and answers that
 * the payer left the cashier without paying (resultStatus "6001"). Only code in this package, which
 * the app does not have and a test may, can make it answer paid ("9000") or read the order strings
 * it was handed.
 */
public class PayTask {
    static String resultStatus = "6001";
    static final List<String> orders = Collections.synchronizedList(new ArrayList<String>());

    public PayTask(Activity activity) {
    }

    /** Answers resultStatus, result and memo, as the app's PayResult reads them. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        orders.add(orderInfo);
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", resultStatus);
        answer.put("result", "");
        answer.put("memo", "9000".equals(resultStatus) ? "" : "用户中途取消");
        return answer;
    }
}
