package shopstub;

import com.google.gson.JsonObject;

import java.util.Random;

/**
 * The stand-in's account paths: SMS codes, passwords, registering, logging in and the profile. A
 * user's version counts the profile's saves; a save must name the version it was read at.
 */
class AccountRoutes {
    private static final Random RANDOM = new Random();

    static void register(ShopServer server) {
        server.route("/api/user/sendCode", AccountRoutes::sendCode);
        server.route("/api/user/updPwd", AccountRoutes::updatePassword);
        server.route("/api/user/register", AccountRoutes::register);
        server.route("/api/user/login", AccountRoutes::login);
        server.route("/api/user/info/perfect", AccountRoutes::perfect);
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

    /** A new user from a phone not yet registered, the code last sent to it and a password. */
    private static JsonObject register(Request request, ShopState state) {
        String phone = request.get("userInfoTel");
        String refused = null;
        if (!phone.matches("1[0-9]{10}")) {
            refused = "手机号格式不对";
        } else if (state.find("users", "userInfoTel", phone) != null) {
            refused = "该手机号已注册";
        } else if (lastCode(state, phone).isEmpty() || !lastCode(state, phone).equals(request.get("code"))) {
            refused = "验证码错误";
        } else if (request.get("pwd").length() < 6 || request.get("pwd").length() > 20) {
            refused = "密码6~20位";
        }
        if (refused != null) {
            // the register screen reads data before it shows the message
            JsonObject answer = ShopServer.Answers.error(refused);
            answer.addProperty("data", "");
            return answer;
        }
        JsonObject user = new JsonObject();
        user.addProperty("userInfoId", state.nextId("users", "userInfoId"));
        user.addProperty("userInfoTel", phone);
        user.addProperty("userInfoUserName", phone);
        user.addProperty("userInfoPwd", request.get("pwd"));
        user.addProperty("version", 1);
        // a profile never filled in: the shop holds its region, address and bank texts empty
        for (String field : new String[]{"province", "city", "area", "address", "bankAccount", "bankUserName"}) {
            user.addProperty(field, "");
        }
        state.table("users").add(user);
        JsonObject data = new JsonObject();
        data.add("userInfoId", user.get("userInfoId"));
        data.add("version", user.get("version"));
        return ShopServer.Answers.ok("注册成功", data);
    }

    /** The user whose user name (the phone) and password match; data holds who they are, not the password. */
    private static JsonObject login(Request request, ShopState state) {
        JsonObject user = state.find("users", "userInfoUserName", request.get("userInfoUserName"));
        if (user == null || !user.get("userInfoPwd").getAsString().equals(request.get("userInfoPwd"))) {
            return ShopServer.Answers.error("用户名或密码错误");
        }
        JsonObject data = new JsonObject();
        for (String field : new String[]{"userInfoId", "userInfoUserName", "userInfoTel", "userInfoNickName", "userInfoPhotoUrl"}) {
            if (user.has(field)) {
                data.add(field, user.get(field));
            }
        }
        return ShopServer.Answers.ok("登录成功", data);
    }

    /**
     * Saves the profile form (multipart): its fields as sent; the region's names when a region id
     * comes, the avatar (fileHeader) and the ID photo (fileID) when a file comes. An empty region id
     * or fileID leaves those as they were.
     */
    private static JsonObject perfect(Request request, ShopState state) {
        JsonObject user = state.find("users", "userInfoId", request.get("userInfoId"));
        if (user == null) {
            return ShopServer.Answers.error("用户不存在");
        }
        if (!request.get("version").equals(user.has("version") ? user.get("version").getAsString() : "")) {
            return ShopServer.Answers.error("资料已被修改，请刷新后再试");
        }
        if (request.get("userInfoNickName").trim().isEmpty()) {
            return ShopServer.Answers.error("请填写昵称");
        }
        if (!request.get("userInfoSex").matches("[12]")) {
            return ShopServer.Answers.error("性别只能是1或2");
        }
        JsonObject area = null;
        if (!request.get("regionInfoId").isEmpty()) {
            area = state.find("regions", "regionInfoId", request.get("regionInfoId"));
            if (area == null || area.get("regionType").getAsInt() != 3) {
                return ShopServer.Answers.error("请选择地区");
            }
        }
        for (String field : new String[]{"userInfoNickName", "userInfoSex", "userInfoBirthday", "address", "bankAccount",
                "bankUserName", "userInfoIdCode", "userPersonalitySign"}) {
            user.addProperty(field, request.get(field));
        }
        if (area != null) {
            JsonObject city = state.find("regions", "regionInfoId", area.get("parentRegionId").getAsString());
            JsonObject province = state.find("regions", "regionInfoId", city.get("parentRegionId").getAsString());
            user.addProperty("regionInfoId", request.get("regionInfoId"));
            user.addProperty("province", province.get("regionName").getAsString());
            user.addProperty("city", city.get("regionName").getAsString());
            user.addProperty("area", area.get("regionName").getAsString());
        }
        String folder = request.get("fileFolder");
        if (request.files.containsKey("fileHeader")) {
            user.addProperty("userInfoPhotoUrl", "http://" + request.host + state.saveFile(request.files.get("fileHeader"), folder + "-header.jpg"));
        }
        if (request.files.containsKey("fileID")) {
            user.addProperty("userInfoIdPhotoUrl", "http://" + request.host + state.saveFile(request.files.get("fileID"), folder + "-id.jpg"));
        }
        user.addProperty("version", user.get("version").getAsInt() + 1);
        return ShopServer.Answers.ok("保存成功", null);
    }
}
