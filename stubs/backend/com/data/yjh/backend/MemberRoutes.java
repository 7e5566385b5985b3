/*
 * Part of the backend stand-in (see BackendStandIn): the fixed configurations (banks, member
 * levels, sign tiers' neighbours, reasons, packages, games), VIP membership orders, mini cards,
 * game accounts, advert codes and the unicom channel (salesmen and their applications).
 */
package com.data.yjh.backend;

import com.data.yjh.backend.Store.Rec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.data.yjh.backend.Store.find;
import static com.data.yjh.backend.Store.mine;
import static com.data.yjh.backend.Store.now;
import static com.data.yjh.backend.Store.own;
import static com.data.yjh.backend.Store.page;
import static com.data.yjh.backend.Store.refuse;
import static com.data.yjh.backend.Store.where;

final class MemberRoutes {
    private static final double MINI_CARD_PRICE = 9.9;
    /** The price of one place of an advert code (990 oil droplets). */
    private static final double ADVERT_PLACE_PRICE = 9.9;

    private final Store store;
    private final List<Rec> levels = new ArrayList<>();
    private final List<Rec> games = new ArrayList<>();
    private final List<Rec> packages = new ArrayList<>();

    MemberRoutes(Store store) {
        this.store = store;
        levels.add(level(5, "MINI", MINI_CARD_PRICE, 19.9, 990));
        levels.add(level(1, "SMART", 99.0, 199.0, 9900));
        levels.add(level(4, "PLUS", 299.0, 599.0, 29900));
        games.add(Rec.of("id", 1, "name", "王者荣耀", "advertName", "", "advertStatus", "", "stock", 0, "useNumber", 0));
        games.add(Rec.of("id", 2, "name", "和平精英", "advertName", "", "advertStatus", "", "stock", 0, "useNumber", 0));
        packages.add(Rec.of("id", 1, "name", "畅享套餐 59元", "point", 59.0, "createTime", now()));
        packages.add(Rec.of("id", 2, "name", "畅享套餐 99元", "point", 99.0, "createTime", now()));
        Rec seller = store.userByPhone("13900000001");
        seller.put("identity", "UNICOM_ALL");
        Rec sellerSalesman = salesman(seller, 0, "王主管", "440300199001011234", seller.s("phone"), "SUP_AGREE");
        store.salesmen.add(sellerSalesman);
        store.unicomUsers.add(application(seller, sellerSalesman, "赵先生", "13612345678", packages.get(1), "USE",
                Store.day(System.currentTimeMillis() - 86400000L) + " 10:00:00"));
        store.asset(seller, "WING", 30.0, 1, "联通套餐佣金");
        store.advertCodes.add(Rec.of("id", store.id(), "memberId", seller.i("id"), "name", "油友推广", "advertName", "油友推广",
                "advertStatus", "ENABLE", "stock", 100, "useNumber", 12));
    }

    /**
     * A unicom salesman; supUnId is the id of the salesman above (0 for a main channel), who
     * approves the application (status CREATE → SUP_AGREE or SUP_REFUSE).
     */
    private Rec salesman(Rec user, int supUnId, String name, String card, String phone, String status) {
        return Rec.of("id", store.id(), "memberId", user.i("id"), "supUnId", supUnId, "name", name, "card", card, "phone", phone,
                "newPhone", "", "packageName", "", "status", status, "adminStatus", "ENABLE", "totalNum", 0, "totalResults", 0.0,
                "createTime", now(), "modifyTime", now());
    }

    /**
     * A new line applied for by a salesman: INITIATE, then RECEIVE once the user takes the card and
     * USE once it is in use; point is the package's money.
     */
    private Rec application(Rec user, Rec salesman, String name, String newPhone, Rec offer, String status, String createTime) {
        return Rec.of("id", store.id(), "memberId", user.i("id"), "supUnId", salesman.i("id"), "name", name, "card", "", "phone", "",
                "newPhone", newPhone, "packageName", offer.s("name"), "point", offer.d("point"), "status", status,
                "totalNum", 0, "totalResults", 0.0, "createTime", createTime, "modifyTime", createTime);
    }

    /**
     * The applications of the given salesmen made between the two times ("yyyy-MM-dd HH:mm:ss",
     * an end of "… 24:00:00" taking in the whole day).
     */
    private List<Rec> applications(List<Rec> salesmen, String startTime, String endTime) {
        return where(store.unicomUsers, u -> find(salesmen, "id", u.i("supUnId")) != null
                && u.s("createTime").compareTo(startTime) >= 0 && u.s("createTime").compareTo(endTime) < 0);
    }

