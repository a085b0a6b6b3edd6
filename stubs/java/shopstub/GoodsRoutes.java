package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The stand-in's goods paths: categories, scenes, the goods lists (filtered, sorted, paged, with the
 * user's wish flag), the detail, its comments, likes, the wish list, hot words and the user's search
 * history, the free-deposit floors and the banners of place 5.
 * Wish flag isFollow: "2" in the user's wish list, "1" not. wishFlag "2" adds, "1" removes.
 * Sorts of getGoodsList: "1" is the first order (most recommended, most sold, cheapest, newest), "2"
 * its reverse; with none set the list keeps the table's order.
 * Likes: dianZanType "1" a goods item, "3" a comment; one like per user and object (the likes table
 * says who liked what), counted in the liked row's dianzanNum.
 * The jewellery box: one cart row per goods item of a user, while the goods is in stock.
 */
class GoodsRoutes {
    static void register(ShopServer server) {
        server.route("/v1/goods/goodsClassify", (request, state) -> ShopServer.Answers.ok("查询成功", state.table("classifies")));
        server.route("/v1/goods/goodsScene", (request, state) -> ShopServer.Answers.ok("查询成功", state.table("scenes")));
        server.route("/v1/goods/getGoodsList", GoodsRoutes::goodsList);
        server.route("/v1/goods/goodsRecommend", GoodsRoutes::recommend);
        server.route("/v1/goods/goodsDetail", GoodsRoutes::detail);
        server.route("/v1/comment/goodsComments", GoodsRoutes::comments);
        server.route("/v1/dianzan/dianzanAdd", GoodsRoutes::like);
        server.route("/v1/shoppingCart/add", GoodsRoutes::addToBox);
        server.route("/v1/wish/wishOperation", GoodsRoutes::wish);
        server.route("/v1/wish/wishList", GoodsRoutes::wishList);
        server.route("/v1/hotsearch/all", (request, state) -> ShopServer.Answers.ok("查询成功", state.table("hotSearch")));
        server.route("/api/searchhistory/all", GoodsRoutes::history);
        server.route("/api/searchhistory/delete", GoodsRoutes::clearHistory);
        server.route("/v1/freezone/freeZoneFloor", GoodsRoutes::floors);
        server.route("/v1/banner/bannerList/5", (request, state) -> ShopServer.Answers.ok("查询成功", banners(state, "5")));
    }

