/*
 * Registers seven API paths on the ShopServer and answers each one from the in-memory ShopState
 * tables: memberCards, memberPerks, memberOrders, invitations, users, complaints and parameters.
 * The handlers that take a user id or a card type check it against those tables first. On the
 * first failed check they answer an ERROR object with a message. Otherwise they read or append
 * rows and wrap the result with Answers.ok. Rows appended here stay until the next
 * ShopServer.start resets the state.
 */
package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The stand-in's paths for the Mine tab's services: membership cards, their perks and the membership
 * order, invitation codes and counts, feedback, and the certification entries.
 */
class ServiceRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String CODE_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    static void register(ShopServer server) {
        server.route("/v1/membercard/all", ServiceRoutes::memberCards);
        server.route("/v1/membercard/raiCfg/all", ServiceRoutes::memberPerks);
        server.route("/api/user/valuationOrderByPay", ServiceRoutes::payMembership);
        server.route("/v1/invitation/userInvitationCode", ServiceRoutes::invitationCode);
        server.route("/v1/invitation/num", ServiceRoutes::invitedCount);
        server.route("/v1/complaint/add", ServiceRoutes::addComplaint);
        server.route("/v1/parameter/all", ServiceRoutes::parameters);
    }

    /** Every card by type, with its price per day and its first-recharge price and saving. */
    private static JsonObject memberCards(Request request, ShopState state) {
        List<JsonObject> cards = rows(state.table("memberCards"));
        cards.sort(Comparator.comparing(card -> card.get("cardType").getAsString()));
        JsonArray list = new JsonArray();
        for (JsonObject card : cards) {
            BigDecimal value = new BigDecimal(card.get("cardValue").getAsString());
            BigDecimal discount = new BigDecimal(card.get("discountValue").getAsString());
            JsonObject out = new JsonObject();
            out.addProperty("cardType", card.get("cardType").getAsString());
            out.addProperty("cardDesc", card.get("cardDesc").getAsString());
            out.addProperty("cardValue", value.toPlainString());
            out.addProperty("oneDayValue", value.divide(card.get("days").getAsBigDecimal(), 2, RoundingMode.HALF_UP).toPlainString());
            out.addProperty("isFirstRechargeDiscount", card.get("isFirstRechargeDiscount").getAsString());
            JsonObject cfg = new JsonObject();
            cfg.addProperty("discountValue", discount.toPlainString());
            cfg.addProperty("differenceValue", value.subtract(discount).toPlainString());
            out.add("moFirstRechargeDiscountCfg", cfg);
            list.add(out);
        }
        JsonObject data = new JsonObject();
        data.add("cardList", list);
        return ShopServer.Answers.ok("查询成功", data);
    }

    private static JsonObject memberPerks(Request request, ShopState state) {
        if (state.find("memberCards", "cardType", request.get("cardType")) == null) {
            return ShopServer.Answers.error("没有这种会员卡");
        }
        JsonArray list = new JsonArray();
        for (JsonObject perk : state.filter("memberPerks", "cardType", request.get("cardType"))) {
            list.add(perk);
        }
        JsonObject data = new JsonObject();
        data.add("resultList", list);
        return ShopServer.Answers.ok("查询成功", data);
    }

    /**
     * Opens an unpaid membership order for the card of that insideType, when the amount is the card's
     * price (or its first-recharge price), and answers what the chosen payment needs. The user's
     * membership changes only once a payment arrives, which never happens here.
     */
    private static JsonObject payMembership(Request request, ShopState state) {
        if (state.find("users", "userInfoId", request.get("userId")) == null) {
            return ShopServer.Answers.error("用户不存在");
        }
        JsonObject card = state.find("memberCards", "insideType", request.get("insideType"));
        if (card == null) {
            return ShopServer.Answers.error("没有这种会员卡");
        }
        String payType = request.get("payType");
        if (!"1".equals(payType) && !"2".equals(payType)) {
            return ShopServer.Answers.error("支付方式不对");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(request.get("payAmount").trim());
        } catch (NumberFormatException e) {
            return ShopServer.Answers.error("支付金额不对");
        }
        boolean full = amount.compareTo(card.get("cardValue").getAsBigDecimal()) == 0;
        boolean firstRecharge = "2".equals(card.get("isFirstRechargeDiscount").getAsString())
                && amount.compareTo(card.get("discountValue").getAsBigDecimal()) == 0;
        if (!full && !firstRecharge) {
            return ShopServer.Answers.error("支付金额不对");
        }
        String id = state.nextId("memberOrders", "memberOrderId");
        JsonObject order = new JsonObject();
        order.addProperty("memberOrderId", id);
        order.addProperty("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "M" + id);
        order.addProperty("userInfoId", request.get("userId"));
        order.addProperty("cardType", card.get("cardType").getAsString());
        order.addProperty("insideType", request.get("insideType"));
        order.addProperty("realPay", amount.toPlainString());
        order.addProperty("payType", payType);
        order.addProperty("payStatus", "1");
        state.table("memberOrders").add(order);
        JsonObject data = new JsonObject();
        if ("2".equals(payType)) {
            OrderRoutes.wechat(order, data);
        } else {
            data.addProperty("orderString", OrderRoutes.alipay(order, "会员卡"));
        }
        return ShopServer.Answers.ok("下单成功", data);
    }

    /** The user's invitation code, made the first time it is asked for and kept. */
    private static JsonObject invitationCode(Request request, ShopState state) {
        String userId = request.get("userInfoId");
        if (state.find("users", "userInfoId", userId) == null) {
            return ShopServer.Answers.error("用户不存在");
        }
        JsonObject invitation = state.find("invitations", "userInfoId", userId);
        if (invitation == null) {
            String code;
            do {
                StringBuilder made = new StringBuilder();
                for (int i = 0; i < 6; i++) {
                    made.append(CODE_LETTERS.charAt(RANDOM.nextInt(CODE_LETTERS.length())));
                }
                code = made.toString();
            } while (state.find("invitations", "userInfoCode", code) != null);
            invitation = new JsonObject();
            invitation.addProperty("userInfoId", userId);
            invitation.addProperty("userInfoCode", code);
            state.table("invitations").add(invitation);
        }
        JsonObject data = new JsonObject();
        data.addProperty("userInfoCode", invitation.get("userInfoCode").getAsString());
        return ShopServer.Answers.ok("查询成功", data);
    }

    /** How many users registered with the user's invitation code (none while the user has no code). */
    private static JsonObject invitedCount(Request request, ShopState state) {
        String userId = request.get("userInfoId");
        if (state.find("users", "userInfoId", userId) == null) {
            return ShopServer.Answers.error("用户不存在");
        }
        JsonObject invitation = state.find("invitations", "userInfoId", userId);
        int count = invitation == null ? 0
                : state.filter("users", "invitationCode", invitation.get("userInfoCode").getAsString()).size();
        JsonObject data = new JsonObject();
        data.addProperty("invitingFriendsNum", count);
        return ShopServer.Answers.ok("查询成功", data);
    }

    private static JsonObject addComplaint(Request request, ShopState state) {
        if (state.find("users", "userInfoId", request.get("userInfoId")) == null) {
            return ShopServer.Answers.error("用户不存在");
        }
        if (request.get("complaintProposalDesc").trim().isEmpty()) {
            return ShopServer.Answers.error("投诉建议不能为空");
        }
        if (request.get("userInfoTel").trim().isEmpty()) {
            return ShopServer.Answers.error("手机号不能为空");
        }
        JsonObject complaint = new JsonObject();
        complaint.addProperty("complaintId", state.nextId("complaints", "complaintId"));
        complaint.addProperty("userInfoId", request.get("userInfoId"));
        complaint.addProperty("userInfoTel", request.get("userInfoTel").trim());
        complaint.addProperty("complaintProposalDesc", request.get("complaintProposalDesc").trim());
        state.table("complaints").add(complaint);
        return ShopServer.Answers.ok("提交成功", null);
    }

    /** The certification entries in their order. */
    private static JsonObject parameters(Request request, ShopState state) {
        List<JsonObject> entries = rows(state.table("parameters"));
        entries.sort(Comparator.comparingInt(entry -> entry.get("parameterSort").getAsInt()));
        JsonArray list = new JsonArray();
        for (JsonObject entry : entries) {
            list.add(entry);
        }
        JsonObject data = new JsonObject();
        data.add("parameterList", list);
        return ShopServer.Answers.ok("查询成功", data);
    }

    private static List<JsonObject> rows(JsonArray table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table) {
            rows.add(row.getAsJsonObject());
        }
        return rows;
    }
}