    private static double points(List<Rec> applications) {
        return Store.cents(applications.stream().mapToDouble(u -> u.d("point")).sum());
    }

    private Rec level(int memberLevel, String name, double price, double originPrice, int giveDrib) {
        return Rec.of("id", memberLevel, "memberLevel", memberLevel, "name", name, "buyPrice", price, "originPrice", originPrice,
                "subMoney", price, "giveVoil", giveDrib, "giveCoupon", giveDrib / 10, "img", store.img("vip" + memberLevel));
    }

    void register(BackendStandIn server) {
        // configurations
        server.route("GET portal/app/getBankList", c -> Arrays.asList(bank("工商银行", "#C7000B"), bank("建设银行", "#0066B3"),
                bank("招商银行", "#D7000F")));
        server.route("GET portal/config/general", c -> Rec.of("withdrawRatio", 0.7));
        server.route("GET portal/config/member", c -> {
            List<Rec> priced = new ArrayList<>();
            for (Rec level : levels) {
                Rec copy = new Rec();
                copy.putAll(level);
                copy.put("subMoney", price(c.user, level));
                priced.add(copy);
            }
            return priced;
        });
        server.route("GET portal/omsMemberOrder/payMoneyMember", c -> level(c.i("attainLevel")).d("buyPrice"));
        server.route("GET portal/umsUserTask/getShareImg", c -> Arrays.asList(Rec.of("img", store.img("share1")),
                Rec.of("img", store.img("share2"))));
        server.route("GET portal/config/getAdvertConfig", c -> Arrays.asList(100, 200, 500));
        server.route("GET portal/returnApply/listReason", c -> Arrays.asList(Rec.of("id", 1, "name", "商品质量问题"),
                Rec.of("id", 2, "name", "收到商品与描述不符"), Rec.of("id", 3, "name", "不想要了"), Rec.of("id", 4, "name", "其他")));
        server.route("POST portal/unicom/getPackage", c -> packages);
        server.route("GET portal/game/getGameRouteList", c -> page(games, c));

        // VIP membership
        server.route("GET portal/omsMemberOrder/create", c -> {
            Rec level = level(c.i("attainLevel"));
            Rec user = c.user;
            String orderNo = store.number("M");
            Rec order = Rec.of("id", store.id(), "memberId", user.i("id"), "orderNo", orderNo, "payMoney", price(user, level),
                    "payType", c.s("payType"), "orderStatus", "WAIT", "createTime", now(), "paymentTime", "", "returnSuccessTime", "",
                    "giveDrib", level.i("giveVoil"), "attainLevel", level.i("memberLevel"), "fromLevel", user.i("memberLevel"));
            store.vipOrders.add(0, order);
            store.pending(orderNo, user, order.s("payType"), Math.round(order.d("payMoney") * 100), () -> {
                order.put("orderStatus", "SUCCEED");
                order.put("paymentTime", now());
                user.put("memberLevel", order.i("attainLevel"));
                store.asset(user, "DRIB", order.i("giveDrib"), 1, "会员开通赠送");
            });
            Rec msg = payment(orderNo, c.i("payMode") == 1 ? "WEIXINAPP" : c.i("payMode") == 2 ? "ALIPAY" : "DRIB", order.d("payMoney"));
            msg.put("memberOrder", Rec.of("orderNo", orderNo, "payAmount", order.d("payMoney")));
            return msg;
        });
        server.route("GET portal/omsMemberOrder/getList", c -> page(mine(store.vipOrders, c.user), c));
        server.route("GET portal/omsMemberOrder/getMemOrderDetail", c -> vipOrder(c.user, c.s("orderNo")));
        server.route("GET portal/sso/cancelMember", c -> cancellable(own(store.vipOrders, c.user, c.i("id"), "订单不存在")));
        server.route("GET portal/omsMemberOrder/createReturnApply", c -> {
            Rec order = vipOrder(c.user, c.s("orderNo"));
            cancellable(order);
            Rec user = c.user;
            Runnable refund = () -> {
                order.put("orderStatus", "REFUNDED");
                order.put("returnSuccessTime", now());
                user.put("memberLevel", order.i("fromLevel"));
                if ("DRIB".equals(order.s("payType"))) {
                    store.asset(user, "DRIB", Math.round(order.d("payMoney") * 100), 1, "会员退款");
                }
            };
            String businessNo = store.number("T");
            // a cash order is refunded once the gift droplets are paid back at the oil service
            if ("CASH".equals(order.s("payType"))) {
                store.pending(businessNo, user, "DRIB", order.i("giveDrib"), refund);
            } else {
                refund.run();
            }
            return businessNo;
        });

        // mini cards
        server.route("POST portal/game/pay", c -> {
            int number = c.i("number");
            if (number <= 0) {
                throw refuse("请选择购买数量");
            }
            Rec buyer = c.user;
            Rec receiver = c.i("sendUserId") > 0 ? store.users.get(c.i("sendUserId")) : null;
            String payNo = store.number("G");
            store.pending(payNo, buyer, c.s("payType"), Math.round(number * MINI_CARD_PRICE * 100), () -> {
                for (int i = 0; i < number; i++) {
                    Rec card = store.miniCard(buyer);
                    if (receiver != null) {
                        card.put("status", "3");
                        card.put("sendId", receiver.i("id"));
                        card.put("sendName", receiver.s("nickName"));
                        card.put("sendPhone", receiver.s("phone"));
                    }
                    store.miniCards.add(0, card);
                }
            });
            return payment(payNo, c.s("payType"), number * MINI_CARD_PRICE);
        });
        server.route("GET portal/game/getRecordList", c -> {
            List<Rec> own = where(store.miniCards, r -> r.i("buyerId") == c.user.i("id"));
            List<Rec> shown = where(own, r -> r.s("status").equals(c.s("status"))
                    && (r.s("conversionCode").contains(c.s("code")) || r.s("userPhone").contains(c.s("code"))));
            return Rec.of("notUsed", count(own, "1"), "used", count(own, "2"), "send", count(own, "3"), "commonPage", page(shown, c));
        });
        server.route("POST portal/game/receive", c -> {
            Rec card = find(store.miniCards, "conversionCode", c.s("code"));
            if (card == null || !card.s("status").equals("1")) {
                throw refuse("兑换码无效或已被使用");
            }
            card.put("status", "2");
            card.put("userNickName", c.user.s("nickName"));
            card.put("userPhone", c.user.s("phone"));
            card.put("activationTime", now());
            card.put("receiveTime", now());
            if (c.user.i("memberLevel") == 0) {
                c.user.put("memberLevel", 5);
            }
            return true;
        });
        server.route("GET portal/game/delete", c -> {
            Rec card = find(where(store.miniCards, r -> r.i("buyerId") == c.user.i("id")), "id", c.s("id"));
            if (card == null) {
                throw refuse("记录不存在");
            }
            return store.miniCards.remove(card);
        });

        // game accounts
        server.route("GET portal/game/getGameList", c -> mine(store.gameAccounts, c.user));
        server.route("POST portal/game/addGameAccount", c -> {
            Rec game = find(games, "id", c.i("gameId"));
            if (game == null || c.s("gameAccount").isEmpty()) {
                throw refuse("请选择游戏并输入账号");
            }
            if (!where(mine(store.gameAccounts, c.user), a -> a.s("gameAccount").equals(c.s("gameAccount"))
                    && a.s("gameName").equals(game.s("name"))).isEmpty()) {
                throw refuse("该账号已绑定");
            }
            store.gameAccounts.add(Rec.of("memberId", c.user.i("id"), "gameName", game.s("name"), "gameAccount", c.s("gameAccount"),
                    "gameImg", store.img("game" + game.i("id"))));
            return true;
        });

        // advert codes
        server.route("POST portal/advertCode/getList", c -> page(mine(store.advertCodes, c.user), c));
        server.route("POST portal/advertCode/pay", c -> {
            int number = c.i("number");
            if (number <= 0 || c.s("name").isEmpty()) {
                throw refuse("请输入广告语并选择名额");
            }
            Rec user = c.user;
            String payNo = store.number("AD");
            store.pending(payNo, user, c.s("payType"), Math.round(number * ADVERT_PLACE_PRICE * 100), () -> store.advertCodes.add(0, Rec.of("id", store.id(), "memberId", user.i("id"),
                    "name", c.s("name"), "advertName", c.s("name"), "advertStatus", "ENABLE", "stock", number, "useNumber", 0)));
            return payment(payNo, c.s("payType"), number * ADVERT_PLACE_PRICE);
        });
        server.route("POST portal/advertCode/add", c -> {
            Rec code = own(store.advertCodes, c.user, c.i("id"), "广告码不存在");
            int number = c.i("number");
            if (number <= 0) {
                throw refuse("请选择名额");
            }
            String payNo = store.number("AD");
            store.pending(payNo, c.user, c.s("payType"), Math.round(number * ADVERT_PLACE_PRICE * 100),
                    () -> code.put("stock", code.i("stock") + number));
            return payment(payNo, c.s("payType"), number * ADVERT_PLACE_PRICE);
        });
        server.route("POST portal/advertCode/update", c -> {
            Rec code = own(store.advertCodes, c.user, c.i("id"), "广告码不存在");
            if (!c.s("status").isEmpty()) {
                code.put("advertStatus", c.s("status"));
            }
            if (!c.s("name").isEmpty()) {
                code.put("advertName", c.s("name"));
                code.put("name", c.s("name"));
            }
            return true;
        });
        server.route("POST portal/advertCode/stop", c -> store.advertCodes.remove(own(store.advertCodes, c.user, c.i("id"), "广告码不存在")));

        // unicom channel
        server.route("GET portal/unicom/getSalesman", c -> find(store.salesmen, "memberId", c.user.i("id")));
        server.route("POST portal/unicom/registerSalesman", c -> {
            if (find(store.salesmen, "memberId", c.user.i("id")) != null) {
                throw refuse("您已提交过申请");
            }
            if (c.s("card").length() < 8 || c.s("name").isEmpty()) {
                throw refuse("请输入正确的姓名和身份证号");
            }
            store.checkCode(c.s("phone"), c.s("code"));
            Rec superior = find(store.salesmen, "memberId", c.user.i("superiorId"));
            store.salesmen.add(salesman(c.user, superior == null ? 0 : superior.i("id"), c.s("name"), c.s("card"), c.s("phone"), "CREATE"));
            return true;
        });
        server.route("GET portal/unicom/chaildSalesman", c -> {
            List<Rec> team = where(store.salesmen, s -> s.i("supUnId") == salesman(c.user).i("id"));
            for (Rec child : team) {
                List<Rec> own = applications(Arrays.asList(child), "", "9");
                child.put("totalNum", own.size());
                child.put("totalResults", points(own));
            }
            return page(team, c);
        });
        server.route("POST portal/unicom/parentAudit", c -> {
            Rec child = find(where(store.salesmen, s -> s.i("supUnId") == salesman(c.user).i("id")), "id", c.i("id"));
            if (child == null) {
                throw refuse("申请不存在");
            }
            child.put("status", c.s("status"));
            child.put("modifyTime", now());
            return true;
        });
        server.route("POST portal/unicom/add", c -> {
            Rec salesman = salesman(c.user);
            if (!"SUP_AGREE".equals(salesman.s("status"))) {
                throw refuse("渠道认证审核中，请耐心等待");
            }
            Rec offer = find(packages, "id", c.i("packageId"));
            if (offer == null || c.s("name").isEmpty() || !c.s("newPhone").matches("1\\d{10}")) {
                throw refuse("请填写姓名、正确的手机号并选择套餐");
            }
            store.unicomUsers.add(0, application(c.user, salesman, c.s("name"), c.s("newPhone"), offer, "INITIATE", now()));
            return true;
        });
        server.route("POST portal/unicom/getList", c -> page(where(mine(store.unicomUsers, c.user),
                u -> (c.s("status").isEmpty() || u.s("status").equals(c.s("status")))
                        && (u.s("name").contains(c.s("keyword")) || u.s("newPhone").contains(c.s("keyword")))), c));
        server.route("GET portal/unicom/cancel", c -> {
            Rec application = own(store.unicomUsers, c.user, c.i("id"), "申请不存在");
            if (!"INITIATE".equals(application.s("status"))) {
                throw refuse("该申请已受理，不能取消");
            }
            store.unicomUsers.remove(application);
            return "取消成功";
        });
        // The main channel's results: the lines its own salesman and its team applied for in the
        // time range, granted (all), received (RECEIVE or USE) and in use (USE, settled).
        server.route("POST portal/unicom/getUnicomResult", c -> {
            Rec own = salesman(c.user);
            List<Rec> team = where(store.salesmen, s -> s == own || s.i("supUnId") == own.i("id"));
            List<Rec> lines = applications(team, c.s("startTime"), c.s("endTime"));
            List<Rec> received = where(lines, u -> !"INITIATE".equals(u.s("status")));
            List<Rec> used = where(lines, u -> "USE".equals(u.s("status")));
            List<Rec> rows = new ArrayList<>();
            for (Rec line : lines) {
                rows.add(Rec.of("productName", line.s("packageName"), "payTime", line.s("createTime"),
                        "subChannelName", find(team, "id", line.i("supUnId")).s("name"), "orderMoney", line.d("point"),
                        "userPhone", line.s("newPhone"), "cost", "USE".equals(line.s("status")) ? line.d("point") : 0.0));
            }
            return Rec.of("unicomResult", Rec.of("settlementSumPayMoney", points(used), "grantSumMoney", points(lines),
                    "receiveSumMoney", points(received), "useSumMoney", points(used)), "page", page(rows, c));
        });
        // A sub-channel's own lines: all of them, and those in the time range.
        server.route("GET portal/unicom/getChildResults", c -> {
            List<Rec> own = Arrays.asList(salesman(c.user));
            List<Rec> all = applications(own, "", "9");
            List<Rec> range = applications(own, c.s("startTime"), c.s("endTime"));
            return Rec.of("num", range.size(), "results", points(range), "totalNum", all.size(), "totalResults", points(all));
        });
    }

