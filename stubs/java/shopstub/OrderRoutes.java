package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * The stand-in's order paths: the lease order's summary from the chosen cart items, the buy order's
 * summary, whether a user may lease deposit-free, and the prepay calls that create an unpaid order
 * and answer what WeChat Pay or Alipay would be handed. No payment happens here.
 *
 * Lease totals: rent = daily rent x lease days of each cart item; the deposit is the goods'
 * deposits (none when deposit-free), of which the user's withdrawable deposit covers what it can;
 * orderAmount = rent + cleaning fees + freight + deposit, realPay = orderAmount - what is covered.
 * Buy totals: orderAmount = the goods' buy prices + freight.
 */
class OrderRoutes {
    /** The app's WeChat id (Constant.WECHAT_APPID); the WeChat answers carry it. */
    static final String WECHAT_APPID = "wx0a1b2c3d4e5f6a7b";
    private static final String WECHAT_PARTNER_ID = "1500000001";
    private static final String WECHAT_KEY = "shopstub-wechat-key";
    private static final String ALIPAY_APPID = "2019000000000001";
    private static final BigDecimal FREIGHT = new BigDecimal("10.00");
    private static final String OUT_OF_STOCK = "商品库存不足";

    static void register(ShopServer server) {
        server.route("/v1/order/lease/prePay/orderDetail", OrderRoutes::leaseDetail);
        server.route("/api/v1/brief/getUserBrief", OrderRoutes::userBrief);
        server.route("/v1/order/lease/prepay", OrderRoutes::leasePrepay);
        server.route("/v1/order/buy/prePay/orderDetail", OrderRoutes::buyDetail);
        server.route("/v1/order/buy/prepay", OrderRoutes::buyPrepay);
    }

    /** A lease order's goods: each goods row with the lease days of its cart item. */
    private static class Lease {
        final List<JsonObject> goods = new ArrayList<>();
        final List<String> days = new ArrayList<>();
        final List<JsonObject> cartRows = new ArrayList<>();
    }

    private static JsonObject leaseDetail(Request request, ShopState state) {
        JsonObject user = state.find("users", "userInfoId", request.get("userInfoId"));
        JsonObject address = address(request, state);
        Lease lease = lease(request, state, "cartIdStr", "shoppingCartId");
        JsonObject refusal = leaseRefusal(user, address, lease);
        if (refusal != null) {
            return refusal;
        }
        JsonObject data = leaseTotals(lease, user, "1".equals(request.get("freeCharge")));
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("userName", text(address, "userInfoConsignee"));
        userInfo.addProperty("userInfoTel", text(address, "userTel"));
        userInfo.addProperty("province", text(address, "province"));
        userInfo.addProperty("city", text(address, "city"));
        userInfo.addProperty("area", text(address, "district"));
        userInfo.addProperty("userInfoAddress", text(address, "detailAddress"));
        userInfo.addProperty("userInfoAttribute", text(user, "memberLevel"));
        data.add("userInfo", userInfo);
        JsonArray list = new JsonArray();
        for (int i = 0; i < lease.goods.size(); i++) {
            JsonObject item = brief(lease.goods.get(i), "goodsRecent", "goodsIsFreeCharge");
            item.addProperty("leaseTime", lease.days.get(i));
            list.add(item);
        }
        data.add("goodsInfoList", list);
        data.addProperty("goodsNum", String.valueOf(lease.goods.size()));
        return ShopServer.Answers.ok("OK", data);
    }

    /** Whether the user may lease deposit-free: the users row's isFreeCharge ("Y" or "N"). */
    private static JsonObject userBrief(Request request, ShopState state) {
        JsonObject user = state.find("users", "userInfoId", request.get("userId"));
        JsonObject data = new JsonObject();
        if (user == null) {
            JsonObject answer = ShopServer.Answers.error("用户不存在");
            answer.add("data", data);
            return answer;
        }
        data.addProperty("isFreeCharge", "Y".equals(text(user, "isFreeCharge")) ? "Y" : "N");
        return ShopServer.Answers.ok("OK", data);
    }

    /** goodsIdStr names goods in the user's cart; freeCharge "1" is deposit-free, "2" is not. */
    private static JsonObject leasePrepay(Request request, ShopState state) {
        JsonObject user = state.find("users", "userInfoId", request.get("userInfoId"));
        Lease lease = lease(request, state, "goodsIdStr", "goodsInfoId");
        JsonObject refusal = leaseRefusal(user, address(request, state), lease);
        if (refusal != null) {
            return refusal;
        }
        boolean free = "1".equals(request.get("freeCharge"));
        if (free && !"Y".equals(text(user, "isFreeCharge"))) {
            return ShopServer.Answers.error("您的权限不支持免押");
        }
        for (JsonObject goods : lease.goods) {
            if (free && !"2".equals(text(goods, "goodsIsFreeCharge"))) {
                return ShopServer.Answers.error("您的权限不支持免押");
            }
        }
        JsonObject order = leaseTotals(lease, user, free);
        order.addProperty("type", "1");
        order.addProperty("freeCharge", free ? "1" : "2");
        order.addProperty("lease", String.join(",", lease.days));
        JsonObject answer = prepay(request, state, lease.goods, order);
        if (order.has("goodsOrderId")) {
            for (JsonObject row : lease.cartRows) {
                state.table("cart").remove(row);
            }
        }
        return answer;
    }

