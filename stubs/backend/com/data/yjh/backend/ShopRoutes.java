/*
 * Part of the backend stand-in (see BackendStandIn): the shop — catalogue, search and goods
 * details, favourites, addresses, the cart, orders with their (unpaid) payments, and after-sale.
 */
package com.data.yjh.backend;

import com.data.yjh.backend.BackendStandIn.Call;
import com.data.yjh.backend.Store.Rec;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static com.data.yjh.backend.Store.find;
import static com.data.yjh.backend.Store.mine;
import static com.data.yjh.backend.Store.now;
import static com.data.yjh.backend.Store.own;
import static com.data.yjh.backend.Store.page;
import static com.data.yjh.backend.Store.refuse;
import static com.data.yjh.backend.Store.where;

final class ShopRoutes {
    private final Store store;

    ShopRoutes(Store store) {
        this.store = store;
    }

    void register(BackendStandIn server) {
        // catalogue
        server.route("GET portal/app/getAppVersion", c -> store.appVersion == null
                || store.appVersion.s("versionNumber").equals(c.s("versionNumber")) ? null : store.appVersion);
        server.route("GET download/Yjh.apk", true, c -> new BackendStandIn.Raw("application/vnd.android.package-archive", store.appFile));
        server.route("GET portal/home/content", c -> Rec.of(
                "iconsList", Arrays.asList(icon("数码家电", 2, 1), icon("服饰鞋包", 2, 2), icon("食品生鲜", 2, 3), icon("全部分类", 6, 1)),
                "advertiseList", Arrays.asList(advert(2, 1001, 0), advert(4, 0, 0), advert(3, 0, 2))));
        server.route("GET portal/product/homeAreaProductList", c -> Rec.of(
                "electronics", area("数码精选", 1), "extravagant", area("时尚服饰", 2), "decorate", area("美味零食", 3),
                "motionOne", area("汽车用品", 11), "motionTwo", area("潮流服饰", 114),
                "smsHomeAdvertiseList", Arrays.asList(Rec.of("pic", store.img("advert-home")))));
        server.route("GET portal/small/home/msg", c -> ticker());
        server.route("GET portal/small/home/topSearch", c -> page(Arrays.asList(Rec.of("content", "耳机"),
                Rec.of("content", "手机"), Rec.of("content", "T恤"), Rec.of("content", "坚果")), c));
        server.route("GET portal/home/recommendProductList", c -> page(goods(65, null), c));
        server.route("GET portal/product/getProCategory", c -> where(store.categories, r -> r.i("areaId") == area(c.i("areaId"))));
        server.route("POST portal/product/list", c -> page(goods(area(c.i("areaId")), c), c));
        server.route("GET portal/home/exchangeProductList", c -> page(goods(area(c.i("areaId")), c), c));
        server.route("GET search/esProduct/search", c -> page(search(c), c.i("pageNum"), c.i("pageSize"), true));
        server.route("GET portal/small/product/detail", c -> details(c.user, store.product(c.i("productId"))));
        server.route("GET portal/small/getHomeAdvertiseList", c -> Arrays.asList(advert(2, 2001, 0), advert(2, 2004, 0)));
        server.route("GET portal/home/getExProductCateList", c -> topCategories(area(c.i("areaId"))));
        server.route("GET portal/product/getCateType", c -> tags(c.i("parentId")));
        server.route("GET portal/product/getWeekNew", c -> store.products.size());

        // favourites
        server.route("POST portal/member/collection/addProduct", c -> {
            Rec product = store.product(c.i("productId"));
            if (find(mine(store.favourites, c.user), "productId", product.i("id")) == null) {
                store.favourites.add(0, Rec.of("memberId", c.user.i("id"), "productId", product.i("id"), "productName", product.s("name"),
                        "productPic", product.s("pic"), "productPrice", product.d("price"), "supportPayType", product.s("supportPayType")));
            }
            return true;
        });
        server.route("POST portal/member/collection/delProduct", c -> {
            List<Integer> ids = ints(c.array());
            store.favourites.removeIf(r -> r.i("memberId") == c.user.i("id") && ids.contains(r.i("productId")));
            return true;
        });
        server.route("GET portal/member/collection/listByPage", c -> page(mine(store.favourites, c.user), c));

        // addresses
        server.route("GET portal/member/address/list", c -> mine(store.addresses, c.user));
        server.route("GET portal/member/address/defaultAddress", c -> find(mine(store.addresses, c.user), "defaultStatus", 1));
        server.route("POST portal/member/address/add", c -> {
            Rec address = Rec.of("id", store.id(), "memberId", c.user.i("id"));
            store.addresses.add(address);
            return saveAddress(c, address);
        });
        server.route("POST portal/member/address/update/*", c -> saveAddress(c, own(store.addresses, c.user, lastSegment(c), "地址不存在")));
        server.route("POST portal/member/address/delete/*", c -> {
            Rec address = own(store.addresses, c.user, lastSegment(c), "地址不存在");
            store.addresses.remove(address);
            List<Rec> left = mine(store.addresses, c.user);
            if (address.i("defaultStatus") == 1 && !left.isEmpty()) {
                left.get(0).put("defaultStatus", 1);
            }
            return true;
        });

        // cart
        server.route("POST portal/cart/save", c -> {
            Rec sku = store.sku(c.i("productSkuId"));
            Rec item = find(mine(store.cart, c.user), "productSkuId", sku.i("id"));
            int quantity = (item == null ? 0 : item.i("quantity")) + Math.max(c.i("quantity"), 1);
            checkStock(sku, quantity);
            if (item == null) {
                item = cartItem(c.user, store.product(sku.i("productId")), sku);
                store.cart.add(0, item);
            }
            item.put("quantity", quantity);
            if (!c.s("productAttr").isEmpty()) {
                item.put("productAttr", c.s("productAttr"));
            }
            return true;
        });
        server.route("GET portal/cart/list", c -> {
            List<Rec> groups = new ArrayList<>();
            for (Rec item : where(mine(store.cart, c.user), r -> c.s("type").isEmpty() || r.s("payType").equals(c.s("type")))) {
                Rec group = find(groups, "productId", item.i("productId"));
                if (group == null) {
                    group = Rec.of("productId", item.i("productId"), "productName", item.s("productName"),
                            "createDate", item.s("createDate"), "omsCartItemList", new ArrayList<Rec>());
                    groups.add(group);
                }
                group.list("omsCartItemList").add(item);
            }
            return page(groups, c);
        });
        server.route("GET portal/cart/update/quantity", c -> {
            Rec item = find(mine(store.cart, c.user), "productSkuId", c.i("productSkuId"));
            if (item == null) {
                throw refuse("购物车中没有该商品");
            }
            checkStock(store.sku(item.i("productSkuId")), c.i("quantity"));
            item.put("quantity", Math.max(c.i("quantity"), 1));
            return true;
        });
        server.route("POST portal/cart/update/attr", c -> {
            Rec item = own(store.cart, c.user, c.i("id"), "购物车中没有该商品");
            Rec sku = store.sku(c.i("productSkuId"));
            int quantity = c.i("quantity") > 0 ? c.i("quantity") : item.i("quantity");
            checkStock(sku, quantity);
            Rec updated = cartItem(c.user, store.product(sku.i("productId")), sku);
            updated.put("id", item.i("id"));
            updated.put("quantity", quantity);
            updated.put("productAttr", c.s("productAttr").isEmpty() ? updated.s("productAttr") : c.s("productAttr"));
            item.putAll(updated);
            return item;
        });
        server.route("POST portal/cart/delete", c -> {
            List<Integer> ids = ints(c.array());
            store.cart.removeIf(r -> r.i("memberId") == c.user.i("id") && ids.contains(r.i("id")));
            return true;
        });
        server.route("POST portal/cart/clear", c -> store.cart.removeIf(r -> r.i("memberId") == c.user.i("id")));

        // orders
        server.route("POST portal/appPay/confirmOder", c -> confirmation(c.user, items(c.array())));
        server.route("POST portal/order/generateConfirmOrder", c -> confirmation(c.user, cartItems(c.user, ints(c.array()))));
        server.route("POST portal/appPay/createOrder", c -> {
            Rec order = createOrder(c.user, items(c.array()));
            List<Integer> skus = new ArrayList<>();
            order.list("orderItemList").forEach(item -> skus.add(item.i("productSkuId")));
            store.cart.removeIf(r -> r.i("memberId") == c.user.i("id") && skus.contains(r.i("productSkuId")));
            return orderMsg(order);
        });
        server.route("POST portal/appPay/appShopCar", c -> {
            List<Integer> ids = ints(c.object().has("cartIds") ? c.object().getAsJsonArray("cartIds") : new JsonArray());
            Rec order = createOrder(c.user, cartItems(c.user, ids));
            store.cart.removeIf(r -> r.i("memberId") == c.user.i("id") && ids.contains(r.i("id")));
            return orderMsg(order);
        });
        server.route("POST portal/appPay/pay", c -> {
            List<Rec> orders = unpaid(c.user, ints(c.object().getAsJsonArray("ids")));
            return payment(orders, c.i("payMode") == 1 ? "WEIXINAPP" : "ALIPAY");
        });
        server.route("POST portal/order/exchange", c -> payment(where(unpaid(c.user, null), o -> o.s("paymentNo").equals(c.s("payNo"))),
                c.s("payMode").isEmpty() ? "ALIPAY" : c.s("payMode")));
        server.route("POST portal/fulu/fuluPay", c -> payment(new ArrayList<>(), c.s("payType")));
        server.route("POST portal/wxPay/pay", c -> payment(new ArrayList<>(), "WEIXINAPP"));
        server.route("POST portal/order/getDribPayNo", c -> {
            List<Rec> orders = unpaid(c.user, ints(c.object().getAsJsonArray("ids")));
            String payNo = store.number("D");
            orders.forEach(o -> o.put("paymentNo", payNo));
            return Rec.of("payNo", payNo);
        });
        server.route("POST portal/order/orientDribPay", c -> orientDribPay(c.user, c.s("payNo")));
        server.route("GET portal/order/orderPageByStatus", c -> page(where(mine(store.orders, c.user),
                o -> o.i("deleteStatus") == 0 && (c.i("status") < 0 || o.i("status") == c.i("status"))), c));
        server.route("GET portal/order/orderDetail", c -> own(store.orders, c.user, c.i("orderId"), "订单不存在"));
        server.route("GET portal/order/updateOrderAddress", c -> {
            Rec order = own(store.orders, c.user, c.i("orderId"), "订单不存在");
            if (order.i("status") > 1) {
                throw refuse("订单已发货，不能修改地址");
            }
            receiver(order, own(store.addresses, c.user, c.i("addressId"), "地址不存在"));
            return true;
        });
        server.route("GET portal/order/cancelOrder", c -> {
            Rec order = orderIn(c, 0, "只能取消待付款的订单");
            order.put("status", 4);
            for (Rec item : order.list("orderItemList")) {
                restock(store.sku(item.i("productSkuId")), item.i("productQuantity"));
            }
            return true;
        });
        server.route("GET portal/order/receiveOrder", c -> {
            Rec order = orderIn(c, 2, "订单尚未发货");
            order.put("status", 3);
            order.put("receiveTime", now());
            order.list("logistics").add(0, Rec.of("time", String.valueOf(System.currentTimeMillis() / 1000), "desc", "已签收"));
            store.settle(order);
            return true;
        });
        server.route("GET portal/order/deleteOrder", c -> {
            Rec order = own(store.orders, c.user, c.i("orderId"), "订单不存在");
            if (order.i("status") < 3) {
                throw refuse("该订单不能删除");
            }
            order.put("deleteStatus", 1);
            return true;
        });
        server.route("GET portal/order/getLogistics", c -> {
            Rec order = find(mine(store.orders, c.user), "deliverySn", c.s("src"));
            if (order == null || c.s("src").isEmpty()) {
                throw refuse("暂无物流信息");
            }
            return BackendStandIn.GSON.toJson(Rec.of("status", 0, "msg", Rec.of("state", order.i("status") == 3 ? 3 : 0, "status", 0,
                    "com", order.s("deliveryCompany"), "context", order.list("logistics"))));
        });
        server.route("GET portal/order/addGuotongOrderId", c -> {
            where(mine(store.orders, c.user), o -> o.s("orderSn").equals(c.s("orderNo")) || o.s("paymentNo").equals(c.s("orderNo")))
                    .forEach(o -> o.put("guotongOrderId", c.s("guoTongOrderId")));
            return true;
        });

        // after-sale
        server.route("POST portal/returnApply/create", c -> {
            Rec order = c.i("orderId") > 0 ? own(store.orders, c.user, c.i("orderId"), "订单不存在")
                    : find(mine(store.orders, c.user), "orderSn", c.s("orderSn"));
            if (order == null || order.i("status") != 3) {
                throw refuse("只有已完成的订单可以申请售后");
            }
            if (find(live(c.user), "orderSn", order.s("orderSn")) != null) {
                throw refuse("您已经申请售后了");
            }
            Rec item = order.list("orderItemList").get(0);
            store.afterSales.add(0, Rec.of("id", store.id(), "memberId", c.user.i("id"), "orderId", order.i("id"),
                    "orderSn", order.s("orderSn"), "status", 0, "productPic", item.s("productPic"), "productName", item.s("productName"),
                    "productAttr", item.s("productAttr"), "productPrice", order.d("payAmount"), "reason", c.s("reason"),
                    "proofPics", c.s("proofPics"), "createTime", now(), "handleTime", "", "handleNote", "", "refundTime", "",
                    "name", "油友商城售后", "phone", "4000000000", "province", "广东省", "city", "深圳市", "area", "南山区",
                    "receiveAddress", "科技园一路1号"));
            return true;
        });
        server.route("GET portal/returnApply/getByOrderNo", c -> find(live(c.user), "orderSn", c.s("orderNo")));
        server.route("GET portal/returnApply/list", c -> page(live(c.user), c));
        server.route("GET portal/returnApply/detail", c -> own(store.afterSales, c.user, c.i("returnId"), "售后申请不存在"));
        server.route("GET portal/returnApply/cancel", c -> {
            Rec apply = own(store.afterSales, c.user, c.i("id"), "售后申请不存在");
            if (apply.i("status") != 0) {
                throw refuse("售后申请已处理，不能取消");
            }
            apply.put("status", 4);
            return true;
        });
        server.route("POST portal/returnApply/fillNumber", c -> {
            Rec apply = own(store.afterSales, c.user, c.i("id"), "售后申请不存在");
            if (apply.i("status") != 1) {
                throw refuse("售后申请尚未通过审核");
            }
            apply.put("status", 5);
            apply.put("deliverySn", c.s("deliverySn"));
            apply.put("deliveryCompany", c.s("deliveryCompany"));
            return true;
        });
    }

