package com.data.yjh.tools.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.zaltatia.libs.core.framework.pay.listener.IPaySuccessListener;

import java.util.Map;

/**
 * Alipay app pay: hands the order string the server signed (payDto) to the Alipay SDK off the main
 * thread and reports its answer to the listener on the main thread.
 */
public class AliPayHelper {
    private static AliPayHelper instance;

    public static synchronized AliPayHelper getInstance() {
        if (instance == null) {
            instance = new AliPayHelper();
        }
        return instance;
    }

    public void aliPay(Activity activity, String orderInfo, IPaySuccessListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            String status = result.get("resultStatus");
            mainHandler.post(() -> {
                // 9000 paid, 8000 still being confirmed by Alipay, 6001 cancelled by the user
                if ("9000".equals(status)) {
                    listener.paySuccess("支付成功");
                } else if ("8000".equals(status)) {
                    listener.payFail("支付结果确认中");
                } else if ("6001".equals(status)) {
                    listener.payFail("支付已取消");
                } else {
                    listener.payFail("支付失败");
                }
            });
        }).start();
    }
}