    private static JsonObject buyDetail(Request request, ShopState state) {
        List<JsonObject> goods = goods(request, state);
        JsonObject refusal = buyRefusal(request, state, goods);
        if (refusal != null) {
            return refusal;
        }
        JsonObject data = buyTotals(goods);
        JsonArray list = new JsonArray();
        for (JsonObject item : goods) {
            list.add(brief(item, "goodsMarketValue", "goodsBuyPrice"));
        }
        data.add("goodsInfoList", list);
        return ShopServer.Answers.ok("OK", data);
    }

    private static JsonObject buyPrepay(Request request, ShopState state) {
        List<JsonObject> goods = goods(request, state);
        JsonObject refusal = buyRefusal(request, state, goods);
        if (refusal != null) {
            return refusal;
        }
        JsonObject order = buyTotals(goods);
        order.addProperty("type", "2");
        return prepay(request, state, goods, order);
    }

    /** Why no buy order can be made for the request, or null. */
    private static JsonObject buyRefusal(Request request, ShopState state, List<JsonObject> goods) {
        if (address(request, state) == null) {
            return ShopServer.Answers.error("收货地址不存在");
        }
        return goods == null ? ShopServer.Answers.error("商品不存在") : null;
    }

    /**
     * Checks payType and stock, takes one of each goods from stock, keeps the order unpaid
     * (orderStatus "1") and answers what the chosen payment is handed, or needPay false when
     * nothing is left to pay. Out of stock answers data null, as the app reads data first.
     */
    private static JsonObject prepay(Request request, ShopState state, List<JsonObject> goods, JsonObject order) {
        String payType = request.get("payType");
        if (!"1".equals(payType) && !"2".equals(payType)) {
            return ShopServer.Answers.error("支付方式不对");
        }
        for (JsonObject item : goods) {
            if (item.get("goodsStock").getAsInt() <= 0) {
                JsonObject answer = ShopServer.Answers.error(OUT_OF_STOCK);
                answer.add("data", JsonNull.INSTANCE);
                return answer;
            }
        }
        JsonArray goodsIds = new JsonArray();
        for (JsonObject item : goods) {
            item.addProperty("goodsStock", item.get("goodsStock").getAsInt() - 1);
            goodsIds.add(text(item, "goodsInfoId"));
        }
        String id = state.nextId("orders", "goodsOrderId");
        order.addProperty("goodsOrderId", id);
        order.addProperty("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id);
        order.addProperty("userInfoId", request.get("userInfoId"));
        order.addProperty("userInfoAddressId", request.get("userInfoAddressId"));
        order.add("goodsIds", goodsIds);
        order.addProperty("payType", payType);
        order.addProperty("orderStatus", "1");
        order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + ".0");
        state.table("orders").add(order);
        JsonObject data = new JsonObject();
        boolean needPay = new BigDecimal(text(order, "realPay")).signum() > 0;
        data.addProperty("needPay", needPay);
        if (needPay && "2".equals(payType)) {
            wechat(order, data);
        } else if (needPay) {
            data.addProperty("orderString", alipay(order, text(goods.get(0), "goodsInfoName")));
        }
        return ShopServer.Answers.ok(needPay ? "OK" : "下单成功", data);
    }

    /** The fields WeChat Pay's PayReq is built from, signed over their sorted form. */
    static void wechat(JsonObject order, JsonObject data) {
        data.addProperty("appid", WECHAT_APPID);
        data.addProperty("partnerid", WECHAT_PARTNER_ID);
        // The prepay id here is made locally as "wx" plus the order number, and it is also stored
        // on the order. WeChat Pay does not work this way: it issues the prepay id from its
        // unified order call, and an app cannot build one itself.
        data.addProperty("prepayid", "wx" + text(order, "orderNo"));
        data.addProperty("package", "Sign=WXPay");
        data.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        String signed = "appid=" + text(data, "appid") + "&noncestr=" + text(data, "noncestr")
                + "&package=Sign=WXPay&partnerid=" + WECHAT_PARTNER_ID + "&prepayid=" + text(data, "prepayid")
                + "&timestamp=" + text(data, "timestamp") + "&key=" + WECHAT_KEY;
        data.addProperty("sign", digest("MD5", signed).toUpperCase());
        order.addProperty("prepayid", text(data, "prepayid"));
    }