    // ---- catalogue ----

    private static int area(int areaId) {
        return areaId == 61 ? 65 : areaId;
    }

    private Rec icon(String name, int urlType, int categoryId) {
        return Rec.of("name", name, "pic", store.img("icon" + categoryId), "urlType", urlType, "url", "", "productCategoryId", categoryId);
    }

    private Rec advert(int urlType, int productId, int categoryId) {
        return Rec.of("pic", store.img("advert" + urlType), "urlType", urlType, "url", "", "productId", productId,
                "productCategoryId", categoryId);
    }

    private Rec area(String name, int categoryId) {
        List<Rec> list = new ArrayList<>();
        for (Rec product : where(store.products, p -> p.i("oneProductCategoryId") == categoryId)) {
            list.add(Rec.of("productId", product.i("id"), "productName", product.s("name"), "productImg", product.s("pic"),
                    "productPrice", product.d("price")));
        }
        return Rec.of("smsHomeArea", Rec.of("name", name, "areaImg", store.img("area" + categoryId), "showStatus", 1,
                "productCategoryId", categoryId), "smsHomeNewProductList", list);
    }

    private List<Rec> ticker() {
        List<Rec> lines = new ArrayList<>();
        for (Rec order : where(store.orders, o -> o.s("payType").equals("CASH") && o.i("status") >= 1 && o.i("status") <= 3)) {
            lines.add(Rec.of("consumerPhone", store.users.get(order.i("memberId")).s("phone"), "orderAmount", order.d("payAmount"),
                    "content", ""));
        }
        lines.add(Rec.of("consumerPhone", "13800001234", "orderAmount", 199.0, "content", ""));
        lines.add(Rec.of("consumerPhone", "13900005678", "orderAmount", 69.0, "content", ""));
        return lines;
    }

