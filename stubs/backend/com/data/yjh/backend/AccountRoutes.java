/*
 * Part of the backend stand-in (see BackendStandIn): sign-in by SMS code and the session, the
 * user's profile and tasks, daily sign-in, invitations, the wallet and oil droplets, withdrawal
 * accounts, real-name records, messages and uploads.
 */
package com.data.yjh.backend;

import com.data.yjh.backend.BackendStandIn.Raw;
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

final class AccountRoutes {
    private static final int[][] SIGN_TIERS = {{2, 5}, {4, 10}, {6, 15}, {7, 20}};
    private static final double WITHDRAW_RATIO = 0.7;

    private final Store store;

    AccountRoutes(Store store) {
        this.store = store;
    }

    void register(BackendStandIn server) {
        // sign-in and session
        server.route("GET portal/sso/getAuthCode", true, c -> {
            if (!c.s("telephone").matches("1\\d{10}")) {
                throw refuse("请输入正确的手机号码");
            }
            store.codes.put(c.s("telephone"), String.format("%06d", store.random.nextInt(1000000)));
            return true;
        });
        server.route("GET portal/appLogin/loginByPhone", true, c -> {
            store.checkCode(c.s("phone"), c.s("code"));
            Rec user = store.userByPhone(c.s("phone"));
            return login(user == null ? store.newUser(c.s("phone")) : user, null);
        });
        server.route("GET portal/appLogin/oneClickLogin", true, c -> {
            throw refuse("一键登录暂不可用，请使用验证码登录");
        });
        server.route("POST portal/appLogin/loginByWx", true, c -> {
            String wechat = c.s("unionid").isEmpty() ? c.s("openid").isEmpty() ? c.s("uid") : c.s("openid") : c.s("unionid");
            if (wechat.isEmpty()) {
                throw refuse("微信授权失败");
            }
            Rec user = find(new ArrayList<>(store.users.values()), "wechat", wechat);
            if (user == null) {
                user = store.newUser("");
                user.put("wechat", wechat);
                user.put("nickName", c.s("name").isEmpty() ? user.s("nickName") : c.s("name"));
            }
            return login(user, null);
        });
        server.route("GET portal/appLogin/wxbindPhone", c -> {
            store.checkCode(c.s("phone"), c.s("code"));
            Rec owner = store.userByPhone(c.s("phone"));
            if (owner != null && owner != c.user) {
                owner.put("wechat", c.user.s("wechat"));
                store.users.remove(c.user.i("id"));
                return login(owner, null);
            }
            c.user.put("phone", c.s("phone"));
            c.user.put("username", c.s("phone"));
            return login(c.user, c.token());
        });
        server.route("GET portal/small/bindArea", c -> {
            c.user.put("area", c.s("area"));
            return true;
        });
        server.route("GET portal/appLogin/bindLogin", c -> {
            Rec superior = store.users.get(c.i("superiorId"));
            if (superior == null || superior == c.user) {
                throw refuse("邀请人不存在");
            }
            c.user.put("superiorId", superior.i("id"));
            return login(c.user, c.token());
        });

        // profile and tasks
        server.route("GET portal/app/getByToken", c -> {
            Rec info = store.userInfo(c.user);
            info.put("umsMember", store.userInfo(c.user));
            return info;
        });
        server.route("POST portal/sso/personal", c -> store.userInfo(c.user));
        server.route("GET portal/memberAsset/memberAsset", c -> store.userInfo(c.user));
        server.route("GET portal/small/getByPhone", c -> {
            Rec user = store.userByPhone(c.s("phone"));
            if (user == null || c.s("phone").isEmpty()) {
                throw refuse("该手机号未注册");
            }
            return store.userInfo(user);
        });
        server.route("POST portal/memberInfo/update", c -> {
            for (String key : new String[]{"headImg", "birthday", "name", "personalizedSignature"}) {
                if (!c.s(key).isEmpty()) {
                    c.user.put(key, c.s(key));
                }
            }
            c.user.put("modifyTime", now());
            return true;
        });
        server.route("POST portal/umsUserTask/perfecByApp", c -> {
            if (c.user.i("perfect") != 0) {
                throw refuse("资料已完善");
            }
            store.checkCode(c.s("phone"), c.s("code"));
            c.user.put("perfect", 1);
            c.user.put("name", c.s("name"));
            if (c.user.i("memberLevel") == 0) {
                c.user.put("memberLevel", 5);
            }
            if (c.user.s("umsAdvertCode").isEmpty()) {
                return 1;
            }
            store.asset(c.user, "DRIB", 990, 1, "完善资料奖励");
            return 2;
        });
        server.route("GET portal/memberInfo/sign", c -> {
            long now = System.currentTimeMillis();
            long last = ((Number) c.user.get("signTimestamp")).longValue();
            if (Store.day(last).equals(Store.day(now))) {
                throw refuse("今天已经签到过了");
            }
            int days = Store.day(last).equals(Store.day(now - 86400000L)) ? c.user.i("signDays") + 1 : 1;
            int reward = SIGN_TIERS[SIGN_TIERS.length - 1][1];
            for (int[] tier : SIGN_TIERS) {
                if (days <= tier[0]) {
                    reward = tier[1];
                    break;
                }
            }
            c.user.put("signDays", days);
            c.user.put("maxSignDays", Math.max(days, c.user.i("maxSignDays")));
            c.user.put("signTimestamp", now);
            c.user.put("signTime", now());
            store.asset(c.user, "COUPON", reward, 1, "签到奖励");
            return Rec.of("giveCouPon", reward);
        });
        server.route("GET portal/config/signs", c -> {
            List<Rec> tiers = new ArrayList<>();
            for (int i = 0; i < SIGN_TIERS.length; i++) {
                tiers.add(Rec.of("id", i + 1, "signLevel", i + 1, "levelDays", SIGN_TIERS[i][0], "giveCoupon", SIGN_TIERS[i][1],
                        "signRatio", 0, "status", "ENABLE", "createTime", "2024-01-01 00:00:00", "modifyTime", "2024-01-01 00:00:00"));
            }
            return tiers;
        });
        server.route("GET portal/memberInfo/inviteList", c -> {
            int level = c.i("memberLevel");
            int of = level == -1 || level == 1 ? c.user.i("id") : level;
            List<Rec> rows = new ArrayList<>();
            for (Rec invitee : where(new ArrayList<>(store.users.values()), u -> u.i("superiorId") == of && (level != 1 || u.i("memberLevel") > 0))) {
                int id = invitee.i("id");
                rows.add(Rec.of("memberId", id, "headImg", invitee.s("headImg"), "nickName", invitee.s("nickName"),
                        "inviteTime", invitee.s("createTime"), "memberLevel", invitee.i("memberLevel"),
                        "inviteNum", where(new ArrayList<>(store.users.values()), u -> u.i("superiorId") == id).size()));
            }
            return page(rows, c);
        });

        // wallet and oil droplets
        server.route("GET portal/assetDetail/myWallet", c -> Rec.of("balance", c.user.d("balance"), "auditing", c.user.d("auditing"),
                "list", page(records(c.user, "BALANCE", c.i("add")), c)));
        server.route("GET portal/assetDetail/statistics", c -> page(records(c.user, c.s("assetType"), c.i("add")), c));
        server.route("GET portal/memberAsset/predictAssetDetail", c -> {
            List<Rec> income = records(c.user, c.s("assetType"), 1);
            double member = sum(income, "会员"), refuel = sum(income, "加油"), shop = sum(income, "购物"), all = sum(income, "");
            return Rec.of("allEarnings", all, "memberEarnings", member, "refuelEarnings", refuel, "shopEarnings", shop,
                    "otherEarnings", Store.cents(all - member - refuel - shop));
        });
        server.route("GET portal/memberAsset/predictShareRecords", c -> page("EXPECT".equals(c.s("shareStatus"))
                ? store.expected(c.user, c.s("assetType")) : records(c.user, c.s("assetType"), 1), c));
        server.route("GET portal/assetDetail/createWithdraw", c -> {
            int amount = c.i("amount");
            if (amount <= 0 || amount % 10 != 0) {
                throw refuse("亲，提现金额为10的整数倍");
            }
            if (amount > c.user.d("balance")) {
                throw refuse("亲，已超出可提现金额");
            }
            if (amount > 10000) {
                throw refuse("亲，单笔不能超过10000");
            }
            Rec account = own(store.accounts, c.user, c.i("wId"), "请选择提现账户");
            store.asset(c.user, "BALANCE", amount, 0, "提现");
            c.user.put("auditing", Store.cents(c.user.d("auditing") + amount));
            store.withdraws.add(0, Rec.of("id", store.id(), "memberId", c.user.i("id"), "amount", (double) amount,
                    "actualAmount", Store.cents(amount * WITHDRAW_RATIO), "status", "AUDITING", "createTime", now(), "type", account.i("type"),
                    "name", account.i("type") == 1 ? "支付宝" : account.s("bankAbbreviation"), "subname", account.s("name"),
                    "umsAdvertCode", ""));
            return true;
        });
        server.route("GET portal/assetDetail/withdrawOrderPage", c -> page(mine(store.withdraws, c.user), c));
        server.route("GET portal/assetDetail/rechargeDrib", c -> {
            double amount = c.d("amount");
            if (amount <= 0) {
                throw refuse("请输入充值金额");
            }
            Rec user = c.user;
            Rec recharge = Rec.of("id", store.id(), "memberId", user.i("id"), "amount", amount, "actualAmount", amount * 100,
                    "status", "WAIT", "createTime", now(), "type", 0, "name", "油滴充值", "subname", "", "umsAdvertCode", "");
            store.recharges.add(0, recharge);
            String payNo = store.number("R");
            store.pendingPayments.put(payNo, () -> {
                recharge.put("status", "SUCCEED");
                store.asset(user, "DRIB", amount * 100, 1, "油滴充值");
            });
            return payNo;
        });
        server.route("GET portal/assetDetail/rechargeDribList", c -> page(mine(store.recharges, c.user), c));
        server.route("GET portal/assetDetail/createGiveDribOrder", c -> {
            Rec receiver = store.users.get(c.i("receiveMemberId"));
            if (receiver == null || !receiver.s("phone").equals(c.s("receivePhone")) || receiver == c.user) {
                throw refuse("受赠用户不存在");
            }
            double amount = c.d("amount");
            if (amount <= 0 || amount > c.user.d("drib")) {
                throw refuse("油滴余额不足");
            }
            store.asset(c.user, "DRIB", amount, 0, "转赠给" + receiver.s("nickName"));
            store.asset(receiver, "DRIB", amount, 1, c.user.s("nickName") + "转赠");
            return store.number("Z");
        });

        // withdrawal accounts
        server.route("GET portal/sso/withdrawalAccountList", c -> page(mine(store.accounts, c.user), c));
        server.route("POST portal/sso/addWithdrawalAccount", c -> {
            int type = c.i("type");
            if (type == 1 && !where(mine(store.accounts, c.user), a -> a.i("type") == 1).isEmpty()) {
                throw refuse("已绑定支付宝账号");
            }
            if (type == 1 ? c.s("alipayAccount").isEmpty() : c.s("bankAccount").isEmpty()) {
                throw refuse("请输入账号");
            }
            store.checkCode(c.s("phone"), c.s("code"));
            if (c.i("isDefault") == 1) {
                mine(store.accounts, c.user).forEach(a -> a.put("isDefault", false));
            }
            store.accounts.add(Rec.of("id", store.id(), "memberId", c.user.i("id"), "type", type, "isDefault", c.i("isDefault") == 1,
                    "name", c.s("name"), "identityId", c.s("identityId"), "alipayAccount", c.s("alipayAccount"),
                    "bankAccount", c.s("bankAccount"), "bankAbbreviation", c.s("bankAbbreviation"), "headImg", c.s("bankImg"),
                    "color", c.s("bankColor")));
            return true;
        });
        server.route("POST portal/sso/updateWithdrawalStatus", c -> makeDefault(store.accounts, own(store.accounts, c.user, c.i("id"), "账户不存在"), c.user));
        server.route("GET portal/memberInfo/deleteAccount", c -> store.accounts.remove(own(store.accounts, c.user, c.i("id"), "账户不存在")));

        // real-name records
        server.route("POST portal/certification/addUmsCertification", c -> {
            if (c.s("realName").isEmpty() || c.s("cardNumber").isEmpty() || c.s("realPhone").isEmpty()) {
                throw refuse("请填写完整的实名信息");
            }
            Rec record = Rec.of("id", store.id(), "memberId", c.user.i("id"), "isDefault", mine(store.realNames, c.user).isEmpty(),
                    "umsId", c.user.i("id"), "realName", c.s("realName"), "realPhone", c.s("realPhone"),
                    "cardNumber", c.s("cardNumber"), "createTime", now());
            store.realNames.add(record);
            return record;
        });
        server.route("POST portal/certification/list", c -> mine(store.realNames, c.user));
        server.route("POST portal/certification/delete", c -> {
            Rec record = own(store.realNames, c.user, c.i("id"), "实名信息不存在");
            store.realNames.remove(record);
            List<Rec> left = mine(store.realNames, c.user);
            if (Boolean.TRUE.equals(record.get("isDefault")) && !left.isEmpty()) {
                left.get(0).put("isDefault", true);
            }
            return true;
        });
        server.route("POST portal/certification/updateCertificationStatus", c -> makeDefault(store.realNames,
                own(store.realNames, c.user, c.i("id"), "实名信息不存在"), c.user));

        // messages
        server.route("POST portal/msg/getNewMsg", c -> {
            List<Rec> cards = new ArrayList<>();
            for (String type : Arrays.asList("commission", "oms_system", "activity")) {
                List<Rec> own = messages(c.user, type);
                cards.add(Rec.of("type", type, "omsMsgRecord", own.isEmpty() ? null : own.get(own.size() - 1)));
            }
            return cards;
        });
        server.route("GET portal/msg/getList", c -> page(messages(c.user, c.s("type")), c));
        server.route("GET portal/msg/refresh", c -> {
            messages(c.user, c.s("type")).forEach(m -> m.put("status", "READ"));
            return true;
        });
        server.route("GET portal/sso/getMsgConfig", c -> store.msgConfigs.get(c.user.i("id")));
        server.route("POST portal/sso/updateMsgConfig", c -> {
            Rec config = store.msgConfigs.get(c.user.i("id"));
            for (String key : new String[]{"commission", "omsSystem", "activity"}) {
                if (!c.s(key).isEmpty()) {
                    config.put(key, c.s(key));
                }
            }
            return true;
        });

        // uploads: the storage policy, then the file to its host
        server.route("GET portal/aliyun/oss/policy", c -> Rec.of("accessKeyId", "stand-in", "policy", "", "signature", "",
                "dir", "upload/", "host", store.base + "upload", "callback", ""));
        server.route("POST upload*", c -> Raw.json(Rec.of("url", store.img("upload" + store.id()))));
        server.route("POST ", c -> Raw.json(Rec.of("url", store.img("upload" + store.id()))));
        server.route("POST uploadvideo_3_0.do", c -> new Rec());
    }

    private Rec login(Rec user, String token) {
        return Rec.of("token", token == null ? store.openSession(user) : token, "area", user.s("area"),
                "invite", user.i("superiorId") != 0, "isbind", !user.s("phone").isEmpty(), "user", store.userInfo(user));
    }

    /**
     * The user's records of one asset; add -1 all, 1 incomes, 0 spendings.
     */
    private List<Rec> records(Rec user, String assetType, int add) {
        return where(mine(store.assetRecords, user), r -> r.s("assetType").equals(assetType) && (add < 0 || r.i("addStatus") == add));
    }

    private static double sum(List<Rec> records, String kind) {
        double total = 0;
        for (Rec record : records) {
            if (record.s("changeType").contains(kind)) {
                total += record.d("amount");
            }
        }
        return Store.cents(total);
    }

    private List<Rec> messages(Rec user, String type) {
        return where(mine(store.messages, user), m -> m.s("msgType").equals(type));
    }

    private static boolean makeDefault(List<Rec> list, Rec chosen, Rec user) {
        mine(list, user).forEach(r -> r.put("isDefault", r == chosen));
        return true;
    }
}
