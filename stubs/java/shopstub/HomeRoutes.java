package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The stand-in's home paths: banners by place, the daily red envelope, the free-deposit row, specials
 * and the limited-time valuation activities.
 */
class HomeRoutes {
    static void register(ShopServer server) {
        for (String place : new String[] {"1", "2", "3", "6"}) {
            server.route("/v1/banner/bannerList/" + place, (request, state) -> ShopServer.Answers.ok("查询成功", GoodsRoutes.banners(state, place)));
        }
        server.route("/v1/redEnvelopes/isRed", HomeRoutes::isRed);
        server.route("/v1/redEnvelopes/grob", HomeRoutes::grab);
        server.route("/v1/freezone/freeZoneList", HomeRoutes::freeZone);
        server.route("/v1/special/all", HomeRoutes::specials);
        server.route("/api/v1/activities/getActivitiesList", HomeRoutes::activities);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static List<JsonObject> opened(ShopState state) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : state.table("redEnvelopes")) {
            if (!row.getAsJsonObject().get("userInfoId").getAsString().isEmpty()) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The envelope this user may open now: none if they opened one today or none is left. */
    private static JsonObject openable(ShopState state, String userInfoId) {
        for (JsonObject row : state.filter("redEnvelopes", "userInfoId", userInfoId)) {
            if (today().equals(row.get("openDate").getAsString())) {
                return null;
            }
        }
        return state.find("redEnvelopes", "userInfoId", "");
    }

    private static JsonObject isRed(Request request, ShopState state) {
        if (state.find("users", "userInfoId", request.get("userInfoId")) == null) {
            return ShopServer.Answers.error("请先登录");
        }
        JsonObject data = new JsonObject();
        data.addProperty("isRed", openable(state, request.get("userInfoId")) != null);
        return ShopServer.Answers.ok("查询成功", data);
    }

    /**
     * Opens the next envelope for the user and gives them its coupon; size is then how many earlier
     * openers got fewer days. With nothing to open, size is how many have opened one.
     */
    private static JsonObject grab(Request request, ShopState state) {
        JsonObject user = state.find("users", "userInfoId", request.get("userInfoId"));
        if (user == null) {
            return ShopServer.Answers.error("请先登录");
        }
        JsonObject envelope = openable(state, request.get("userInfoId"));
        JsonObject data = new JsonObject();
        data.addProperty("isRed", envelope != null);
        if (envelope == null) {
            data.addProperty("size", opened(state).size());
        } else {
            int days = envelope.get("validityDays").getAsInt();
            int beaten = 0;
            for (JsonObject other : opened(state)) {
                beaten += other.get("validityDays").getAsInt() < days ? 1 : 0;
            }
            envelope.add("userInfoId", user.get("userInfoId"));
            envelope.add("userInfoUserName", user.get("userInfoUserName"));
            envelope.add("userInfoPhotoUrl", user.get("userInfoPhotoUrl"));
            envelope.addProperty("openDate", today());
            JsonObject coupon = new JsonObject();
            coupon.addProperty("userCouponDetailId", state.nextId("coupons", "userCouponDetailId"));
            coupon.add("userInfoId", user.get("userInfoId"));
            coupon.addProperty("validityDays", String.valueOf(days));
            coupon.addProperty("status", "1");
            state.table("coupons").add(coupon);
            data.addProperty("size", beaten);
            data.addProperty("validityDays", days);
        }
        List<JsonObject> luck = opened(state);
        luck.sort(Comparator.comparingInt((JsonObject row) -> row.get("validityDays").getAsInt()).reversed());
        JsonArray bestLuck = new JsonArray();
        luck.stream().limit(3).forEach(bestLuck::add);
        data.add("bestLuck", bestLuck);
        return ShopServer.Answers.ok(envelope != null ? "拆红包成功" : "今日红包已拆", data);
    }

    /** The goods of the free-deposit zone, each once, or data null when there are none. */
    private static JsonObject freeZone(Request request, ShopState state) {
        JsonArray list = new JsonArray();
        Set<String> listed = new HashSet<>();
        for (JsonElement place : state.table("freeZone")) {
            String goodsInfoId = GoodsRoutes.text(place.getAsJsonObject(), "goodsInfoId");
            JsonObject goods = state.find("goods", "goodsInfoId", goodsInfoId);
            if (goods != null && listed.add(goodsInfoId)) {
                list.add(goods);
            }
        }
        if (list.size() == 0) {
            return ShopServer.Answers.ok("暂无免押商品", JsonNull.INSTANCE);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ShopServer.Answers.ok("查询成功", data);
    }

    /** Specials, newest first, one page ("page", "row" per page). */
    private static JsonObject specials(Request request, ShopState state) {
        List<JsonObject> rows = new ArrayList<>();
        state.table("specials").forEach(row -> rows.add(row.getAsJsonObject()));
        rows.sort(Comparator.comparing((JsonObject row) -> row.get("createDate").getAsString()).reversed());
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.add("list", ShopState.page(rows, request.getInt("page", 1), request.getInt("row", 10)));
        return ShopServer.Answers.ok("查询成功", data);
    }

    /** The activities not yet ended, soonest end first, each with the time left until its end. */
    private static JsonObject activities(Request request, ShopState state) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : state.table("activities")) {
            JsonObject row = element.getAsJsonObject().deepCopy();
            long left;
            try {
                left = (format.parse(row.get("endTime").getAsString()).getTime() - now) / 1000;
            } catch (ParseException e) {
                return ShopServer.Answers.error("活动结束时间有误");
            }
            if (left > 0) {
                row.addProperty("syDates", String.valueOf(left / 86400));
                row.addProperty("syHours", String.format("%02d", left / 3600 % 24));
                row.addProperty("syMinutes", String.format("%02d", left / 60 % 60));
                row.addProperty("sySeconds", String.format("%02d", left % 60));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> row.get("endTime").getAsString()));
        JsonArray data = new JsonArray();
        rows.forEach(data::add);
        return ShopServer.Answers.ok("查询成功", data);
    }
}