    private List<Rec> topCategories(int areaId) {
        List<Rec> list = new ArrayList<>();
        for (Rec category : where(store.categories, r -> r.i("areaId") == areaId)) {
            list.add(category.copy("id", "name"));
        }
        return list;
    }

    /**
     * The tag rows of an exchange category: for 114 the kinds (two) and the sex filter (one), for
     * the others the child categories (one).
     */
    private Rec tags(int categoryId) {
        Rec category = find(store.categories, "id", categoryId);
        if (category == null) {
            throw refuse("分类不存在");
        }
        List<String> children = new ArrayList<>();
        for (Rec child : category.list("childCategoryList")) {
            children.add(child.s("name"));
        }
        return categoryId == 114
                ? Rec.of("id", categoryId, "name", category.s("name"), "one", Arrays.asList("男款", "女款", "童款", "通用"), "two", children)
                : Rec.of("id", categoryId, "name", category.s("name"), "one", children, "two", new ArrayList<String>());
    }

    private static Rec item(Rec product) {
        return product.copy("id", "name", "pic", "price", "subTitle", "sale");
    }

    /**
     * The goods of an area as list items, filtered by the request's category, keyword and tags.
     */
    private List<Rec> goods(int areaId, Call c) {
        List<Rec> list = new ArrayList<>();
        for (Rec p : store.products) {
            if (p.i("areaId") != areaId) {
                continue;
            }
            if (c != null && (!matches(c, "oneProductCategoryId", p.s("oneProductCategoryId"))
                    || !matches(c, "productCategoryType", p.s("productCategoryType")) || !matches(c, "type", p.s("type"))
                    || !matches(c, "sex", p.s("sex")) || !p.s("name").contains(c.s("keyword")) || !p.s("name").contains(c.s("keyWord")))) {
                continue;
            }
            list.add(item(p));
        }
        return list;
    }

