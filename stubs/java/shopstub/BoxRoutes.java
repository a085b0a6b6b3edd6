package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The stand-in's paths of the jewellery box and the Mine tab: the box (the cart table) with the
 * user's membership and places, removing from it, the counts per box tab, paying an unpaid order,
 * signing for a shipped one, paying an order's arrears, and the profile with the Mine tab's counts.
 *
 * Orders keep OrderRoutes' meanings: orderStatus 1 unpaid, 2 paid, 3 awaiting receipt, 4 signed,
 * 5 awaiting return, 6 returned, 7 done, 8 and up after-sale (10 the after-sale goods signed for).
 * Membership: the users row's memberLevel "2".."5" (the member cards' cardType), any other level is
 * an ordinary member ("1"). A level-N member has N places in the box, and one more once a friend has
 * registered with the user's invitation code (isOpen).
 */
class BoxRoutes {
    /** Points that pay for one day of lease (shown on the points page). */
    static final int POINTS_PER_DAY = 100;

    static void register(ShopServer server) {
        server.route("/v1/shoppingCart/getOrderNum", BoxRoutes::orderCounts);
        server.route("/v1/shoppingCart/all", BoxRoutes::box);
        server.route("/v1/shoppingCart/del", BoxRoutes::removeFromBox);
        server.route("/v1/order/wait/prePay", BoxRoutes::payUnpaid);
        server.route("/v1/order/orderConfirmSign", BoxRoutes::sign);
        server.route("/api/user/info/obtain", BoxRoutes::profile);
    }