    /** An Alipay app-pay order string for the order's amount left to pay. */
    static String alipay(JsonObject order, String subject) {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", text(order, "orderNo"));
        biz.addProperty("total_amount", text(order, "realPay"));
        biz.addProperty("subject", subject);
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        String unsigned = "app_id=" + ALIPAY_APPID + "&biz_content=" + encode(biz.toString())
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                + encode(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())) + "&version=1.0";
        // The sign appended here is the hex SHA-256 digest of the unsigned string, and no key is
        // involved. The string still says sign_type=RSA2, which Alipay reads as an RSA signature
        // over a SHA-256 hash made with the app's private key and sent Base64-encoded and
        // URL-encoded. A real Alipay client would therefore not accept this sign.
        return unsigned + "&sign=" + digest("SHA-256", unsigned);
    }

    private static JsonObject leaseTotals(Lease lease, JsonObject user, boolean free) {
        BigDecimal rent = BigDecimal.ZERO;
        BigDecimal deposit = BigDecimal.ZERO;
        BigDecimal cleaning = BigDecimal.ZERO;
        for (int i = 0; i < lease.goods.size(); i++) {
            JsonObject goods = lease.goods.get(i);
            rent = rent.add(money(goods, "goodsRecent").multiply(new BigDecimal(lease.days.get(i))));
            deposit = deposit.add(money(goods, "goodsDeposit"));
            cleaning = cleaning.add(money(goods, "goodsCleaningFee"));
        }
        BigDecimal owed = free ? BigDecimal.ZERO : deposit;
        BigDecimal covered = owed.min(money(user, "depositWithdrawable").max(BigDecimal.ZERO));
        BigDecimal amount = rent.add(cleaning).add(FREIGHT).add(owed);
        JsonObject totals = new JsonObject();
        totals.addProperty("totalRent", format(rent));
        totals.addProperty("totalDeposit", format(deposit));
        totals.addProperty("userWithdrawalsAmount", format(covered));
        totals.addProperty("payDeposit", format(owed.subtract(covered)));
        totals.addProperty("totalCleaningFee", format(cleaning));
        totals.addProperty("freight", format(FREIGHT));
        totals.addProperty("orderAmount", format(amount));
        totals.addProperty("realPay", format(amount.subtract(covered)));
        return totals;
    }

    private static JsonObject buyTotals(List<JsonObject> goods) {
        BigDecimal price = BigDecimal.ZERO;
        for (JsonObject item : goods) {
            price = price.add(money(item, "goodsBuyPrice"));
        }
        JsonObject totals = new JsonObject();
        totals.addProperty("freight", format(FREIGHT));
        totals.addProperty("orderAmount", format(price.add(FREIGHT)));
        totals.addProperty("realPay", format(price.add(FREIGHT)));
        return totals;
    }

    /**
     * The user's cart items that the request's field names (each by the cart row's field), or null
     * when one is not in the user's cart.
     */
    private static Lease lease(Request request, ShopState state, String idsField, String rowField) {
        Lease lease = new Lease();
        for (String id : ids(request.get(idsField))) {
            JsonObject row = null;
            for (JsonObject item : state.filter("cart", "userInfoId", request.get("userInfoId"))) {
                if (text(item, rowField).equals(id)) {
                    row = item;
                }
            }
            if (row == null) {
                return null;
            }
            lease.goods.add(state.find("goods", "goodsInfoId", text(row, "goodsInfoId")));
            lease.days.add(text(row, "leaseTime"));
            lease.cartRows.add(row);
        }
        return lease;
    }

    /** Why no lease order can be made, or null. */
    private static JsonObject leaseRefusal(JsonObject user, JsonObject address, Lease lease) {
        if (user == null || address == null) {
            return ShopServer.Answers.error("收货地址不存在");
        }
        if (lease == null) {
            return ShopServer.Answers.error("购物车商品不存在");
        }
        return lease.goods.isEmpty() ? ShopServer.Answers.error("请选择商品") : null;
    }

    /** The goods that goodsIdStr names, or null when one is unknown or none is named. */
    private static List<JsonObject> goods(Request request, ShopState state) {
        List<JsonObject> goods = new ArrayList<>();
        for (String id : ids(request.get("goodsIdStr"))) {
            JsonObject row = state.find("goods", "goodsInfoId", id);
            if (row == null) {
                return null;
            }
            goods.add(row);
        }
        return goods.isEmpty() ? null : goods;
    }

    /** The request's address (table "addresses"), if it is the user's own. */
    private static JsonObject address(Request request, ShopState state) {
        JsonObject address = state.find("addresses", "userInfoAddressId", request.get("userInfoAddressId"));
        return address != null && text(address, "userInfoId").equals(request.get("userInfoId")) ? address : null;
    }

    private static JsonObject brief(JsonObject goods, String... more) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"goodsInfoId", "goodsInfoName", "goodsListUrl"}) {
            item.add(field, goods.get(field));
        }
        for (String field : more) {
            item.add(field, goods.get(field));
        }
        return item;
    }

    private static List<String> ids(String joined) {
        List<String> ids = new ArrayList<>();
        for (String id : joined.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static BigDecimal money(JsonObject row, String field) {
        String value = text(row, field);
        return value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    private static String format(BigDecimal amount) {
        return amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String digest(String algorithm, String text) {
        try {
            byte[] hash = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%0" + hash.length * 2 + "x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