    private static boolean matches(Call c, String key, String value) {
        String wanted = c.s(key);
        return wanted.isEmpty() || wanted.equals("0") && !key.equals("sex") || wanted.equals("-1") || wanted.equals(value);
    }

    private List<Rec> search(Call c) {
        String categoryId = c.s("productCategoryId");
        List<Rec> found = where(store.products, p -> (c.i("areaId") == 0 || p.i("areaId") == area(c.i("areaId")))
                && p.s("name").contains(c.s("keyword"))
                && (categoryId.isEmpty() || categoryId.equals(p.s("productCategoryId")) || categoryId.equals(p.s("oneProductCategoryId"))));
        Comparator<Rec> order = Comparator.comparingInt(p -> p.i("id"));
        switch (c.s("sort")) {
            case "1": order = order.reversed(); break;
            case "2": order = Comparator.comparingInt((Rec p) -> p.i("sale")).reversed(); break;
            case "3": order = Comparator.comparingDouble(p -> p.d("price")); break;
            case "4": order = Comparator.comparingDouble((Rec p) -> p.d("price")).reversed(); break;
            default: break;
        }
        found.sort(order);
        List<Rec> items = new ArrayList<>();
        found.forEach(p -> items.add(item(p)));
        return items;
    }

    private Rec details(Rec user, Rec product) {
        List<Rec> skus = new ArrayList<>();
        for (Rec sku : product.list("skus")) {
            skus.add(sku.copy("id", "productId", "pic", "price", "stock", "sp1", "sp2", "sp3", "sp4", "sp5"));
        }
        return Rec.of("pmsProduct", product.copy("id", "name", "subTitle", "pic", "albumPics", "price", "originalPrice", "stock",
                "areaId", "brandId", "productCategoryId", "type", "detailMobileHtml"),
                "pmsSkuStocks", skus, "specifications", product.get("specifications"), "params", product.get("params"),
                "collect", find(mine(store.favourites, user), "productId", product.i("id")) != null,
                "commission", product.s("commission"), "rebate", product.s("rebate"));
    }

