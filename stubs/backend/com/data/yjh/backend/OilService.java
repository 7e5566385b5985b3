/*
 * Part of the backend stand-in (see BackendStandIn): the outside oil-payment service under "oil/"
 * (droplet balance of a phone, payment orders and its pages), which answers without the backend's
 * envelope and leaves every payment unpaid; plus the plain web pages and pictures under the
 * backend's base URL.
 */
package com.data.yjh.backend;

import com.data.yjh.backend.BackendStandIn.Call;
import com.data.yjh.backend.BackendStandIn.Raw;
import com.data.yjh.backend.Store.Rec;

import java.util.Base64;

import static com.data.yjh.backend.Store.now;

final class OilService {
    /** A 1×1 grey PNG served for every picture address. */
    private static final byte[] PLACEHOLDER = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGM4c+YMAATMAmU5mmUsAAAAAElFTkSuQmCC");

    private final Store store;

    OilService(Store store) {
        this.store = store;
    }

    void register(BackendStandIn server) {
        server.route("POST oil/merchant/query_user_drib", true, c -> {
            if (!signed(c)) {
                return Raw.json(Rec.of("status", 1001, "message", "签名错误", "data", null));
            }
            Rec user = store.userByPhone(c.s("phone"));
            if (user == null || !store.oilAuthorised.contains(c.s("phone"))) {
                return Raw.json(Rec.of("status", 1301, "message", "用户未授权", "data", null));
            }
            return Raw.json(Rec.of("status", 0, "message", "ok", "data", Rec.of("drib", String.valueOf((long) user.d("drib")))));
        });
        server.route("POST oil/api/ydpay/order/create", true, c -> {
            if (!signed(c)) {
                return Raw.json(Rec.of("status", 1001, "message", "签名错误", "data", null));
            }
            if (c.s("business_num").isEmpty() || c.i("amount") <= 0) {
                return Raw.json(Rec.of("status", 1002, "message", "订单参数错误", "data", null));
            }
            String orderId = store.number("O");
            store.oilOrders.add(Rec.of("order_id", orderId, "business_num", c.s("business_num"), "amount", c.i("amount"),
                    "ext", c.s("ext"), "return_url", c.s("return_url"), "status", "UNPAID", "createTime", now()));
            return Raw.json(Rec.of("status", 0, "message", "ok", "data", Rec.of("order_id", orderId)));
        });
        server.route("GET oil/merchant/verify", true, c -> {
            if (!c.s("mobile").isEmpty() && !store.oilAuthorised.contains(c.s("mobile"))) {
                store.oilAuthorised.add(c.s("mobile"));
            }
            return Raw.page("授权成功", "已授权商户查询您的油滴余额。");
        });
        server.route("GET oil/ydpay/entry", true, c -> Raw.page("油滴支付", "订单 " + c.s("order_id") + " 待支付。"));

        server.route("GET img/*", true, c -> new Raw("image/png", PLACEHOLDER));
        server.route("GET link/agreement", true, c -> Raw.page("会员开通协议", "开通会员即表示您同意本协议。"));
        server.route("GET link/about", true, c -> Raw.page("关于我们", "油友商城：购物、加油、赚油滴。"));
        server.route("GET task", true, c -> Raw.page("任务中心", "完善资料即可领取奖励。"));
        server.route("GET portal/home/index", true, c -> Raw.page("油友商城", "邀请您加入油友商城。"));
        server.route("GET portal/guoTong/payReturn", true, c -> Raw.page("支付结果", "请返回应用查看订单状态。"));
        server.route("GET portal/guoTong/authReturn", true, c -> Raw.page("授权结果", "请返回应用。"));
        server.route("POST portal/guoTong/notifyUrl", true, c -> Raw.page("success", ""));
    }

    /**
     * The service's requests carry the merchant, time, nonce and signature headers.
     */
    private static boolean signed(Call c) {
        for (String header : new String[]{"X-U", "X-T", "X-R", "X-S"}) {
            String value = c.header(header);
            if (value == null || value.isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
