package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The stand-in's Mine paths: the user's messages (and each message's page), coupons, deposit, points
 * records and reviews.
 * Messages: isRead "1" is unread (the list shows a marker), "2" read. Coupons: status "1" usable,
 * "2" used. Deposit records: depositStatus "1" unused, "2" in use, "3" withdrawn, "4" being
 * withdrawn; the amounts are the users row's depositWithdrawable and depositInUse. Points records:
 * integralSource "1".."6" earn, "7" spends (integralValue is always positive).
 */
class MineRoutes {
    static void register(ShopServer server) {
        server.route("/api/v1/msg/getMsgList", MineRoutes::messages);
        server.route("/api/user/msg/read", MineRoutes::readMessage);
        server.page("/msg/detail.html", MineRoutes::messagePage);
        server.route("/v1/userCoupon/list", MineRoutes::coupons);
        server.route("/v1/userCoupon/exchange", MineRoutes::useCoupon);
        server.route("/api/user/deposit/obtain", MineRoutes::deposit);
        server.route("/api/user/deposit/extract", MineRoutes::withdraw);
        server.route("/v1/integral/integralDetail", MineRoutes::integralRecords);
        server.route("/v1/comment/commentList", MineRoutes::comments);
    }

    /** The user's rows of a table, newest first by the time field. */
    private static List<JsonObject> newestFirst(ShopState state, String table, String userInfoId, final String timeField) {
        List<JsonObject> rows = new ArrayList<>(state.filter(table, "userInfoId", userInfoId));
        rows.sort(Comparator.comparing((JsonObject row) -> row.get(timeField).getAsString()).reversed());
        return rows;
    }

    /** {list: the page's rows, total: how many rows in all}. */
    private static JsonObject pageOf(List<JsonObject> rows, Request request) {
        JsonObject data = new JsonObject();
        data.add("list", ShopState.page(rows, request.getInt("page", 1), request.getInt("rows", 10)));
        data.addProperty("total", rows.size());
        return data;
    }

    /** Answers a paged list of the user's rows, or an error for an unknown user. */
    private static JsonObject userPage(Request request, ShopState state, String table, String timeField) {
        if (state.find("users", "userInfoId", request.get("userInfoId")) == null) {
            return ShopServer.Answers.error("用户不存在");
        }
        return ShopServer.Answers.ok("查询成功", pageOf(newestFirst(state, table, request.get("userInfoId"), timeField), request));
    }

    private static JsonObject messages(Request request, ShopState state) {
        return userPage(request, state, "messages", "sendTime");
    }

    private static JsonObject readMessage(Request request, ShopState state) {
        JsonObject message = state.find("messages", "userMsgId", request.get("userMsgId"));
        if (message == null) {
            return ShopServer.Answers.error("消息不存在");
        }
        message.addProperty("isRead", "2");
        return ShopServer.Answers.ok("已读", null);
    }

    private static String messagePage(Request request, ShopState state) {
        JsonObject message = state.find("messages", "userMsgId", request.get("userMsgId"));
        if (message == null) {
            return null;
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + escape(message, "msgTitle") + "</title></head><body>"
                + "<h3>" + escape(message, "msgTitle") + "</h3><p>" + escape(message, "sendTime") + "</p>"
                + "<p>" + escape(message, "msgContent") + "</p></body></html>";
    }

    private static String escape(JsonObject row, String field) {
        return row.get(field).getAsString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static JsonObject coupons(Request request, ShopState state) {
        if (state.find("users", "userInfoId", request.get("userInfoId")) == null) {
            return ShopServer.Answers.error("用户不存在");
        }
        JsonArray resultList = new JsonArray();
        for (JsonObject coupon : state.filter("coupons", "userInfoId", request.get("userInfoId"))) {
            resultList.add(coupon);
        }
        JsonObject data = new JsonObject();
        data.add("resultList", resultList);
        return ShopServer.Answers.ok("查询成功", data);
    }

    private static JsonObject useCoupon(Request request, ShopState state) {
        JsonObject coupon = state.find("coupons", "userCouponDetailId", request.get("userCouponDetailId"));
        if (coupon == null || !coupon.get("userInfoId").getAsString().equals(request.get("userInfoId"))) {
            return ShopServer.Answers.error("优惠券不存在");
        }
        if (!"1".equals(coupon.get("status").getAsString())) {
            return ShopServer.Answers.error("该优惠券已使用");
        }
        coupon.addProperty("status", "2");
        return ShopServer.Answers.ok("兑换成功", null);
    }

    private static JsonObject deposit(Request request, ShopState state) {
        JsonObject user = state.find("users", "userInfoId", request.get("userInfoId"));
        if (user == null) {
            return ShopServer.Answers.error("用户不存在");
        }
        double withdrawable = user.get("depositWithdrawable").getAsDouble();
        double inUse = user.get("depositInUse").getAsDouble();
        JsonObject data = new JsonObject();
        data.addProperty("userWithdrawsAmount", withdrawable);
        data.addProperty("userInfoTotalDeposit", withdrawable + inUse);
        data.addProperty("usingAmount", inUse);
        data.add("depositList", pageOf(newestFirst(state, "depositRecords", request.get("userInfoId"), "createTime"), request));
        return ShopServer.Answers.ok("查询成功", data);
    }

    /** The withdrawable amount leaves the account: its unused records become withdrawals under way. */
    private static JsonObject withdraw(Request request, ShopState state) {
        JsonObject user = state.find("users", "userInfoId", request.get("userInfoId"));
        if (user == null) {
            return ShopServer.Answers.error("用户不存在");
        }
        if (user.get("depositWithdrawable").getAsDouble() <= 0) {
            return ShopServer.Answers.error("没有可提现的押金");
        }
        user.addProperty("depositWithdrawable", 0.0);
        for (JsonObject record : state.filter("depositRecords", "userInfoId", request.get("userInfoId"))) {
            if ("1".equals(record.get("depositStatus").getAsString())) {
                record.addProperty("depositStatus", "4");
            }
        }
        return ShopServer.Answers.ok("提现申请已提交", null);
    }

    private static JsonObject integralRecords(Request request, ShopState state) {
        return userPage(request, state, "integralRecords", "createTime");
    }

    private static JsonObject comments(Request request, ShopState state) {
        return userPage(request, state, "comments", "createTime");
    }
}