    // ---- addresses ----

    private boolean saveAddress(Call c, Rec address) {
        if (c.s("name").isEmpty() || c.s("phoneNumber").isEmpty() || c.s("detailAddress").isEmpty()) {
            throw refuse("请填写完整的收货信息");
        }
        for (String key : new String[]{"name", "phoneNumber", "province", "city", "region", "detailAddress"}) {
            address.put(key, c.s(key));
        }
        List<Rec> own = mine(store.addresses, c.user);
        boolean makeDefault = c.i("defaultStatus") == 1 || own.size() == 1;
        if (makeDefault) {
            own.forEach(a -> a.put("defaultStatus", 0));
        }
        address.put("defaultStatus", makeDefault ? 1 : address.i("defaultStatus"));
        return true;
    }

    private static int lastSegment(Call c) {
        try {
            return Integer.parseInt(c.path.substring(c.path.lastIndexOf('/') + 1));
        } catch (NumberFormatException e) {
            throw refuse("参数错误");
        }
    }

    // ---- cart ----

    private static void checkStock(Rec sku, int quantity) {
        if (quantity > sku.i("stock")) {
            throw refuse("库存不足");
        }
    }

    private Rec cartItem(Rec user, Rec product, Rec sku) {
        return Rec.of("id", store.id(), "memberId", user.i("id"), "productId", product.i("id"), "productSkuId", sku.i("id"),
                "productName", product.s("name"), "productPic", sku.s("pic"), "productSubTitle", product.s("subTitle"),
                "productBrand", "油友优选", "productSn", "SN" + product.i("id"), "productSkuCode", "SKU" + sku.i("id"),
                "productCategoryId", product.i("productCategoryId"), "productAttr", "规格:" + sku.s("sp1"),
                "price", sku.d("price"), "quantity", 1, "stock", sku.i("stock"), "sp1", sku.s("sp1"), "sp2", "", "sp3", "", "sp4", "", "sp5", "",
                "isInvalid", 0, "deleteStatus", 0, "createDate", now(), "memberNickname", user.s("nickName"),
                "payType", product.s("supportPayType"));
    }

