package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's after-order paths: the order lists, SF shipments (route events by tracking number)
 * and return pickups, the default store, reviews of an order's goods, and the after-sale charge.
 */
class AfterOrderRoutes {
    /** Fields every listed order carries, JSON null where the order has none (the callers getString each). */
    private static final String[] ORDER_FIELDS = {"goodsOrderId", "orderNo", "orderStatus", "orderAmount", "totalRent",
            "totalDeposit", "freight", "totalCleanningFee", "lease", "logisticsCode", "userInfoAddressId", "orderReamrk",
            "arrearsAmount", "afterSalesOrderCode", "afterSalePricing"};
    /** Order statuses from 8 on are after-sale (售后订单, 售后已发货, 售后已签收). */
    private static final int AFTER_SALE = 8;
    private static final String SF_TEL = "95338";

    static void register(ShopServer server) {
        server.route("/v1/goodsorder/list", AfterOrderRoutes::orders);
        server.route("/api/v1/sfservice/sfGetRoute", AfterOrderRoutes::shipment);
        server.route("/api/v1/store/getDefaultStore", AfterOrderRoutes::defaultStore);
        server.route("/api/v1/sfservice/sfOrderForOrder", AfterOrderRoutes::pickup);
        server.route("/v1/comment/commentAdd", AfterOrderRoutes::comment);
        server.route("/api/v1/goodsOrder/valuationOrderByPay", AfterOrderRoutes::payAfterSale);
    }