    /** How many goods are in the box and how many orders wait for payment, receipt and return. */
    private static JsonObject orderCounts(Request request, ShopState state) {
        String userInfoId = request.get("userInfoId");
        if (state.find("users", "userInfoId", userInfoId) == null) {
            return ShopServer.Answers.error("用户不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalVal", String.valueOf(state.filter("cart", "userInfoId", userInfoId).size()));
        data.addProperty("waitPayVal", String.valueOf(orders(state, userInfoId, "1").size()));
        data.addProperty("waitSignVal", String.valueOf(orders(state, userInfoId, "3").size()));
        data.addProperty("waitReturnVal", String.valueOf(orders(state, userInfoId, "5").size()));
        return ShopServer.Answers.ok("查询成功", data);
    }

    /** The user's box, newest first, with the membership, the places it gives and the default address. */
    private static JsonObject box(Request request, ShopState state) {
        JsonObject user = state.find("users", "userInfoId", request.get("userInfoId"));
        if (user == null) {
            return ShopServer.Answers.error("用户不存在");
        }
        List<JsonObject> rows = new ArrayList<>(state.filter("cart", "userInfoId", request.get("userInfoId")));
        rows.sort(Comparator.comparing((JsonObject row) -> text(row, "createTime")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject goods = state.find("goods", "goodsInfoId", text(row, "goodsInfoId"));
            JsonObject goodsInfo = new JsonObject();
            for (String field : new String[]{"goodsInfoId", "goodsInfoName", "goodsListUrl", "goodsMarketValue", "goodsRecent"}) {
                goodsInfo.add(field, goods.get(field));
            }
            JsonObject item = new JsonObject();
            item.add("shoppingCartId", row.get("shoppingCartId"));
            item.add("leaseTime", row.get("leaseTime"));
            item.add("goodsInfo", goodsInfo);
            list.add(item);
        }
        String level = level(user);
        boolean open = invitedFriends(state, text(user, "userInfoId")) > 0;
        JsonObject address = null;
        for (JsonObject row : state.filter("addresses", "userInfoId", text(user, "userInfoId"))) {
            if ("2".equals(text(row, "isDefault"))) {
                address = row;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("userInfoAttribute", level);
        data.addProperty("userInfoAddressId", address == null ? "" : text(address, "userInfoAddressId"));
        data.addProperty("shoppingCartNum", String.valueOf(rows.size()));
        data.addProperty("isOpen", open);
        data.addProperty("goodsNum", String.valueOf(Integer.parseInt(level) + (open ? 1 : 0)));
        data.add("shoppingCartList", list);
        return ShopServer.Answers.ok("查询成功", data);
    }

    private static JsonObject removeFromBox(Request request, ShopState state) {
        JsonObject row = state.find("cart", "shoppingCartId", request.get("shoppingCartId"));
        if (row == null || !text(row, "userInfoId").equals(request.get("userInfoId"))) {
            return ShopServer.Answers.error("首饰盒中没有该商品");
        }
        state.table("cart").remove(row);
        return ShopServer.Answers.ok("删除成功", null);
    }

    /** Pays the user's unpaid order again with the chosen way: the same unpaid answer as placing it. */
    private static JsonObject payUnpaid(Request request, ShopState state) {
        JsonObject order = state.find("orders", "goodsOrderId", request.get("goodsOrderId"));
        if (order == null || !text(order, "userInfoId").equals(request.get("userInfoId"))) {
            return ShopServer.Answers.error("订单不存在");
        }
        if (!"1".equals(text(order, "orderStatus"))) {
            return ShopServer.Answers.error("该订单不是待支付订单");
        }
        return payAnswer(request.get("payType"), order, goodsName(order, state));
    }

    /** The user signs for a shipped order (orderId its goodsOrderId): it now waits for its return. */
    private static JsonObject sign(Request request, ShopState state) {
        JsonObject order = state.find("orders", "goodsOrderId", request.get("orderId"));
        if (order == null) {
            return ShopServer.Answers.error("订单不存在");
        }
        if (!"3".equals(text(order, "orderStatus"))) {
            return ShopServer.Answers.error("该订单不是待签收订单");
        }
        order.addProperty("orderStatus", "5");
        order.addProperty("signTime", GoodsRoutes.now());
        return ShopServer.Answers.ok("签收成功", null);
    }

    /**
     * Pays an order's arrears (orderType 2; orderId its order number): the order must wait for its
     * return and owe something; a payAmount given must be what it owes.
     */
    static JsonObject payArrears(Request request, ShopState state) {
        JsonObject order = state.find("orders", "orderNo", request.get("orderId"));
        if (order == null || !"5".equals(text(order, "orderStatus"))) {
            return ShopServer.Answers.error("订单不存在");
        }
        BigDecimal owed = text(order, "arrearsAmount").isEmpty() ? BigDecimal.ZERO : new BigDecimal(text(order, "arrearsAmount"));
        if (owed.signum() <= 0) {
            return ShopServer.Answers.error("该订单没有欠费");
        }
        String asked = request.get("payAmount");
        if (!asked.isEmpty() && new BigDecimal(asked).compareTo(owed) != 0) {
            return ShopServer.Answers.error("支付金额不对");
        }
        JsonObject charge = new JsonObject();
        charge.add("orderNo", order.get("orderNo"));
        charge.addProperty("realPay", owed.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        return payAnswer(request.get("payType"), charge, "欠费 " + goodsName(order, state));
    }

    /** What WeChat Pay (payType 2) or Alipay (payType 1) is handed for the charge; nothing is paid. */
    private static JsonObject payAnswer(String payType, JsonObject charge, String subject) {
        JsonObject data = new JsonObject();
        if ("2".equals(payType)) {
            OrderRoutes.wechat(charge, data);
        } else if ("1".equals(payType)) {
            data.addProperty("orderString", OrderRoutes.alipay(charge, subject));
        } else {
            return ShopServer.Answers.error("支付方式不对");
        }
        return ShopServer.Answers.ok("OK", data);
    }

    /**
     * The user's profile and the Mine tab's counts: usable coupons, unread messages, likes on the
     * user's reviews (each review's dianzanNum), goods in the wish list, box orders by state, open
     * after-sale orders, and valuation orders whose fee is unpaid.
     */
    private static JsonObject profile(Request request, ShopState state) {
        JsonObject user = state.find("users", "userInfoId", request.get("userInfoId"));
        if (user == null) {
            return ShopServer.Answers.error("用户不存在");
        }
        String id = text(user, "userInfoId");
        int likes = 0;
        for (JsonObject comment : state.filter("comments", "userInfoId", id)) {
            likes += money(comment, "dianzanNum").intValue();
        }
        int afterSales = orders(state, id, "8").size() + orders(state, id, "9").size();
        int unpaidValuations = 0;
        for (JsonObject valuation : state.filter("valuationOrders", "userInfoId", id)) {
            unpaidValuations += "2".equals(text(valuation, "valuationStatus")) && "1".equals(text(valuation, "orderStatus")) ? 1 : 0;
        }
        JsonObject data = new JsonObject();
        data.addProperty("userCouponNum", String.valueOf(count(state, "coupons", id, "status", "1")));
        data.addProperty("newMsgNumber", String.valueOf(count(state, "messages", id, "isRead", "1")));
        data.addProperty("integralNum", String.valueOf(POINTS_PER_DAY));
        data.addProperty("dianzanNumber", String.valueOf(likes));
        data.addProperty("followNumber", String.valueOf(state.filter("wishes", "userInfoId", id).size()));
        data.addProperty("waitPayNum", String.valueOf(orders(state, id, "1").size()));
        data.addProperty("waitSignNum", String.valueOf(orders(state, id, "3").size()));
        data.addProperty("waitReturnNum", String.valueOf(orders(state, id, "5").size()));
        data.addProperty("afterSalesNum", String.valueOf(afterSales));
        data.addProperty("valuationOrderNum", String.valueOf(unpaidValuations));
        JsonObject userInfo = new JsonObject();
        for (String field : new String[]{"userInfoPhotoUrl", "userInfoNickName", "userInfoSex", "userInfoBirthday", "version",
                "address", "province", "city", "area", "bankAccount", "bankUserName", "userInfoIdCode", "userInfoIdPhotoUrl",
                "userPersonalitySign", "userInfoPresccription"}) {
            userInfo.add(field, user.has(field) ? user.get(field) : JsonNull.INSTANCE);
        }
        userInfo.add("userInfoIntegral", user.has("integral") ? user.get("integral") : JsonNull.INSTANCE);
        userInfo.addProperty("userInfoAttribute", level(user));
        userInfo.addProperty("userInfoTotalDeposit", money(user, "depositWithdrawable").add(money(user, "depositInUse")).toPlainString());
        data.add("userInfo", userInfo);
        return ShopServer.Answers.ok("查询成功", data);
    }

    /** The user's orders in that state. */
    private static List<JsonObject> orders(ShopState state, String userInfoId, String orderStatus) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : state.filter("orders", "userInfoId", userInfoId)) {
            if (orderStatus.equals(text(order, "orderStatus"))) {
                rows.add(order);
            }
        }
        return rows;
    }

    private static int count(ShopState state, String table, String userInfoId, String field, String value) {
        int count = 0;
        for (JsonObject row : state.filter(table, "userInfoId", userInfoId)) {
            count += value.equals(text(row, field)) ? 1 : 0;
        }
        return count;
    }

    /** The membership as the app codes it: "2".."5" the member cards, "1" an ordinary member. */
    private static String level(JsonObject user) {
        String level = text(user, "memberLevel");
        return level.matches("[2-5]") ? level : "1";
    }

    /** How many users registered with the user's invitation code. */
    private static int invitedFriends(ShopState state, String userInfoId) {
        JsonObject invitation = state.find("invitations", "userInfoId", userInfoId);
        return invitation == null ? 0 : state.filter("users", "invitationCode", text(invitation, "userInfoCode")).size();
    }

    /** The name of the order's first goods. */
    private static String goodsName(JsonObject order, ShopState state) {
        JsonArray ids = order.getAsJsonArray("goodsIds");
        JsonElement first = ids == null || ids.size() == 0 ? null : ids.get(0);
        JsonObject goods = first == null ? null : state.find("goods", "goodsInfoId", first.getAsString());
        return goods == null ? "" : text(goods, "goodsInfoName");
    }

    private static BigDecimal money(JsonObject row, String field) {
        String value = text(row, field);
        return value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    private static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