    private static List<Integer> ints(JsonArray array) {
        List<Integer> ids = new ArrayList<>();
        if (array != null) {
            for (JsonElement element : array) {
                ids.add(element.getAsInt());
            }
        }
        return ids;
    }

    // ---- orders ----

    /**
     * The items to order, from the app's product counts ({productId, skuId, quantity, …}).
     */
    private List<Rec> items(JsonArray array) {
        List<Rec> items = new ArrayList<>();
        for (JsonElement element : array) {
            JsonObject count = element.getAsJsonObject();
            Rec sku = store.sku(count.get("skuId").getAsInt());
            int quantity = count.has("quantity") && count.get("quantity").getAsInt() > 0 ? count.get("quantity").getAsInt() : count.get("count").getAsInt();
            items.add(orderItem(sku, quantity));
        }
        return items;
    }

    private List<Rec> cartItems(Rec user, List<Integer> cartIds) {
        List<Rec> items = new ArrayList<>();
        for (Integer id : cartIds) {
            Rec line = own(store.cart, user, id, "购物车中没有该商品");
            items.add(orderItem(store.sku(line.i("productSkuId")), line.i("quantity")));
        }
        return items;
    }

    private Rec orderItem(Rec sku, int quantity) {
        Rec product = store.product(sku.i("productId"));
        checkStock(sku, quantity);
        return Rec.of("id", store.id(), "productId", product.i("id"), "productSkuId", sku.i("id"), "productSkuCode", "SKU" + sku.i("id"),
                "productName", product.s("name"), "productPic", sku.s("pic"), "productPrice", sku.d("price"),
                "productQuantity", quantity, "productAttr", "规格:" + sku.s("sp1"), "sp1", sku.s("sp1"),
                "payType", product.s("supportPayType"));
    }

