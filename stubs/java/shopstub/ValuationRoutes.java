/*
 * Registers ten valuation paths, all working on the shared ShopState. The valuationOrders rows are
 * changed in place as an order moves through the statuses the class comment lists: buildOrder adds
 * an order, applyPhysical and addEndOrder move it on, and orderList, orderDetail and pay read it.
 * Nothing in this file sets valuationAmount or valuationPayAmount, or moves an order to status 2
 * or 3. So orders reach those stages only through seed data or other writes to the state.
 */
package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The stand-in's valuation paths: file uploads, valuation orders from request to physical valuation,
 * the fee, stores and tips.
 *
 * An order's valuationStatus moves 1 (awaiting valuation) → 2 (valued: valuationAmount and the fee
 * valuationPayAmount set) → 5 (physical valuation applied for) → 4 (physical valuation submitted with
 * store and return address) → 3 (physically valued). orderStatus is the fee: 1 unpaid, 2 paid.
 */
class ValuationRoutes {
    private static final String TABLE = "valuationOrders";

    static void register(ShopServer server) {
        server.route("/api/file/upload/single", ValuationRoutes::upload);
        server.route("/api/v1/order/buildOrderForApi", ValuationRoutes::buildOrder);
        server.route("/api/v1/order/getValuationOrderList", ValuationRoutes::orderList);
        server.route("/api/v1/order/valuationOrderByPay", ValuationRoutes::pay);
        server.route("/v1/integral/getIntegral", ValuationRoutes::integral);
        server.route("/api/v1/materialApplication/insertMaterialApplication", ValuationRoutes::applyPhysical);
        server.route("/api/v1/endOrder/getValuationOrderDetail", ValuationRoutes::orderDetail);
        server.route("/api/v1/endOrder/addValuationEndOrder", ValuationRoutes::addEndOrder);
        server.route("/api/v1/store/getValuationStoreList", (request, state) -> ShopServer.Answers.ok("", state.table("stores")));
        server.route("/api/v1/tips/getValuationTipsList", (request, state) -> ShopServer.Answers.ok("", state.table("tips")));
    }

    /** Keeps the multipart part "file" and answers the URL it is served back under. */
    private static JsonObject upload(Request request, ShopState state) {
        byte[] file = request.files.get("file");
        if (file == null || file.length == 0) {
            return ShopServer.Answers.error("请选择要上传的文件");
        }
        String folder = request.get("saveFolder").isEmpty() ? "file" : request.get("saveFolder");
        JsonObject data = new JsonObject();
        data.addProperty("url", "http://" + request.host + state.saveFile(file, folder + ".jpg"));
        return ShopServer.Answers.ok("上传成功", data);
    }

