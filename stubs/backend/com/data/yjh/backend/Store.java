/*
 * State of the backend stand-in (see BackendStandIn): users, sessions and the login codes sent,
 * the seeded catalogue, and every user's cart, orders, addresses, wallet and the rest, each record
 * a map whose keys are the JSON keys the app reads.
 */
package com.data.yjh.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class Store {
    final String base;
    final Random random = new Random();
    private int nextId = 100;

    /** The login code waiting for each phone. */
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<Integer, Rec> users = new LinkedHashMap<>();

    public final List<Rec> categories = new ArrayList<>();
    public final List<Rec> products = new ArrayList<>();

    final List<Rec> cart = new ArrayList<>();
    final List<Rec> favourites = new ArrayList<>();
    final List<Rec> addresses = new ArrayList<>();
    public final List<Rec> orders = new ArrayList<>();
    final List<Rec> afterSales = new ArrayList<>();
    final List<Rec> assetRecords = new ArrayList<>();
    final List<Rec> withdraws = new ArrayList<>();
    final List<Rec> recharges = new ArrayList<>();
    final List<Rec> accounts = new ArrayList<>();
    final List<Rec> realNames = new ArrayList<>();
    final List<Rec> messages = new ArrayList<>();
    final Map<Integer, Rec> msgConfigs = new HashMap<>();
    public final List<Rec> vipOrders = new ArrayList<>();
    final List<Rec> miniCards = new ArrayList<>();
    final List<Rec> gameAccounts = new ArrayList<>();
    final List<Rec> advertCodes = new ArrayList<>();
    final List<Rec> salesmen = new ArrayList<>();
    public final List<Rec> unicomUsers = new ArrayList<>();
    /** Phones that have authorised the merchant at the oil service. */
    final List<String> oilAuthorised = new ArrayList<>();
    /** Orders placed at the oil service; none is ever paid here. */
    final List<Rec> oilOrders = new ArrayList<>();

    /**
     * What happens once an outside payment succeeds, by payment number. The stand-in never runs
     * these (its payments stay unpaid); a test acting as the payment service may.
     */
    public final Map<String, Runnable> pendingPayments = new LinkedHashMap<>();

    /** The app version offered to every updater (null: none) and the file it downloads. */
    Rec appVersion;
    byte[] appFile;

    Store(String base) {
        this.base = base;
        seedCatalogue();
        Rec inviter = newUser("13900000001");
        inviter.put("nickName", "油友小王");
        inviter.put("area", "深圳市");
        inviter.put("memberLevel", 4);
        inviter.put("umsAdvertCode", "YJH0001");
        inviter.put("business", 1);
        inviter.put("drib", 5000.0);
        Rec member = newUser("13800000000");
        member.put("nickName", "油友小李");
        member.put("area", "广州市");
        member.put("superiorId", inviter.i("id"));
        for (int i = 0; i < 3; i++) {
            miniCards.add(miniCard(inviter));
        }
    }

    /**
     * Publishes a new app version as its maker would: updateStatus 0 lets the user skip it; the
     * file is served at "download/Yjh.apk". A null version withdraws the offer.
     */
    public synchronized void publish(String versionNumber, String updateContent, int updateStatus, byte[] file) {
        appVersion = versionNumber == null ? null : Rec.of("versionNumber", versionNumber, "updateContent", updateContent,
                "updateStatus", updateStatus, "downloadAddress", base + "download/Yjh.apk");
        appFile = file;
    }

    /**
     * A record: a map whose keys are JSON keys, with typed reads.
     */
    public static final class Rec extends LinkedHashMap<String, Object> {
        static Rec of(Object... keysAndValues) {
            Rec rec = new Rec();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                rec.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            return rec;
        }

        public String s(String key) {
            Object value = get(key);
            return value == null ? "" : value.toString();
        }

        public int i(String key) {
            Object value = get(key);
            return value instanceof Number ? ((Number) value).intValue() : value == null || s(key).isEmpty() ? 0 : (int) Double.parseDouble(s(key));
        }

        public double d(String key) {
            Object value = get(key);
            return value instanceof Number ? ((Number) value).doubleValue() : value == null || s(key).isEmpty() ? 0 : Double.parseDouble(s(key));
        }

        Rec copy(String... keys) {
            Rec rec = new Rec();
            for (String key : keys) {
                rec.put(key, get(key));
            }
            return rec;
        }

        @SuppressWarnings("unchecked")
        List<Rec> list(String key) {
            return (List<Rec>) get(key);
        }
    }

    int id() {
        return ++nextId;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    String number(String prefix) {
        return prefix + System.currentTimeMillis() + (100 + random.nextInt(900));
    }

    String img(String name) {
        return base + "img/" + name + ".png";
    }

    static BackendStandIn.Refusal refuse(String message) {
        return new BackendStandIn.Refusal(message);
    }

    static List<Rec> where(List<Rec> list, Predicate<Rec> test) {
        return list.stream().filter(test).collect(Collectors.toList());
    }

    static List<Rec> mine(List<Rec> list, Rec user) {
        return where(list, r -> r.i("memberId") == user.i("id"));
    }

    static Rec find(List<Rec> list, String key, Object value) {
        for (Rec rec : list) {
            if (String.valueOf(value).equals(rec.s(key))) {
                return rec;
            }
        }
        return null;
    }

    /**
     * The user's own record with the given id, or a refusal.
     */
    static Rec own(List<Rec> list, Rec user, int id, String missing) {
        Rec rec = find(mine(list, user), "id", id);
        if (rec == null) {
            throw refuse(missing);
        }
        return rec;
    }

    /**
     * One page in the backend's page shape. pageNum counts from 1 (0 counts as the first page too,
     * as the search's 0-based pages do when zeroBased).
     */
    static Rec page(List<?> items, int pageNum, int pageSize, boolean zeroBased) {
        int size = pageSize <= 0 ? 10 : pageSize;
        int index = zeroBased ? Math.max(pageNum, 0) : Math.max(pageNum - 1, 0);
        int from = Math.min(index * size, items.size());
        return Rec.of("pageNum", pageNum, "pageSize", size, "total", items.size(),
                "totalPage", (items.size() + size - 1) / size,
                "list", new ArrayList<>(items.subList(from, Math.min(from + size, items.size()))));
    }

    static Rec page(List<?> items, BackendStandIn.Call call) {
        return page(items, call.i("pageNum"), call.i("pageSize"), false);
    }

    // ---- users and sessions ----

    Rec newUser(String phone) {
        int id = id();
        String tail = phone.length() >= 4 ? phone.substring(phone.length() - 4) : phone;
        Rec user = Rec.of("id", id, "phone", phone, "username", phone, "name", "", "nickName", "油友" + tail,
                "headImg", img("avatar"), "birthday", "", "personalizedSignature", "", "area", "", "identity", "",
                "status", "ENABLE", "adminStatus", "ENABLE", "umsAdvertCode", "", "memberLevel", 0, "expirationDay", 0,
                "perfect", 0, "business", 0, "signDays", 0, "maxSignDays", 0, "signTime", "", "signTimestamp", 0L,
                "balance", 0.0, "drib", 0.0, "oil", 0.0, "coupon", 0.0, "wing", 0.0, "estimateDrib", 0.0,
                "estimateRevenue", 0.0, "totalIncome", 0.0, "commonIntegral", 0.0, "pointIntegral", 0.0,
                "superiorId", 0, "createTime", now(), "modifyTime", now());
        users.put(id, user);
        msgConfigs.put(id, Rec.of("id", id(), "mid", id, "commission", "ENABLED", "omsSystem", "ENABLED", "activity", "ENABLED"));
        message(user, "commission", "佣金到账通知", "您的好友完成了首单，佣金将在确认收货后到账");
        message(user, "oms_system", "欢迎加入", "欢迎来到油友商城，完善资料可升级为MINI油友");
        message(user, "activity", "新人专享", "新人下单立享包邮，快去逛逛吧");
        return user;
    }

    /** The platform sends the user a message (the outside world: tests may send more). */
    public void message(Rec user, String type, String title, String content) {
        messages.add(Rec.of("id", id(), "uid", user.i("id"), "memberId", user.i("id"), "msgType", type, "msgTitle", title,
                "msgContent", content, "mainContent", content, "status", "UNREAD", "deleteStatus", 0, "createTime", now()));
    }

    Rec userByToken(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : users.get(id);
    }

    public Rec userByPhone(String phone) {
        return find(new ArrayList<>(users.values()), "phone", phone);
    }

    String openSession(Rec user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.i("id"));
        return token;
    }

    /**
     * Takes the login code sent to the phone; a wrong or missing code is refused.
     */
    void checkCode(String phone, String code) {
        String sent = codes.get(phone);
        if (sent == null || !sent.equals(code)) {
            throw refuse("验证码错误");
        }
        codes.remove(phone);
    }

    /**
     * The user as the app reads it: the stored fields with the counts worked out from the state.
     */
    Rec userInfo(Rec user) {
        Rec info = new Rec();
        info.putAll(user);
        // A streak whose last sign-in is older than yesterday is over: the next one is day 1 again.
        String lastSign = day(((Number) user.get("signTimestamp")).longValue());
        if (!lastSign.equals(day(System.currentTimeMillis())) && !lastSign.equals(day(System.currentTimeMillis() - 86400000L))) {
            info.put("signDays", 0);
        }
        int id = user.i("id");
        info.put("collectionCount", String.valueOf(mine(favourites, user).size()));
        List<Rec> own = where(mine(orders, user), o -> o.i("deleteStatus") == 0);
        info.put("waitOrderCount", where(own, o -> o.i("status") == 0).size());
        info.put("waitDeliverOrderCount", where(own, o -> o.i("status") == 1).size());
        info.put("waitReceivingOrderCount", where(own, o -> o.i("status") == 2).size());
        info.put("finishOrderCount", where(own, o -> o.i("status") == 3).size());
        info.put("invitePersonCount", where(new ArrayList<>(users.values()), u -> u.i("superiorId") == id).size());
        info.put("dribPersonCount", 0);
        info.put("estimateDrib", total(expected(user, "DRIB")));
        info.put("estimateRevenue", total(expected(user, "BALANCE")));
        return info;
    }

    /**
     * A record of an asset change (BALANCE, DRIB, COUPON, WING); add 1 is an income.
     */
    void asset(Rec user, String assetType, double amount, int add, String changeType) {
        String key = assetType.equals("BALANCE") ? "balance" : assetType.toLowerCase();
        user.put(key, cents(user.d(key) + (add == 1 ? amount : -amount)));
        assetRecords.add(0, Rec.of("id", id(), "memberId", user.i("id"), "assetType", assetType, "amount", amount,
                "addStatus", add, "changeType", changeType, "orderType", changeType, "orderAmount", String.valueOf(amount),
                "shareStatus", "ARRIVE", "consumerName", "", "createTime", now()));
    }

    /**
     * The shares of paid cash orders not yet received (shareStatus EXPECT): for BALANCE the
     * commission of each invitee's order, for DRIB the rebate of the user's own orders.
     */
    List<Rec> expected(Rec user, String assetType) {
        List<Rec> shares = new ArrayList<>();
        for (Rec order : where(orders, o -> o.s("payType").equals("CASH") && (o.i("status") == 1 || o.i("status") == 2))) {
            Rec buyer = users.get(order.i("memberId"));
            boolean balance = assetType.equals("BALANCE");
            if (balance ? buyer.i("superiorId") == user.i("id") : buyer == user) {
                double amount = share(order, balance ? "commission" : "rebate");
                shares.add(Rec.of("id", order.i("id"), "memberId", user.i("id"), "assetType", assetType, "amount", amount,
                        "addStatus", 1, "changeType", balance ? "购物分润" : "购物返利", "orderType", balance ? "购物分润" : "购物返利",
                        "orderAmount", String.valueOf(amount), "shareStatus", "EXPECT", "consumerName", balance ? buyer.s("nickName") : "",
                        "createTime", order.s("paymentTime")));
            }
        }
        return shares;
    }

    /**
     * A received cash order pays its shares: the commission to the buyer's inviter, the rebate to
     * the buyer.
     */
    void settle(Rec order) {
        if (!order.s("payType").equals("CASH")) {
            return;
        }
        Rec buyer = users.get(order.i("memberId"));
        Rec superior = users.get(buyer.i("superiorId"));
        if (superior != null) {
            asset(superior, "BALANCE", share(order, "commission"), 1, "购物分润");
            assetRecords.get(0).put("consumerName", buyer.s("nickName"));
        }
        asset(buyer, "DRIB", share(order, "rebate"), 1, "购物返利");
    }

    private double share(Rec order, String key) {
        double amount = 0;
        for (Rec item : order.list("orderItemList")) {
            amount += product(item.i("productId")).d(key) * item.i("productQuantity");
        }
        return cents(amount);
    }

    private static double total(List<Rec> records) {
        return cents(records.stream().mapToDouble(r -> r.d("amount")).sum());
    }

    /** An amount of money exact to the cent, as the backend's decimal amounts are. */
    static double cents(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /**
     * Keeps what an outside payment does once it succeeds; a payment in droplets (DRIB, at the oil
     * service) first takes them from the user, and is refused when the user has too few.
     */
    void pending(String payNo, Rec user, String payType, double droplets, Runnable paid) {
        pendingPayments.put(payNo, !"DRIB".equals(payType) ? paid : () -> {
            if (droplets > user.d("drib")) {
                throw refuse("油滴余额不足");
            }
            asset(user, "DRIB", droplets, 0, "油滴支付");
            paid.run();
        });
    }

    /**
     * The merchant ships the order (the outside world: only tests call this): it is sent with a
     * tracking number of the company, whose trace of the parcel starts here.
     */
    public void ship(int orderId, String company) {
        Rec order = find(orders, "id", orderId);
        order.put("status", 2);
        order.put("deliveryCompany", company);
        order.put("deliverySn", number("SF"));
        order.put("deliveryTime", now());
        order.put("logistics", new ArrayList<>(Arrays.asList(Rec.of("time", String.valueOf(System.currentTimeMillis() / 1000),
                "desc", company + "已揽收"))));
    }

    /**
     * The merchant approves an after-sale request (the outside world: only tests call this): the
     * goods are to be sent back to the return address.
     */
    public void approveAfterSale(int id) {
        find(afterSales, "id", id).put("status", 1);
    }

    Rec miniCard(Rec buyer) {
        return Rec.of("id", id(), "memberId", buyer.i("id"), "conversionCode", "MINI" + (100000 + random.nextInt(900000)),
                "status", "1", "amount", 99.0, "buyerId", buyer.i("id"), "buyerName", buyer.s("nickName"),
                "buyerPhone", buyer.s("phone"), "sendId", 0, "sendName", "", "sendPhone", "", "userNickName", "", "userPhone", "",
                "orderSn", number("G"), "payType", "DRIB", "payTime", now(), "createTime", now(), "activationTime", "", "receiveTime", "");
    }

    // ---- catalogue ----

    /**
     * The pay type of goods of an area: 65 cash, 64 oil droplets, 67 unicom quota, 68 game.
     */
    static String payType(int areaId) {
        return areaId == 65 || areaId == 61 ? "CASH" : areaId == 67 ? "ACTIVITY" : areaId == 68 ? "GAME" : "DRIB";
    }

    Rec product(int id) {
        Rec product = find(products, "id", id);
        if (product == null) {
            throw refuse("商品不存在或已下架");
        }
        return product;
    }

    Rec sku(int skuId) {
        for (Rec product : products) {
            Rec sku = find(product.list("skus"), "id", skuId);
            if (sku != null) {
                return sku;
            }
        }
        throw refuse("商品规格不存在");
    }

    private void category(int areaId, int id, String name, String... children) {
        List<Rec> list = new ArrayList<>();
        for (int i = 0; i < children.length; i++) {
            list.add(Rec.of("id", id * 100 + i + 1, "name", children[i], "icon", img("category" + (id * 100 + i + 1)),
                    "categoryType", i < 2 ? "热门推荐" : "", "showStatus", 1));
        }
        categories.add(Rec.of("areaId", areaId, "id", id, "name", name, "showStatus", 1, "background", img("background" + id),
                "backgroundStyle", "#FF6A3D", "childCategoryList", list));
    }

    /**
     * One goods with one stock unit per value of its single specification ("规格"); tag is its
     * tag in the exchange zone's tag rows. Tests list more goods with it, as the merchant would.
     */
    public synchronized void goods(int id, int areaId, int categoryId, String name, double price, String tag, String... specValues) {
        int top = categoryId / 100;
        List<Rec> skus = new ArrayList<>();
        for (int i = 0; i < specValues.length; i++) {
            skus.add(Rec.of("id", id * 10 + i + 1, "productId", id, "pic", img("goods" + id), "price", price, "stock", 20,
                    "sp1", specValues[i], "sp2", "", "sp3", "", "sp4", "", "sp5", ""));
        }
        products.add(Rec.of("id", id, "name", name, "subTitle", name + "，品质保障", "pic", img("goods" + id),
                "albumPics", img("goods" + id + "a") + "," + img("goods" + id + "b"), "price", price,
                "originalPrice", cents(price * 1.2), "stock", 20 * specValues.length, "areaId", areaId,
                "brandId", 1, "productCategoryId", categoryId, "oneProductCategoryId", top, "type", tag,
                "productCategoryType", tag, "sex", "1", "sale", 10 + id % 90,
                "detailMobileHtml", "<p>" + name + "</p>", "supportPayType", payType(areaId),
                "commission", String.format("%.2f", price * 0.05), "rebate", String.valueOf((int) (price * 10)),
                "specifications", new ArrayList<>(Arrays.asList(Rec.of("name", "规格"))),
                "params", new ArrayList<>(Arrays.asList(Rec.of("name", "品牌", "value", "油友优选"), Rec.of("name", "产地", "value", "中国"))),
                "skus", skus));
    }

    private void seedCatalogue() {
        category(65, 1, "数码家电", "手机", "耳机", "电视");
        category(65, 2, "服饰鞋包", "男装", "女装", "鞋靴");
        category(65, 3, "食品生鲜", "零食", "茶饮");
        category(64, 11, "汽车用品", "内饰", "清洁");
        category(64, 114, "潮流服饰", "鞋", "服", "配");
        category(67, 21, "联通专享", "流量");
        category(68, 31, "游戏道具", "点卡");
        goods(1001, 65, 101, "智能手机 8+128G", 1999.0, "数码", "星空黑", "冰川蓝");
        goods(1002, 65, 102, "无线蓝牙耳机", 199.0, "数码", "黑色", "白色");
        goods(1003, 65, 103, "55英寸智能电视", 2699.0, "家电", "55英寸");
        goods(1004, 65, 102, "头戴式降噪耳机", 599.0, "数码", "黑色");
        goods(1005, 65, 201, "纯棉短袖T恤", 69.0, "服饰", "M", "L", "XL");
        goods(1006, 65, 202, "碎花连衣裙", 159.0, "服饰", "S", "M");
        goods(1007, 65, 203, "休闲运动鞋", 299.0, "鞋靴", "40", "41", "42");
        goods(1008, 65, 301, "坚果礼盒", 89.0, "食品", "1kg");
        goods(1009, 65, 302, "绿茶 250g", 49.0, "食品", "250g");
        goods(2001, 64, 1101, "车载手机支架", 5.9, "内饰", "黑色");
        goods(2002, 64, 1101, "汽车香薰", 3.9, "内饰", "海洋", "柠檬");
        goods(2003, 64, 1102, "洗车海绵套装", 2.9, "清洁", "三件套");
        goods(2004, 64, 11401, "潮流帆布鞋", 12.9, "鞋", "40", "41");
        goods(2005, 64, 11402, "印花卫衣", 15.9, "服", "L", "XL");
        goods(2006, 64, 11403, "儿童棒球帽", 4.9, "配", "均码");
        goods(2007, 64, 11403, "帆布腰包", 6.9, "配", "均码");
        // the exchange zone's sex tags: 男款 "1", 女款 "0", 童款 "2", 通用 "3"
        product(2005).put("sex", "0");
        product(2006).put("sex", "2");
        product(2007).put("sex", "3");
        goods(3001, 67, 2101, "联通流量包 10G", 30.0, "流量", "10G");
        goods(4001, 68, 3101, "游戏点卡 100点", 10.0, "点卡", "100点");
    }
}