    private static double total(List<Rec> items) {
        double total = 0;
        for (Rec item : items) {
            total += item.d("productPrice") * item.i("productQuantity");
        }
        return Store.cents(total);
    }

    private Rec confirmation(Rec user, List<Rec> items) {
        List<Rec> counts = new ArrayList<>();
        for (Rec item : items) {
            counts.add(Rec.of("pic", item.s("productPic"), "price", item.d("productPrice"), "name", item.s("productName"),
                    "count", item.i("productQuantity"), "quantity", item.i("productQuantity"), "productId", item.i("productId"),
                    "skuId", item.i("productSkuId"), "payType", item.s("payType"), "sp1", item.s("sp1"),
                    "sp2", "", "sp3", "", "sp4", "", "sp5", ""));
        }
        return Rec.of("cartPromotionItemList", counts, "totalAmount", total(items));
    }

    /**
     * Places one unpaid order for the items (all of one pay type), sent to the default address, and
     * takes the goods from stock.
     */
    private Rec createOrder(Rec user, List<Rec> items) {
        if (items.isEmpty()) {
            throw refuse("请选择要购买的商品");
        }
        String payType = items.get(0).s("payType");
        if (!where(items, i -> !i.s("payType").equals(payType)).isEmpty()) {
            throw refuse("现金商品与油滴商品请分开下单");
        }
        Rec address = find(mine(store.addresses, user), "defaultStatus", 1);
        if (address == null && (payType.equals("CASH") || payType.equals("DRIB"))) {
            throw refuse("请先添加收货地址");
        }
        for (Rec item : items) {
            restock(store.sku(item.i("productSkuId")), -item.i("productQuantity"));
        }
        // a droplet order's totals are in droplets (the goods' prices × 100)
        double total = payType.equals("DRIB") ? Math.round(total(items) * 100) : total(items);
        Rec order = Rec.of("id", store.id(), "orderSn", store.number("YJ"), "memberId", user.i("id"), "memberUsername", user.s("username"),
                "status", 0, "payType", payType, "orderType", 0, "sourceType", 1, "totalAmount", total, "payAmount", total,
                "freightAmount", 0.0, "couponAmount", 0.0, "integration", 0, "integrationAmount", 0.0, "orientDrib", 0.0,
                "actualPayDirb", 0.0, "rebateDrib", 0, "profitAmount", 0.0, "unicomAddMoney", payType.equals("ACTIVITY") ? total : 0.0,
                "growth", 0, "confirmStatus", 0, "deleteStatus", 0, "note", "", "paymentNo", payType.equals("ACTIVITY") ? store.number("A") : "",
                "guotongOrderId", "", "deliverySn", "", "deliveryCompany", "", "provinceCode", "", "cityCode", "", "regionCode", "",
                "channeId", 0, "channelName", "", "manufacturerCodes", "", "type", "", "createTime", now(), "paymentTime", "",
                "deliveryTime", "", "receiveTime", "", "modifyTime", now(), "orderItemList", items);
        receiver(order, address);
        store.orders.add(0, order);
        return order;
    }

    private static void receiver(Rec order, Rec address) {
        order.put("receiverName", address == null ? "" : address.s("name"));
        order.put("receiverPhone", address == null ? "" : address.s("phoneNumber"));
        order.put("receiverProvince", address == null ? "" : address.s("province"));
        order.put("receiverCity", address == null ? "" : address.s("city"));
        order.put("receiverRegion", address == null ? "" : address.s("region"));
        order.put("receiverDetailAddress", address == null ? "" : address.s("detailAddress"));
    }