    /** A new order awaiting valuation, with its six photos (types 1 to 6), weight and, for gold, purity. */
    private static JsonObject buildOrder(Request request, ShopState state) {
        String type = request.get("valuationType");
        if (state.find("users", "userInfoId", request.get("userId")) == null) {
            return ShopServer.Answers.error("请先登录");
        }
        if (!type.matches("[123]")) {
            return ShopServer.Answers.error("估值类型不对");
        }
        if (!request.get("weight").matches("\\d+(\\.\\d+)?") || Double.parseDouble(request.get("weight")) <= 0) {
            return ShopServer.Answers.error("请填写正确的重量");
        }
        if ("1".equals(type) && !request.get("condition").matches("[12]")) {
            return ShopServer.Answers.error("请选择黄金种类");
        }
        JsonArray images = new JsonArray();
        for (JsonElement sent : JsonParser.parseString(request.get("orderImgArr").isEmpty() ? "[]" : request.get("orderImgArr")).getAsJsonArray()) {
            JsonElement url = sent.getAsJsonObject().get("imageUrl");
            if (url == null || url.isJsonNull() || url.getAsString().isEmpty()) {
                return ShopServer.Answers.error("请上传全部照片");
            }
            JsonObject image = new JsonObject();
            image.add("imageType", sent.getAsJsonObject().get("imageType"));
            image.add("imageUrl", url);
            image.add("videoImg", JsonNull.INSTANCE);
            images.add(image);
        }
        if (images.size() != 6) {
            return ShopServer.Answers.error("请上传全部照片");
        }
        Date now = new Date();
        String id = state.nextId(TABLE, "valuationOrderId");
        JsonObject order = new JsonObject();
        order.addProperty("valuationOrderId", id);
        order.addProperty("orderNo", "GZ" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(now) + id);
        order.addProperty("userInfoId", request.get("userId"));
        order.addProperty("valuationType", type);
        order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(now));
        order.addProperty("weight", request.get("weight"));
        order.addProperty("condition", "1".equals(type) ? request.get("condition") : "");
        order.addProperty("valuationStatus", "1");
        order.addProperty("orderStatus", "1");
        order.add("valuationAmount", JsonNull.INSTANCE);
        order.add("valuationPayAmount", JsonNull.INSTANCE);
        order.add("valuationOrderImageList", images);
        order.add("materialValuationApplication", JsonNull.INSTANCE);
        state.table(TABLE).add(order);
        return ShopServer.Answers.ok("估值申请已提交", null);
    }

    /**
     * One page (page, rows) of orders, of one user when userInfoId is given. valuationStatus "2"
     * (valued) also takes the later stages 3 to 5; orderStatus is matched as given. sort "1" puts the
     * newest createTime first, otherwise the newest order comes first. Each row carries its user's
     * nickname under userInfo.
     */
    private static JsonObject orderList(Request request, ShopState state) {
        String user = request.get("userInfoId");
        String status = request.get("valuationStatus");
        String paid = request.get("orderStatus");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : state.table(TABLE)) {
            JsonObject order = element.getAsJsonObject();
            String orderStatus = order.get("valuationStatus").getAsString();
            boolean statusMatches = status.isEmpty() || status.equals(orderStatus)
                    || "2".equals(status) && orderStatus.compareTo("2") > 0;
            if ((user.isEmpty() || user.equals(order.get("userInfoId").getAsString())) && statusMatches
                    && (paid.isEmpty() || paid.equals(order.get("orderStatus").getAsString()))) {
                rows.add(listed(order, state));
            }
        }
        Comparator<JsonObject> newest = "1".equals(request.get("sort"))
                ? Comparator.comparing((JsonObject o) -> o.get("createTime").getAsString())
                : Comparator.comparingLong((JsonObject o) -> Long.parseLong(o.get("valuationOrderId").getAsString()));
        rows.sort(newest.reversed());
        JsonObject data = new JsonObject();
        data.add("list", ShopState.page(rows, request.getInt("page", 1), request.getInt("rows", 10)));
        data.addProperty("total", rows.size());
        return ShopServer.Answers.ok("", data);
    }

    private static JsonObject listed(JsonObject order, ShopState state) {
        JsonObject row = order.deepCopy();
        JsonObject owner = state.find("users", "userInfoId", order.get("userInfoId").getAsString());
        JsonObject userInfo = new JsonObject();
        userInfo.add("userInfoNickName", owner == null ? JsonNull.INSTANCE : owner.get("userInfoNickName"));
        row.add("userInfo", userInfo);
        return row;
    }

    /**
     * Starts paying a valued order's fee (orderId is its orderNo): Alipay (payType 1) gets the order
     * string its SDK signs, WeChat (payType 2) the fields of its pay request. The order stays unpaid
     * until a payment is confirmed, which no payment service here does.
     */
    private static JsonObject pay(Request request, ShopState state) {
        JsonObject order = state.find(TABLE, "orderNo", request.get("orderId"));
        if (order == null || !order.get("valuationType").getAsString().equals(request.get("orderType"))) {
            return ShopServer.Answers.error("估值订单不存在");
        }
        if (!"2".equals(order.get("valuationStatus").getAsString()) || !"1".equals(order.get("orderStatus").getAsString())) {
            return ShopServer.Answers.error("该订单无需支付估值费");
        }
        String orderNo = order.get("orderNo").getAsString();
        String amount = order.get("valuationPayAmount").getAsString();
        JsonObject data = new JsonObject();
        if ("1".equals(request.get("payType"))) {
            // Unlike an order string signed on a merchant server for the Alipay SDK, this one
            // carries no sign or sign_type field and a fixed app_id.
            data.addProperty("orderString", "app_id=missone&method=alipay.trade.app.pay&out_trade_no=" + orderNo
                    + "&subject=valuation&total_amount=" + amount);
        } else if ("2".equals(request.get("payType"))) {
            // WeChat Pay's app request expects a prepayid returned by WeChat's unified order and a
            // sign over the sorted key=value fields plus the merchant key. Here prepayid is built
            // from the order number, and noncestr is derived from the order number and the time
            // rather than drawn at random. The sign is a lowercase MD5 of a plain concatenation,
            // which WeChat would not verify.
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            data.addProperty("appid", "missone");
            data.addProperty("partnerid", "missone-valuation");
            data.addProperty("prepayid", "prepay" + orderNo);
            data.addProperty("package", "Sign=WXPay");
            data.addProperty("noncestr", md5(orderNo + timestamp).substring(0, 16));
            data.addProperty("timestamp", timestamp);
            data.addProperty("sign", md5("prepay" + orderNo + amount + timestamp));
        } else {
            return ShopServer.Answers.error("请选择支付方式");
        }
        state.log("valuation fee " + amount + " of " + orderNo + " requested, payType " + request.get("payType"));
        return ShopServer.Answers.ok("", data);
    }

    /** The points an operation earns: for a valuation fee (integralSource 6), one per whole yuan paid. */
    private static JsonObject integral(Request request, ShopState state) {
        if (!"6".equals(request.get("integralSource"))) {
            return ShopServer.Answers.error("积分来源不对");
        }
        if (!request.get("operationValue").matches("\\d+(\\.\\d+)?")) {
            return ShopServer.Answers.error("金额不对");
        }
        JsonObject data = new JsonObject();
        data.addProperty("integral", String.valueOf((long) Double.parseDouble(request.get("operationValue"))));
        return ShopServer.Answers.ok("", data);
    }

    /** A user asks to have a valued order valued physically: status 2 → 5, with a new application. */
    private static JsonObject applyPhysical(Request request, ShopState state) {
        JsonObject order = state.find(TABLE, "valuationOrderId", request.get("valuationOrderId"));
        if (order == null || !order.get("userInfoId").getAsString().equals(request.get("userInfoId"))) {
            return ShopServer.Answers.error("估值订单不存在");
        }
        if (!"2".equals(order.get("valuationStatus").getAsString())) {
            return ShopServer.Answers.error("该订单不能申请实物估值");
        }
        long last = 0;
        for (JsonElement element : state.table(TABLE)) {
            JsonElement application = element.getAsJsonObject().get("materialValuationApplication");
            if (application != null && application.isJsonObject()) {
                last = Math.max(last, application.getAsJsonObject().get("materialObjectValuationApplicationId").getAsLong());
            }
        }
        JsonObject application = new JsonObject();
        application.addProperty("materialObjectValuationApplicationId", String.valueOf(last + 1));
        application.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        order.add("materialValuationApplication", application);
        order.addProperty("valuationStatus", "5");
        return ShopServer.Answers.ok("申请成功", null);
    }

    /** The order, the default store to send it to, and its user's default (else first) address. */
    private static JsonObject orderDetail(Request request, ShopState state) {
        JsonObject order = state.find(TABLE, "valuationOrderId", request.get("valuationOrderId"));
        if (order == null) {
            return ShopServer.Answers.error("估值订单不存在");
        }
        String user = order.get("userInfoId").getAsString();
        JsonObject owner = state.find("users", "userInfoId", user);
        JsonObject address = null;
        for (JsonObject candidate : state.filter("addresses", "userInfoId", user)) {
            if (address == null || "2".equals(candidate.get("isDefault").getAsString())) {
                address = candidate;
            }
        }
        JsonObject data = new JsonObject();
        data.add("userInfoAddressId", address == null ? JsonNull.INSTANCE : address.get("userInfoAddressId"));
        data.addProperty("province", address == null ? "" : address.get("province").getAsString());
        data.addProperty("city", address == null ? "" : address.get("city").getAsString());
        data.addProperty("area", address == null ? "" : address.get("district").getAsString());
        data.addProperty("detailAddress", address == null ? "" : address.get("detailAddress").getAsString());
        data.add("userInfoNickName", owner.get("userInfoNickName"));
        data.add("userInfoUserName", owner.get("userInfoUserName"));
        JsonObject store = state.find("stores", "isDefault", "1");
        data.add("defaultStore", store != null ? store : state.table("stores").get(0));
        data.add("valuationOrder", order);
        return ShopServer.Answers.ok("", data);
    }

    /** Submits the physical valuation of an applied-for order: store and return address, status 5 → 4. */
    private static JsonObject addEndOrder(Request request, ShopState state) {
        JsonObject order = state.find(TABLE, "valuationOrderId", request.get("valuationOrderId"));
        if (order == null || !order.get("materialValuationApplication").isJsonObject()) {
            return ShopServer.Answers.error("实物估值申请不存在");
        }
        JsonObject application = order.getAsJsonObject("materialValuationApplication");
        if (!application.get("materialObjectValuationApplicationId").getAsString().equals(request.get("applicationId"))
                || !"5".equals(order.get("valuationStatus").getAsString())) {
            return ShopServer.Answers.error("实物估值申请不存在");
        }
        JsonObject address = state.find("addresses", "userInfoAddressId", request.get("userInfoAddressId"));
        if (address == null || !address.get("userInfoId").getAsString().equals(order.get("userInfoId").getAsString())) {
            return ShopServer.Answers.error("请选择寄回地址");
        }
        if (state.find("stores", "valuationStoreId", request.get("valuationStoreId")) == null) {
            return ShopServer.Answers.error("门店不存在");
        }
        JsonObject endOrder = new JsonObject();
        endOrder.addProperty("valuationEndOrderId", application.get("materialObjectValuationApplicationId").getAsString());
        endOrder.addProperty("userInfoAddressId", request.get("userInfoAddressId"));
        endOrder.addProperty("valuationStoreId", request.get("valuationStoreId"));
        endOrder.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        order.add("valuationEndOrder", endOrder);
        order.addProperty("valuationStatus", "4");
        return ShopServer.Answers.ok("提交成功", null);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