    /**
     * The user's orders, newest first, a page at a time: type 1 the lease orders, type 2 the after-sale
     * ones; orderStatus, when given, keeps only that status. Each order carries its goods.
     */
    private static JsonObject orders(Request request, ShopState state) {
        if (state.find("users", "userInfoId", request.get("userInfoId")) == null) {
            return ShopServer.Answers.error("请先登录");
        }
        boolean afterSale = "2".equals(request.get("type"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : state.filter("orders", "userInfoId", request.get("userInfoId"))) {
            String status = order.get("orderStatus").getAsString();
            if ((Integer.parseInt(status) >= AFTER_SALE) == afterSale
                    && (request.get("orderStatus").isEmpty() || request.get("orderStatus").equals(status))) {
                rows.add(listed(order, state));
            }
        }
        rows.sort(Comparator.comparing((JsonObject o) -> o.get("createTime").getAsString()).reversed());
        int pageNum = request.getInt("page", 1);
        int pageSize = request.getInt("rows", 10);
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("pageNum", pageNum);
        pageInfo.addProperty("pageSize", pageSize);
        pageInfo.addProperty("total", rows.size());
        pageInfo.addProperty("hasNextPage", pageNum * pageSize < rows.size());
        pageInfo.add("list", ShopState.page(rows, pageNum, pageSize));
        JsonObject data = new JsonObject();
        data.add("pageInfo", pageInfo);
        return ShopServer.Answers.ok("查询成功", data);
    }

    /**
     * A copy of the order as the lists read it: every field present (the cleaning fee under the name they
     * read, totalCleanningFee), and its goods under goodsInfo.
     */
    private static JsonObject listed(JsonObject order, ShopState state) {
        JsonObject copy = order.deepCopy();
        copy.add("totalCleanningFee", order.get("totalCleaningFee"));
        for (String field : ORDER_FIELDS) {
            if (!copy.has(field)) {
                copy.add(field, JsonNull.INSTANCE);
            }
        }
        JsonArray mappings = new JsonArray();
        for (JsonObject goods : goodsOf(order, state)) {
            JsonObject mapping = new JsonObject();
            mapping.add("goodsInfo", goods);
            mappings.add(mapping);
        }
        copy.add("orderGoodsMappingList", mappings);
        return copy;
    }

    private static List<JsonObject> goodsOf(JsonObject order, ShopState state) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement id : order.getAsJsonArray("goodsIds")) {
            goods.add(state.find("goods", "goodsInfoId", id.getAsString()));
        }
        return goods;
    }

    /**
     * A shipment: the delivery address it goes to, its status, and its route events in time order.
     * The tracking number is the one an order was shipped under, or a return pickup's.
     */
    private static JsonObject shipment(Request request, ShopState state) {
        String number = request.get("tracking_number");
        if (state.find("orders", "logisticsCode", number) == null && state.find("sfPickups", "mailno", number) == null) {
            return ShopServer.Answers.error("运单号不存在");
        }
        JsonObject address = state.find("addresses", "userInfoAddressId", request.get("userInfoAddressId"));
        if (address == null) {
            return ShopServer.Answers.error("地址不存在");
        }
        List<JsonObject> events = state.filter("sfRoutes", "tracking_number", number);
        events.sort(Comparator.comparing((JsonObject e) -> e.get("accept_time").getAsString()));
        JsonArray resultList = new JsonArray();
        for (JsonObject event : events) {
            JsonObject shown = new JsonObject();
            shown.add("remark", event.get("remark"));
            shown.add("accept_time", event.get("accept_time"));
            shown.add("accept_address", event.has("accept_address") ? event.get("accept_address") : JsonNull.INSTANCE);
            resultList.add(shown);
        }
        String status = events.isEmpty() ? "已下单"
                : "80".equals(events.get(events.size() - 1).get("opCode").getAsString()) ? "已签收" : "运输中";
        JsonObject data = new JsonObject();
        data.addProperty("tracking_number", number);
        data.addProperty("sendStatus", status);
        data.addProperty("officialTel", SF_TEL);
        data.add("sendMan", address.get("userInfoConsignee"));
        data.add("sendPhone", address.get("userTel"));
        data.addProperty("province_city_area", address.get("province").getAsString() + address.get("city").getAsString()
                + address.get("district").getAsString());
        data.add("detailAddress", address.get("detailAddress"));
        data.add("resultList", resultList);
        return ShopServer.Answers.ok("查询成功", data);
    }

    /** The store that receives returned goods. */
    private static JsonObject defaultStore(Request request, ShopState state) {
        JsonObject store = state.find("stores", "isDefault", "1");
        if (store == null) {
            return ShopServer.Answers.error("暂无门店");
        }
        return ShopServer.Answers.ok("查询成功", store);
    }

    /**
     * Books an SF pickup of an order awaiting return (orderId is its order number): records the sender
     * and receiver as sent, under a new tracking number.
     */
    private static JsonObject pickup(Request request, ShopState state) {
        JsonObject order = state.find("orders", "orderNo", request.get("orderId"));
        if (order == null) {
            return ShopServer.Answers.error("订单不存在");
        }
        if (!"5".equals(order.get("orderStatus").getAsString())) {
            return ShopServer.Answers.error("该订单不是待归还订单");
        }
        JsonObject pickup = new JsonObject();
        for (Map.Entry<String, String> field : request.params.entrySet()) {
            if (field.getValue().isEmpty() || "null".equals(field.getValue())) {
                return ShopServer.Answers.error("寄件信息不完整");
            }
            pickup.addProperty(field.getKey(), field.getValue());
        }
        String id = state.nextId("sfPickups", "sfPickupId");
        pickup.addProperty("sfPickupId", id);
        pickup.addProperty("mailno", "SF" + (7000000000L + Long.parseLong(id)));
        pickup.addProperty("createTime", now());
        state.table("sfPickups").add(pickup);
        return ShopServer.Answers.ok("下单成功", pickup);
    }

    /**
     * A review written for an order (commentSource 1, commentObject the goodsOrderId): one comment per
     * goods item of the order, with the uploaded photos and that item's own lease (its place in the
     * order's comma-joined lease), shown later among that goods' comments.
     */
    private static JsonObject comment(Request request, ShopState state) {
        JsonObject user = state.find("users", "userInfoId", request.get("userInfoId"));
        JsonObject order = state.find("orders", "goodsOrderId", request.get("commentObject"));
        if (user == null || order == null || !"1".equals(request.get("commentSource"))
                || !order.get("userInfoId").getAsString().equals(request.get("userInfoId"))) {
            return ShopServer.Answers.error("订单不存在");
        }
        if (request.get("commentDesc").trim().isEmpty()) {
            return ShopServer.Answers.error("请输入评价内容");
        }
        JsonArray images = new JsonArray();
        for (byte[] file : request.files.values()) {
            images.add("http://" + request.host + state.saveFile(file, "comment.png"));
        }
        List<JsonObject> ordered = goodsOf(order, state);
        String[] leases = order.get("lease").getAsString().split(",");
        for (int i = 0; i < ordered.size(); i++) {
            JsonObject goods = ordered.get(i);
            JsonObject comment = new JsonObject();
            comment.addProperty("commentInfoId", state.nextId("comments", "commentInfoId"));
            comment.add("commentObject", goods.get("goodsInfoId"));
            comment.add("goodsOrderId", order.get("goodsOrderId"));
            comment.add("userInfoId", user.get("userInfoId"));
            comment.addProperty("createTime", now() + ".0");
            comment.addProperty("commentDesc", request.get("commentDesc"));
            comment.addProperty("dianzanNum", "0");
            comment.add("commentImgs", images.deepCopy());
            comment.add("goodsInfoName", goods.get("goodsInfoName"));
            comment.add("goodsListUrl", goods.get("goodsListUrl"));
            comment.add("goodsRecent", goods.get("goodsRecent"));
            comment.addProperty("lease", leases[i]);
            state.table("comments").add(comment);
        }
        return ShopServer.Answers.ok("评价成功", null);
    }

    /**
     * Pays an after-sale charge (orderType 3, orderId the after-sale order code): answers the unpaid
     * payment for the chosen way, WeChat (payType 2) or Alipay (payType 1). Arrears (orderType 2) are
     * the box's (BoxRoutes).
     */
    private static JsonObject payAfterSale(Request request, ShopState state) {
        if ("2".equals(request.get("orderType"))) {
            return BoxRoutes.payArrears(request, state);
        }
        if (!"3".equals(request.get("orderType"))) {
            return ShopServer.Answers.error("不支持的订单类型");
        }
        JsonObject order = state.find("orders", "afterSalesOrderCode", request.get("orderId"));
        if (order == null || !order.has("afterSalePricing") || order.get("afterSalePricing").isJsonNull()) {
            return ShopServer.Answers.error("售后订单不存在");
        }
        if (!"1".equals(request.get("payType")) && !"2".equals(request.get("payType"))) {
            return ShopServer.Answers.error("支付方式不对");
        }
        JsonObject charge = new JsonObject();
        charge.add("orderNo", order.get("afterSalesOrderCode"));
        charge.add("realPay", order.get("afterSalePricing"));
        JsonObject data = new JsonObject();
        if ("2".equals(request.get("payType"))) {
            OrderRoutes.wechat(charge, data);
        } else {
            data.addProperty("orderString", OrderRoutes.alipay(charge, "售后费用"));
        }
        return ShopServer.Answers.ok("OK", data);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