    private void restock(Rec sku, int quantity) {
        sku.put("stock", sku.i("stock") + quantity);
        Rec product = store.product(sku.i("productId"));
        product.put("stock", product.i("stock") + quantity);
    }

    private Rec orderMsg(Rec order) {
        String payType = order.s("payType");
        double total = order.d("payAmount");
        return Rec.of("ids", Arrays.asList(order.i("id")), "payNo", order.s("paymentNo"), "payMoney", (int) Math.round(total * 100),
                "paymoney", String.valueOf(total), "orderMoney", (int) Math.round(total * 100), "sumTwoMoney", total,
                "unicomMoney", order.d("unicomAddMoney"), "type", payType.equals("CASH") ? 0 : payType.equals("ACTIVITY") ? 1 : 2,
                "account", "", "dirbNo", "");
    }

    private Rec orderIn(Call c, int status, String otherwise) {
        Rec order = own(store.orders, c.user, c.i("orderId"), "订单不存在");
        if (order.i("status") != status) {
            throw refuse(otherwise);
        }
        return order;
    }

    /** The user's after-sale requests; a cancelled one (status 4) counts as gone. */
    private List<Rec> live(Rec user) {
        return where(mine(store.afterSales, user), a -> a.i("status") != 4);
    }

    private List<Rec> unpaid(Rec user, List<Integer> ids) {
        List<Rec> orders = where(mine(store.orders, user), o -> o.i("status") == 0 && (ids == null || ids.contains(o.i("id"))));
        if (orders.isEmpty() || (ids != null && orders.size() != ids.size())) {
            throw refuse("订单不存在或已支付");
        }
        return orders;
    }

    /**
     * A payment at an outside service (WeChat, Alipay): the app gets the data to start it; the
     * orders stay unpaid until the service reports a payment, which here it never does.
     */
    private Rec payment(List<Rec> orders, String payMode) {
        String payNo = store.number("P");
        store.pendingPayments.put(payNo, () -> orders.forEach(ShopRoutes::paid));
        Rec wx = Rec.of("appId", "wx-stand-in", "partnerid", "1000000000", "prepayid", payNo, "nonceStr", payNo,
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "paySign", "unsigned", "payAmount", sum(orders),
                "orderNo", payNo, "paymentNo", payNo);
        Rec msg = Rec.of("payNo", payNo, "sumTwoMoney", sum(orders));
        if (payMode.equals("WEIXINAPP")) {
            msg.putAll(wx);
            msg.put("weixinPayDto", wx);
            msg.put("wxPay", wx);
        } else {
            msg.put("payDto", "app_id=stand-in&out_trade_no=" + payNo);
            msg.put("aliPayDto", "app_id=stand-in&out_trade_no=" + payNo);
        }
        return msg;
    }

    static void paid(Rec order) {
        order.put("status", 1);
        order.put("paymentTime", now());
    }

    private double sum(List<Rec> orders) {
        double total = 0;
        for (Rec order : orders) {
            total += order.d("payAmount");
        }
        return Store.cents(total);
    }

    /**
     * Pays oil-droplet orders with the user's directed droplets (coupon) first; what is left
     * (payMoney, in droplets) is paid at the oil service, which leaves it unpaid.
     */
    private Rec orientDribPay(Rec user, String payNo) {
        List<Rec> orders = where(mine(store.orders, user), o -> o.i("status") == 0 && o.s("paymentNo").equals(payNo) && !payNo.isEmpty());
        if (orders.isEmpty()) {
            throw refuse("支付单号无效");
        }
        int droplets = (int) Math.round(sum(orders));
        int directed = (int) Math.min(user.d("coupon"), droplets);
        if (directed > 0) {
            store.asset(user, "COUPON", directed, 0, "定向油滴抵扣");
            orders.get(0).put("orientDrib", (double) directed);
        }
        int left = droplets - directed;
        if (left == 0) {
            orders.forEach(ShopRoutes::paid);
        } else {
            store.pending(payNo, user, "DRIB", left, () -> orders.forEach(ShopRoutes::paid));
        }
        return Rec.of("payNo", payNo, "payMoney", left);
    }
}
