/*
 * Runs WeChat app payments through one shared instance. weChatPay registers the order's app id,
 * checks that WeChat is installed, sends a PayReq and keeps the listener. handleIntent passes
 * WeChat's answer to onResp, which gives it to that listener once and then forgets it. Errors
 * before sending go straight to the listener.
 */
package com.data.yjh.tools.pay.wechat;

import android.content.Context;
import android.content.Intent;

import com.data.yjh.entity.OrderMsgEntity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zaltatia.libs.core.framework.pay.listener.IPaySuccessListener;

/**
 * WeChat app pay: hands the order the server prepared (appId, partnerid, prepayid, nonceStr,
 * timestamp, paySign) to WeChat. WeChat reports the outcome to WXPayEntryActivity, which passes it
 * here, to the listener of the payment in progress.
 */
public class WeChatPayHelper implements IWXAPIEventHandler {
    private static WeChatPayHelper instance;

    private final IWXAPI api;
    /**
     * Set only while a sent payment awaits its answer; a second weChatPay before then replaces it,
     * and the earlier listener hears nothing.
     */
    private IPaySuccessListener listener;

    private WeChatPayHelper(Context context) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
    }

    public static synchronized WeChatPayHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WeChatPayHelper(context);
        }
        return instance;
    }

    public void weChatPay(OrderMsgEntity.OrderInfoBean order, IPaySuccessListener listener) {
        if (order == null) {
            listener.payFail("支付信息获取失败");
            return;
        }
        api.registerApp(order.getAppId());
        if (!api.isWXAppInstalled()) {
            listener.payFail("请先安装微信客户端");
            return;
        }
        PayReq req = new PayReq();
        req.appId = order.getAppId();
        req.partnerId = order.getPartnerid();
        req.prepayId = order.getPrepayid();
        req.nonceStr = order.getNonceStr();
        req.timeStamp = order.getTimestamp();
        // The fixed package value of WeChat app pay.
        req.packageValue = "Sign=WXPay";
        req.sign = order.getPaySign();
        // Stored before sendReq; a failed send clears it and reports the failure directly, so no
        // later answer reaches that listener.
        this.listener = listener;
        if (!api.sendReq(req)) {
            this.listener = null;
            listener.payFail("微信支付失败");
        }
    }

    /** The intent WeChat started WXPayEntryActivity with. */
    public void handleIntent(Intent intent) {
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        IPaySuccessListener payListener = listener;
        // Answers with no pending payment, or of another command type, are dropped; clearing the
        // field first means a repeated answer is reported at most once.
        if (payListener == null || resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        listener = null;
        // A user cancel is told apart; any other error code is reported as a plain failure.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            payListener.paySuccess("支付成功");
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            payListener.payFail("支付已取消");
        } else {
            payListener.payFail("支付失败");
        }
    }
}