    /** A field as text, "" when the row has none. */
    static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static double number(JsonObject row, String field) {
        String value = text(row, field);
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    private static boolean known(ShopState state, String userInfoId) {
        return state.find("users", "userInfoId", userInfoId) != null;
    }

    /** The fields a goods card shows, with the user's wish flag. */
    private static JsonObject card(ShopState state, JsonObject goods, String userInfoId) {
        JsonObject card = new JsonObject();
        for (String field : new String[]{"goodsInfoId", "goodsListUrl", "goodsInfoName", "goodsRecent", "goodsMarketValue"}) {
            card.add(field, goods.get(field));
        }
        card.addProperty("isFollow", wished(state, userInfoId, text(goods, "goodsInfoId")) == null ? "1" : "2");
        return card;
    }

    private static JsonObject wished(ShopState state, String userInfoId, String goodsInfoId) {
        for (JsonObject wish : state.filter("wishes", "userInfoId", userInfoId)) {
            if (text(wish, "goodsInfoId").equals(goodsInfoId)) {
                return wish;
            }
        }
        return null;
    }

    /** The goods of that category ("" or "0": all) and scene ("": all) whose names hold the word. */
    private static List<JsonObject> goods(ShopState state, String classifyId, String sceneId, String word) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : state.table("goods")) {
            JsonObject goods = element.getAsJsonObject();
            if ((classifyId.isEmpty() || classifyId.equals("0") || classifyId.equals(text(goods, "goodsClassifyId")))
                    && (sceneId.isEmpty() || sceneId.equals(text(goods, "goodsSceneId")))
                    && text(goods, "goodsInfoName").contains(word)) {
                rows.add(goods);
            }
        }
        return rows;
    }

    /** {list, total, pageNum, pageSize} of one page of cards. */
    private static JsonObject page(ShopState state, List<JsonObject> rows, Request request, String userInfoId) {
        JsonArray list = new JsonArray();
        int pageNum = request.getInt("page", 1), pageSize = request.getInt("rows", 10);
        for (JsonElement goods : ShopState.page(rows, pageNum, pageSize)) {
            list.add(card(state, goods.getAsJsonObject(), userInfoId));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", rows.size());
        data.addProperty("pageNum", pageNum);
        data.addProperty("pageSize", pageSize);
        return data;
    }

    private static JsonObject goodsList(Request request, ShopState state) {
        String word = request.get("goodsInfoName").trim();
        String userInfoId = request.get("userInfoId");
        List<JsonObject> rows = goods(state, request.get("goodsClassifyId"), request.get("goodsSceneId"), word);
        sort(rows, request.get("recommnend"), "goodsRecommend", true);
        sort(rows, request.get("goodsSales"), "goodsSales", true);
        sort(rows, request.get("goodsRecent"), "goodsRecent", false);
        sort(rows, request.get("newGoods"), "createTime", true);
        if (!word.isEmpty() && known(state, userInfoId)) {
            remember(state, userInfoId, word);
        }
        return ShopServer.Answers.ok("查询成功", page(state, rows, request, userInfoId));
    }

    /** Sorts by the field when the flag is "1" (descending first when highFirst) or "2" (the reverse). */
    private static void sort(List<JsonObject> rows, String flag, final String field, boolean highFirst) {
        if (!flag.equals("1") && !flag.equals("2")) {
            return;
        }
        Comparator<JsonObject> order = field.equals("createTime")
                ? Comparator.comparing((JsonObject row) -> text(row, field))
                : Comparator.comparingDouble((JsonObject row) -> number(row, field));
        rows.sort(highFirst == flag.equals("1") ? order.reversed() : order);
    }

    /** The word goes to the front of the user's history, once. */
    private static void remember(ShopState state, String userInfoId, String word) {
        JsonArray history = state.table("searchHistory");
        for (int i = history.size() - 1; i >= 0; i--) {
            JsonObject row = history.get(i).getAsJsonObject();
            if (text(row, "userInfoId").equals(userInfoId) && text(row, "userSearchContent").equals(word)) {
                history.remove(i);
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("userInfoId", userInfoId);
        row.addProperty("userSearchContent", word);
        row.addProperty("createTime", now());
        history.add(row);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** New goods of the category and scene ("" for all), newest first. */
    private static JsonObject recommend(Request request, ShopState state) {
        List<JsonObject> rows = goods(state, request.get("goodsClassifyId"), request.get("goodsSceneId"), "");
        sort(rows, "1", "createTime", true);
        return ShopServer.Answers.ok("查询成功", page(state, rows, request, request.get("userInfoId")));
    }

    private static JsonObject detail(Request request, ShopState state) {
        JsonObject goods = state.find("goods", "goodsInfoId", request.get("goodsInfoId"));
        if (goods == null) {
            return ShopServer.Answers.error("商品不存在");
        }
        JsonObject list = new JsonObject();
        for (String field : new String[]{"goodsInfoId", "goodsInfoName", "goodsEnclosureUrl", "goodsClassifyId", "goodsSceneId",
                "goodsMarketValue", "goodsRecent", "goodsIsFreeCharge", "goodsEnclosureList"}) {
            list.add(field, goods.get(field));
        }
        list.addProperty("dianzanNum", (int) number(goods, "dianzanNum"));
        JsonObject data = new JsonObject();
        data.addProperty("shoppingCartNum", state.filter("cart", "userInfoId", request.get("userInfoId")).size());
        data.add("list", list);
        return ShopServer.Answers.ok("查询成功", data);
    }

    /**
     * The goods' comments, newest first. A review stored by the review screen holds its writer's id and
     * its photos' addresses (commentImgs); the writer's name and picture come from the users table.
     */
    private static JsonObject comments(Request request, ShopState state) {
        String goodsInfoId = request.get("commentObject");
        if (state.find("goods", "goodsInfoId", goodsInfoId) == null) {
            return ShopServer.Answers.error("商品不存在");
        }
        List<JsonObject> rows = new ArrayList<>(state.filter("comments", "commentObject", goodsInfoId));
        rows.sort(Comparator.comparing((JsonObject row) -> text(row, "createTime")).reversed());
        JsonArray list = new JsonArray();
        for (JsonElement element : ShopState.page(rows, request.getInt("page", 1), request.getInt("rows", 10))) {
            JsonObject comment = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            JsonObject user = state.find("users", "userInfoId", text(comment, "userInfoId"));
            row.add("commentInfoId", comment.get("commentInfoId"));
            row.add("commentDesc", comment.get("commentDesc"));
            row.add("userInfoNickName", comment.has("userInfoNickName") || user == null ? comment.get("userInfoNickName") : user.get("userInfoNickName"));
            row.add("userInfoIdPhotoUrl", comment.has("userInfoIdPhotoUrl") || user == null ? comment.get("userInfoIdPhotoUrl") : user.get("userInfoPhotoUrl"));
            JsonArray images = comment.has("commentImgsList") ? comment.getAsJsonArray("commentImgsList").deepCopy() : new JsonArray();
            if (comment.has("commentImgs")) {
                for (JsonElement url : comment.getAsJsonArray("commentImgs")) {
                    JsonObject image = new JsonObject();
                    image.add("imgUrl", url);
                    images.add(image);
                }
            }
            row.add("commentImgsList", images);
            row.addProperty("createTime", text(comment, "createTime").substring(0, 19) + ".0");
            row.addProperty("dianzanNum", (int) number(comment, "dianzanNum"));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", rows.size());
        return ShopServer.Answers.ok("查询成功", data);
    }

    /**
     * Records one like per user and object; data is the object's like count either way, also when a
     * guest or a second like is refused.
     */
    private static JsonObject like(Request request, ShopState state) {
        String type = request.get("dianZanType"), object = request.get("dianzanObject"), userInfoId = request.get("userInfoId");
        JsonObject liked = type.equals("1") ? state.find("goods", "goodsInfoId", object)
                : type.equals("3") ? state.find("comments", "commentInfoId", object) : null;
        if (liked == null) {
            return ShopServer.Answers.error("点赞对象不存在");
        }
        int count = (int) number(liked, "dianzanNum");
        String refused = known(state, userInfoId) ? null : "请先登录";
        for (JsonObject like : state.filter("likes", "userInfoId", userInfoId)) {
            if (text(like, "dianZanType").equals(type) && text(like, "dianzanObject").equals(object)) {
                refused = "您已经点赞";
            }
        }
        if (refused != null) {
            JsonObject answer = ShopServer.Answers.error(refused);
            answer.addProperty("data", count);
            return answer;
        }
        JsonObject like = new JsonObject();
        like.addProperty("dianZanType", type);
        like.addProperty("dianzanObject", object);
        like.addProperty("userInfoId", userInfoId);
        like.addProperty("createTime", now());
        state.table("likes").add(like);
        liked.addProperty("dianzanNum", count + 1);
        JsonObject answer = ShopServer.Answers.ok("点赞成功", null);
        answer.addProperty("data", count + 1);
        return answer;
    }

    /** Puts a goods item in the user's jewellery box for the usual 7 days. */
    private static JsonObject addToBox(Request request, ShopState state) {
        String userInfoId = request.get("userInfoId"), goodsInfoId = request.get("goodsInfoId");
        if (!known(state, userInfoId)) {
            return ShopServer.Answers.error("请先登录");
        }
        JsonObject goods = state.find("goods", "goodsInfoId", goodsInfoId);
        if (goods == null) {
            return ShopServer.Answers.error("商品不存在");
        }
        if (number(goods, "goodsStock") <= 0) {
            return ShopServer.Answers.error("商品库存不足");
        }
        for (JsonObject row : state.filter("cart", "userInfoId", userInfoId)) {
            if (text(row, "goodsInfoId").equals(goodsInfoId)) {
                return ShopServer.Answers.error("该商品已在首饰盒中");
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("shoppingCartId", state.nextId("cart", "shoppingCartId"));
        row.addProperty("userInfoId", userInfoId);
        row.addProperty("goodsInfoId", goodsInfoId);
        row.addProperty("leaseTime", "7");
        row.addProperty("createTime", now() + ".0");
        state.table("cart").add(row);
        return ShopServer.Answers.ok("已加入首饰盒", null);
    }

    private static JsonObject wish(Request request, ShopState state) {
        String userInfoId = request.get("userInfoId"), goodsInfoId = request.get("goodsInfoId");
        if (!known(state, userInfoId)) {
            return ShopServer.Answers.error("请先登录");
        }
        if (state.find("goods", "goodsInfoId", goodsInfoId) == null) {
            return ShopServer.Answers.error("商品不存在");
        }
        JsonObject wish = wished(state, userInfoId, goodsInfoId);
        if (request.get("wishFlag").equals("2")) {
            if (wish != null) {
                return ShopServer.Answers.error("已在心愿单中");
            }
            JsonObject row = new JsonObject();
            row.addProperty("userInfoId", userInfoId);
            row.addProperty("goodsInfoId", goodsInfoId);
            row.addProperty("createTime", now());
            state.table("wishes").add(row);
            return ShopServer.Answers.ok("已加入心愿单", null);
        }
        if (request.get("wishFlag").equals("1") && wish != null) {
            state.table("wishes").remove(wish);
            return ShopServer.Answers.ok("已移出心愿单", null);
        }
        return ShopServer.Answers.error(wish == null ? "不在心愿单中" : "wishFlag 应为 1 或 2");
    }

    /** The user's wished goods, newest wish first. */
    private static JsonObject wishList(Request request, ShopState state) {
        String userInfoId = request.get("userInfoId");
        if (!known(state, userInfoId)) {
            return ShopServer.Answers.error("请先登录");
        }
        List<JsonObject> wishes = new ArrayList<>(state.filter("wishes", "userInfoId", userInfoId));
        wishes.sort(Comparator.comparing((JsonObject row) -> text(row, "createTime")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject wish : wishes) {
            JsonObject goods = state.find("goods", "goodsInfoId", text(wish, "goodsInfoId"));
            if (goods != null) {
                list.add(card(state, goods, userInfoId));
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", list.size());
        return ShopServer.Answers.ok("查询成功", data);
    }

    /** {resultMap: the user's search words, newest first}. */
    private static JsonObject history(Request request, ShopState state) {
        if (!known(state, request.get("userInfoId"))) {
            return ShopServer.Answers.error("请先登录");
        }
        List<JsonObject> rows = new ArrayList<>(state.filter("searchHistory", "userInfoId", request.get("userInfoId")));
        rows.sort(Comparator.comparing((JsonObject row) -> text(row, "createTime")).reversed());
        JsonArray resultMap = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject entry = new JsonObject();
            entry.add("userSearchContent", row.get("userSearchContent"));
            resultMap.add(entry);
        }
        JsonObject data = new JsonObject();
        data.add("resultMap", resultMap);
        return ShopServer.Answers.ok("查询成功", data);
    }

    private static JsonObject clearHistory(Request request, ShopState state) {
        if (!known(state, request.get("userInfoId"))) {
            return ShopServer.Answers.error("请先登录");
        }
        for (JsonObject row : state.filter("searchHistory", "userInfoId", request.get("userInfoId"))) {
            state.table("searchHistory").remove(row);
        }
        return ShopServer.Answers.ok("清除成功", null);
    }

    /** {floor1, floor2, floor3}: each floor's goods in the freeZone table's order. */
    private static JsonObject floors(Request request, ShopState state) {
        JsonObject data = new JsonObject();
        for (int floor = 1; floor <= 3; floor++) {
            JsonArray items = new JsonArray();
            for (JsonObject place : state.filter("freeZone", "freeChargeFloor", String.valueOf(floor))) {
                JsonObject goods = state.find("goods", "goodsInfoId", text(place, "goodsInfoId"));
                if (goods == null) {
                    continue;
                }
                JsonObject item = new JsonObject();
                for (String field : new String[]{"goodsInfoId", "goodsInfoName", "goodsEnclosureUrl", "goodsRecent", "goodsMarketValue", "goodsStock"}) {
                    item.add(field, goods.get(field));
                }
                item.add("freeChargeFloorName", place.get("freeChargeFloorName"));
                items.add(item);
            }
            data.add("floor" + floor, items);
        }
        return ShopServer.Answers.ok("查询成功", data);
    }

    /** The banners of one place, in their sort order. */
    static JsonArray banners(ShopState state, String place) {
        List<JsonObject> rows = new ArrayList<>(state.filter("banners", "bannerPlace", place));
        rows.sort(Comparator.comparingDouble((JsonObject row) -> number(row, "sort")));
        JsonArray banners = new JsonArray();
        for (JsonObject row : rows) {
            banners.add(row);
        }
        return banners;
    }
}