    private Rec level(int memberLevel) {
        Rec level = find(levels, "memberLevel", memberLevel);
        if (level == null) {
            throw refuse("会员等级不存在");
        }
        return level;
    }

    /**
     * What the member pays for a level: a SMART member pays the difference up to PLUS.
     */
    private double price(Rec user, Rec level) {
        if (user.i("memberLevel") == 1 && level.i("memberLevel") == 4) {
            return Store.cents(level.d("buyPrice") - level(1).d("buyPrice"));
        }
        return level.d("buyPrice");
    }

    private Rec bank(String name, String color) {
        return Rec.of("name", name, "color", color, "headImg", store.img("bank-" + color.substring(1)), "updateStatus", 0,
                "downloadAddress", "", "versionNumber", "", "updateContent", "");
    }

    private Rec vipOrder(Rec user, String orderNo) {
        Rec order = find(mine(store.vipOrders, user), "orderNo", orderNo);
        if (order == null) {
            throw refuse("订单不存在");
        }
        return order;
    }

    /**
     * A membership can be cancelled within seven days of its payment.
     */
    private static boolean cancellable(Rec order) {
        if (!"SUCCEED".equals(order.s("orderStatus"))) {
            throw refuse("该订单不能取消");
        }
        try {
            long paid = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(order.s("paymentTime")).getTime();
            if (System.currentTimeMillis() - paid > 7 * 86400000L) {
                throw refuse("会员开通已超过7天，无法取消");
            }
        } catch (java.text.ParseException e) {
            throw refuse("该订单不能取消");
        }
        return true;
    }

