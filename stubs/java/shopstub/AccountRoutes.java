package shopstub;

import com.google.gson.JsonObject;

import java.util.Random;

/**
 * The stand-in's account paths: SMS codes and passwords.
 */
class AccountRoutes {
    private static final Random RANDOM = new Random();

    static void register(ShopServer server) {
        server.route("/api/user/sendCode", AccountRoutes::sendCode);
        server.route("/api/user/updPwd", AccountRoutes::updatePassword);
    }

    /** codeType 1 registers a new phone, 2 resets a known phone's password. */
    private static JsonObject sendCode(Request request, ShopState state) {
        String phone = request.get("telephone");
        if (!phone.matches("1[0-9]{10}")) {
            return ShopServer.Answers.error("手机号格式不对");
        }
        boolean known = state.find("users", "userInfoTel", phone) != null;
        if ("1".equals(request.get("codeType")) && known) {
            return ShopServer.Answers.error("该手机号已注册");
        }
        if ("2".equals(request.get("codeType")) && !known) {
            return ShopServer.Answers.error("该手机号未注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JsonObject sent = new JsonObject();
        sent.addProperty("telephone", phone);
        sent.addProperty("code", code);
        state.table("smsCodes").add(sent);
        state.log("SMS code " + code + " sent to " + phone);
        return ShopServer.Answers.ok("验证码已发送", null);
    }

    /** The last code sent to that phone, or "" if none was. */
    static String lastCode(ShopState state, String phone) {
        String code = "";
        for (JsonObject sent : state.filter("smsCodes", "telephone", phone)) {
            code = sent.get("code").getAsString();
        }
        return code;
    }

    private static JsonObject updatePassword(Request request, ShopState state) {
        JsonObject user = state.find("users", "userInfoTel", request.get("userInfoTel"));
        if (user == null) {
            return ShopServer.Answers.error("该手机号未注册");
        }
        String code = lastCode(state, request.get("userInfoTel"));
        if (code.isEmpty() || !code.equals(request.get("code"))) {
            return ShopServer.Answers.error("验证码错误");
        }
        if (request.get("pwd").length() < 6) {
            return ShopServer.Answers.error("密码6~20位");
        }
        user.addProperty("userInfoPwd", request.get("pwd"));
        return ShopServer.Answers.ok("密码修改成功", null);
    }
}
