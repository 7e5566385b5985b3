/*
 * Stand-in for the Alipay app-pay SDK (com.alipay.sdk.app.PayTask), which no registry here serves;
 * its payment service cannot run here. Every payment is answered as the user cancelling it in
 * Alipay (resultStatus 6001), so nothing is ever paid. Only test code may set answerPaid, to have
 * the payments answered as paid (9000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Answer payments as paid instead of cancelled; false unless a test sets it. */
    public static volatile boolean answerPaid;

    public PayTask(Activity activity) {
    }

    /** Pays the server-signed order string; blocks like the SDK, so it is called off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", answerPaid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", answerPaid ? "" : "用户取消");
        return result;
    }
}