    private Rec salesman(Rec user) {
        Rec salesman = find(store.salesmen, "memberId", user.i("id"));
        if (salesman == null) {
            throw refuse("您暂未开通主渠道或子渠道");
        }
        return salesman;
    }

    private static int count(List<Rec> cards, String status) {
        return where(cards, r -> r.s("status").equals(status)).size();
    }

    /**
     * The data to start a payment at an outside service: WeChat (WEIXINAPP) or Alipay, or for oil
     * droplets (DRIB) the number and amount to pay at the oil service. None of them is paid here.
     */
    private static Rec payment(String payNo, String payType, double amount) {
        // WeChat Pay's app SDK checks paySign against the merchant's key, and it only accepts a
        // prepayid issued by WeChat's own order API. This record has a fixed appId and partnerid,
        // the word "unsigned" as its sign, and the local payNo as its prepayid and nonceStr, so
        // the real WeChat Pay would refuse it and the app cannot finish a WeChat payment from this
        // answer.
        Rec wx = Rec.of("appId", "wx-stand-in", "partnerid", "1000000000", "prepayid", payNo, "nonceStr", payNo,
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "paySign", "unsigned", "payAmount", amount,
                "orderNo", payNo, "paymentNo", payNo);
        Rec msg = Rec.of("payNo", payNo, "dirbNo", payNo, "orderMoney", (int) Math.round(amount * 100), "payMoney", (int) Math.round(amount * 100),
                "paymoney", String.valueOf(amount), "sumTwoMoney", amount);
        if ("WEIXINAPP".equals(payType)) {
            msg.putAll(wx);
            msg.put("wxPay", wx);
            msg.put("weixinPayDto", wx);
        } else if (!"DRIB".equals(payType)) {
            // The Alipay app SDK expects a full order string signed by the merchant, with fields
            // such as method, biz_content, sign_type and sign. These strings carry only app_id and
            // out_trade_no and no sign, so the real Alipay would reject them.
            msg.put("payDto", "app_id=stand-in&out_trade_no=" + payNo);
            msg.put("aliPayDto", "app_id=stand-in&out_trade_no=" + payNo);
        }
        return msg;
    }
}
