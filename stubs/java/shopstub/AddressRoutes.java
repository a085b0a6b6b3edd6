/*
 * Serves six address paths against the shared ShopState tables. Cascade builds the region tree
 * recursively from deep copies of the flat rows, three levels down from parent 0, so adding each
 * node's list leaves the stored rows unchanged. Add and update check the form through fill before
 * anything is stored; update fills a copy, so a rejected form leaves the saved address as it was.
 * Update, delete and updDefault act only on an address whose userInfoId matches the request's, and
 * keepOneDefault resets the user's other addresses to "1" whenever one becomes "2".
 */
package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The stand-in's address paths: the region tree (table "regions", flat rows linked by
 * parentRegionId, 0 for a province) and each user's delivery addresses (table "addresses"). An
 * address keeps the names of its province, city and district beside its area's regionInfoId.
 * isDefault is "2" for a user's one default address and "1" for the others.
 */
class AddressRoutes {

    static void register(ShopServer server) {
        server.route("/api/address/cascade", AddressRoutes::cascade);
        server.route("/api/address/all", AddressRoutes::all);
        server.route("/api/address/add", AddressRoutes::add);
        server.route("/api/address/update", AddressRoutes::update);
        server.route("/api/address/delete", AddressRoutes::delete);
        server.route("/api/address/updDefault", AddressRoutes::updateDefault);
    }

    /** The provinces, each with its cities, each with its areas (whose own list is null). */
    private static JsonObject cascade(Request request, ShopState state) {
        return ShopServer.Answers.ok("查询成功", children(state, 0, 3));
    }

    private static JsonArray children(ShopState state, int parent, int levels) {
        JsonArray list = new JsonArray();
        for (JsonObject region : state.filter("regions", "parentRegionId", String.valueOf(parent))) {
            JsonObject node = region.deepCopy();
            int id = region.get("regionInfoId").getAsInt();
            node.add("regionInfoList", levels > 1 ? children(state, id, levels - 1) : JsonNull.INSTANCE);
            list.add(node);
        }
        return list;
    }

    /** One page of the user's addresses, the default first, then in the order they were added. */
    private static JsonObject all(Request request, ShopState state) {
        if (state.find("users", "userInfoId", request.get("userInfoId")) == null) {
            return ShopServer.Answers.error("用户不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject address : state.filter("addresses", "userInfoId", request.get("userInfoId"))) {
            if (request.get("isDefault").isEmpty() || request.get("isDefault").equals(address.get("isDefault").getAsString())) {
                rows.add(address);
            }
        }
        rows.sort(Comparator.comparing((JsonObject a) -> !a.get("isDefault").getAsString().equals("2"))
                .thenComparingLong(a -> a.get("userInfoAddressId").getAsLong()));
        int page = request.getInt("page", 1);
        int size = request.getInt("rows", 10);
        JsonObject data = new JsonObject();
        data.add("list", ShopState.page(rows, page, size));
        data.addProperty("total", rows.size());
        data.addProperty("page", page);
        data.addProperty("rows", size);
        return ShopServer.Answers.ok("查询成功", data);
    }

    private static JsonObject add(Request request, ShopState state) {
        JsonObject address = new JsonObject();
        address.addProperty("userInfoAddressId", state.nextId("addresses", "userInfoAddressId"));
        address.addProperty("userInfoId", request.get("userInfoId"));
        String problem = fill(request, state, address);
        if (problem != null) {
            return ShopServer.Answers.error(problem);
        }
        state.table("addresses").add(address);
        keepOneDefault(state, address);
        return ShopServer.Answers.ok("添加成功", null);
    }

    private static JsonObject update(Request request, ShopState state) {
        JsonObject address = owned(request, state);
        if (address == null) {
            return ShopServer.Answers.error("地址不存在");
        }
        JsonObject changed = address.deepCopy();
        String problem = fill(request, state, changed);
        if (problem != null) {
            return ShopServer.Answers.error(problem);
        }
        for (String field : changed.keySet()) {
            address.add(field, changed.get(field));
        }
        keepOneDefault(state, address);
        return ShopServer.Answers.ok("修改成功", null);
    }

    private static JsonObject delete(Request request, ShopState state) {
        JsonObject address = owned(request, state);
        if (address == null) {
            return ShopServer.Answers.error("地址不存在");
        }
        state.table("addresses").remove(address);
        return ShopServer.Answers.ok("删除成功", null);
    }

    /** isDefault "2" makes the address the user's default, "1" leaves the user without one. */
    private static JsonObject updateDefault(Request request, ShopState state) {
        JsonObject address = owned(request, state);
        if (address == null) {
            return ShopServer.Answers.error("地址不存在");
        }
        String isDefault = request.get("isDefault");
        if (!isFlag(isDefault)) {
            return ShopServer.Answers.error("isDefault只能是1或2");
        }
        address.addProperty("isDefault", isDefault);
        keepOneDefault(state, address);
        return ShopServer.Answers.ok(isDefault.equals("2") ? "已设为默认地址" : "已取消默认地址", null);
    }

    /** The address the request names, if it belongs to the request's user. */
    private static JsonObject owned(Request request, ShopState state) {
        JsonObject address = state.find("addresses", "userInfoAddressId", request.get("userInfoAddressId"));
        if (address == null || !address.get("userInfoId").getAsString().equals(request.get("userInfoId"))) {
            return null;
        }
        return address;
    }

    /** Copies the form's fields into the address; answers what is wrong with them, or null. */
    private static String fill(Request request, ShopState state, JsonObject address) {
        if (state.find("users", "userInfoId", request.get("userInfoId")) == null) {
            return "用户不存在";
        }
        if (request.get("userInfoConsignee").trim().isEmpty()) {
            return "收货人不能为空";
        }
        if (!request.get("userTel").matches("1[0-9]{10}")) {
            return "手机号格式不对";
        }
        if (request.get("detailAddress").trim().isEmpty()) {
            return "详细地址不能为空";
        }
        if (!isFlag(request.get("isDefault"))) {
            return "isDefault只能是1或2";
        }
        JsonObject district = state.find("regions", "regionInfoId", request.get("regionInfoId"));
        if (district == null || district.get("regionType").getAsInt() != 3) {
            return "请选择所在区域";
        }
        JsonObject city = state.find("regions", "regionInfoId", district.get("parentRegionId").getAsString());
        JsonObject province = state.find("regions", "regionInfoId", city.get("parentRegionId").getAsString());
        for (String field : new String[]{"userInfoConsignee", "userTel", "regionInfoId", "detailAddress", "isDefault"}) {
            address.addProperty(field, request.get(field));
        }
        address.addProperty("province", province.get("regionName").getAsString());
        address.addProperty("city", city.get("regionName").getAsString());
        address.addProperty("district", district.get("regionName").getAsString());
        return null;
    }

    private static boolean isFlag(String isDefault) {
        return isDefault.equals("1") || isDefault.equals("2");
    }

    /** When the address is its user's default, the user's other addresses stop being one. */
    private static void keepOneDefault(ShopState state, JsonObject address) {
        if (!address.get("isDefault").getAsString().equals("2")) {
            return;
        }
        for (JsonElement row : state.table("addresses")) {
            JsonObject other = row.getAsJsonObject();
            if (other != address && other.get("userInfoId").equals(address.get("userInfoId"))) {
                other.addProperty("isDefault", "1");
            }
        }
    }
}
