/*
 * Builds OkHttp calls for one remote backend and leaves sending them to the caller. A single
 * lazily created instance, reached through getInstance, holds one configured OkHttpClient that
 * every method reuses. Each public method packs its arguments into a form-encoded or multipart
 * POST body, or builds a plain GET, against a fixed URL, and returns the resulting Call without
 * running it. The caller must then execute or enqueue that Call and parse the response itself,
 * because nothing in this class reads responses. No state changes after construction, so the
 * request methods can be called in any order.
 */
package com.prividor.missone.http;

import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Every request method follows the same pattern: build a body from the arguments, attach it to a
 * Request with a hard-coded URL, and wrap it with the shared client. Adding an endpoint means
 * copying that pattern. The new method then gets the shared interceptor and timeouts
 * automatically.
 */
public class MissOneClient {
    /**
     * Assigned once in the private constructor and never replaced. Every Call therefore shares the
     * same connection pool, dispatcher, timeouts and logging interceptor, and changing the builder
     * in the constructor affects every endpoint at once.
     */
    private OkHttpClient okHttpClient;
    /**
     * Stays null until the first getInstance call. Because the constructor is private, after that
     * first call this field is the only way to reach the object.
     */
    private static MissOneClient instance;
    /**
     * Created alongside the client. goldenupload builds its own local Gson for its JSON, so none
     * of the methods shown here read this field.
     */
    private Gson gson;

    //单例
    public static MissOneClient getInstance() {
        // The first call creates the object and stores it, and every later call skips this branch
        // and returns that same object, so the OkHttpClient is built only once per process.
        if (instance == null) {
            instance = new MissOneClient();
        }
        return instance;
    }

    //okhttpclient
    private MissOneClient() {
        // Level HEADERS logs request and response lines plus headers but not bodies. Form fields
        // such as the password in getLogin are therefore not written by this interceptor, whereas
        // URLs and query strings still are.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        // Each 30 second limit applies to connecting, to any single write and to any single read
        // on its own, not to the whole exchange. A large multipart upload from comment() can take
        // longer overall as long as no single write stalls past 30 seconds.
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        gson = new Gson();

    }

    /**
     * A body-less GET whose URL uses a different host from every other method in this class, so
     * moving the main server means this method must be checked separately.
     */
    public Call getwechatpay() {
        final Request request = new Request.Builder()
                .url("http://203.0.113.2/m/weChat/appPay")
                .get()
                .build();
        // newCall only wraps the request; nothing is sent until the caller invokes execute() or
        // enqueue(). An OkHttp Call can run just once, so a retry needs a fresh call from this
        // method.
        return okHttpClient.newCall(request);
    }

    /**
     * Sends the user name and password as form-url-encoded fields in the POST body rather than in
     * the URL, so they stay out of the HEADERS-level log.
     */
    public Call getLogin(String userInfoUserName, String userInfoPwd) {
        RequestBody requestBody = new FormBody.Builder()
                .add("userInfoUserName", userInfoUserName)
                .add("userInfoPwd", userInfoPwd)
                .build();
        final Request request = new Request.Builder()
                .url("http://203.0.113.1/api/user/login")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * codeType is passed straight through, so the same method serves any verification flow the
     * server distinguishes by that value. It only asks the server to send a code; getRegister and
     * forgetpsd later submit that code.
     */
    public Call sendCode(String telephone, String codeType) {
        RequestBody requestBody = new FormBody.Builder()
                .add("telephone", telephone)
                .add("codeType", codeType)
                .build();
        final Request request = new Request.Builder()
                .url("http://203.0.113.1/api/user/sendCode")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * Expects the code obtained after a sendCode call; the three fields go out in the order
     * telephone, code, password.
     */
    public Call getRegister(String userInfoTel, String code, String pwd) {
        RequestBody requestBody = new FormBody.Builder()
                .add("userInfoTel", userInfoTel)
                .add("code", code)
                .add("pwd", pwd)
                .build();
        final Request request = new Request.Builder()
                .url("http://203.0.113.1/api/user/register")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * getBanner, getbanner2, getsharepic, getbanner5 and getcancel hit the same banner list path
     * and differ only in the trailing number (1, 2, 3, 5 and 6). Which list a screen shows
     * therefore depends on which of these methods it calls.
     */
    public Call getBanner() {
        final Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/banner/bannerList/1")
                .get()
                .build();
        return okHttpClient.newCall(request);
    }

    public Call getsharepic() {
        final Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/banner/bannerList/3")
                .get()
                .build();
        return okHttpClient.newCall(request);
    }

    public Call getcancel() {
        final Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/banner/bannerList/6")
                .get()
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * Carries both the telephone and the user id along with the verification code and new
     * password; all four are required fields of the body.
     */
    public Call forgetpsd(String pwd, String userInfoTel, String code, String userInfoId) {
        RequestBody requestBody = new FormBody.Builder()
                .add("pwd", pwd)
                .add("userInfoTel", userInfoTel)
                .add("code", code)
                .add("userInfoId", userInfoId)
                .build();
        final Request request = new Request.Builder()
                .url("http://203.0.113.1/api/user/updPwd")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * GETs with no parameters; getcandesposit and getdesposit read two different resources under
     * the same free-zone path prefix.
     */
    public Call getcandesposit() {
        final Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/freezone/freeZoneList")
                .get()
                .build();
        return okHttpClient.newCall(request);
    }

    public Call getbanner5() {
        final Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/banner/bannerList/5")
                .get()
                .build();
        return okHttpClient.newCall(request);

    }

    public Call getdesposit() {
        final Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/freezone/freeZoneFloor")
                .get()
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * page is turned into text with String.valueOf, so page 2 is sent as "2". The page size goes
     * out under the key row with a fixed value of 10, so callers cannot change the page size.
     */
    public Call getspecial(int page) {
        RequestBody requestBody = new FormBody.Builder()
                .add("page", String.valueOf(page))
                .add("row", "10")
                .build();
        final Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/special/all")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);


    }

    /**
     * Unlike getspecial, the page size here comes from the caller as a string under the key rows,
     * and the classify and scene ids narrow the recommended goods.
     */
    public Call getnewlist(int page, String rows, String goodsClassifyId, String goodsSceneId) {
        RequestBody requestBody = new FormBody.Builder()
                .add("page", String.valueOf(page))
                .add("rows", rows)
                .add("goodsClassifyId", goodsClassifyId)
                .add("goodsSceneId", goodsSceneId)
                .build();
        final Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/goods/goodsRecommend")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * wishFlag is forwarded unchanged, so the same call both adds and removes an entry depending
     * on the flag the caller picks.
     */
    public Call addwish(String userInfoId, String goodsInfoId, String wishFlag) {
        RequestBody requestBody = new FormBody.Builder()
                .add("userInfoId", userInfoId)
                .add("goodsInfoId", goodsInfoId)
                .add("wishFlag", wishFlag)
                .build();
        final Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/wish/wishOperation")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * Lists the wish entries of one user; the only field is that user's id.
     */
    public Call getwishlist(String userInfoId) {
        RequestBody requestBody = new FormBody.Builder()
                .add("userInfoId", userInfoId)
                .build();
        final Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/wish/wishList")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * Request.Builder.post needs a body, so an empty FormBody is attached; the request goes out as
     * a POST with a zero-length form body. getsharetype2 uses the same trick for the scene list.
     */
    public Call getsharetype1() {
        RequestBody requestBody = new FormBody.Builder()
                .build();
        final Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/goods/goodsClassify")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * Same empty-body POST as getsharetype1, pointed at the scene list instead of the classify
     * list.
     */
    public Call getsharetype2() {
        RequestBody requestBody = new FormBody.Builder()
                .build();
        final Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/goods/goodsScene")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * getsharelist and getsearchlist post to the same goods list URL. This one filters by classify
     * and scene ids, while the other filters by a name. Both send the sort flags recommend (under
     * the form key recommnend), goodsSales, goodsRecent and newGoods, and the server picks the
     * ordering from them.
     */
    public Call getsharelist(String userInfoId, int page, String rows, String goodsClassifyId, String goodsSceneId, String recommend, String goodsSales, String goodsRecent, String newGoods) {
        RequestBody requestBody = new FormBody.Builder()
                .add("page", String.valueOf(page))
                .add("rows", rows)
                .add("userInfoId", userInfoId)
                .add("goodsClassifyId", goodsClassifyId)
                .add("goodsSceneId", goodsSceneId)
                .add("recommnend", recommend)
                .add("goodsSales", goodsSales)
                .add("goodsRecent", goodsRecent)
                .add("newGoods", newGoods)
                .build();
        final Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/goods/getGoodsList")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);

    }

    /**
     * Differs from getsharelist only by sending goodsInfoName in place of the classify and scene
     * ids. Both share the same paging and sort-flag fields, so changes to one list format usually
     * apply to both.
     */
    public Call getsearchlist(String userInfoId, int page, String rows, String goodsInfoName, String recommend, String goodsSales, String goodsRecent, String newGoods) {
        RequestBody requestBody = new FormBody.Builder()
                .add("page", String.valueOf(page))
                .add("rows", rows)
                .add("userInfoId", userInfoId)
                .add("goodsInfoName", goodsInfoName)
                .add("recommnend", recommend)
                .add("goodsSales", goodsSales)
                .add("goodsRecent", goodsRecent)
                .add("newGoods", newGoods)
                .build();
        final Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/goods/getGoodsList")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * The user id travels with the goods id, so the detail response can reflect that user.
     */
    public Call getgoodsdetail(String goodsInfoId, String userInfoId) {
        RequestBody requestBody = new FormBody.Builder()
                .add("goodsInfoId", goodsInfoId)
                .add("userInfoId", userInfoId)
                .build();
        final Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/goods/goodsDetail")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * commentObject selects whose comments to page through; with page 1 and rows "10" the body is
     * commentObject, page=1, rows=10 in that order.
     */
    public Call getgoodscomment(String commentObject, int page, String rows) {
        RequestBody requestBody = new FormBody.Builder()
                .add("commentObject", commentObject)
                .add("page", String.valueOf(page))
                .add("rows", rows)
                .build();
        final Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/comment/goodsComments")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * Posts the goods id and user id to the cart add path. myjewelery lists that cart, deljewelery
     * removes an entry by its cart id, and jewelerytip asks for a count.
     */
    public Call putjewelery(String goodsInfoId, String userInfoId) {
        RequestBody requestBody = new FormBody.Builder()
                .add("goodsInfoId", goodsInfoId)
                .add("userInfoId", userInfoId)
                .build();
        final Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/shoppingCart/add")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * Fetches profile data for one user id; several later calls such as getcoupon also need the
     * user name that this response can supply.
     */
    public Call getinfo(String userInfoId) {
        RequestBody requestBody = new FormBody.Builder()
                .add("userInfoId", userInfoId)
                .build();
        final Request request = new Request.Builder()
                .url("http://203.0.113.1/api/user/info/obtain")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }


    /**
     * membercard lists cards with a GET, and getmemberpower then posts a cardType taken from that
     * list to get the matching options.
     */
    public Call membercard() {
        final Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/membercard/all")
                .get()
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * The single cardType field selects which card's configuration the server returns.
     */
    public Call getmemberpower(String cardType) {
        RequestBody requestBody = new FormBody.Builder()
                .add("cardType", cardType)
                .build();
        final Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/membercard/raiCfg/all")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * This is the only payment call in the class that sends the user under the key userId; the
     * others use userInfoId or no user at all. Amount and types are sent as strings exactly as the
     * caller formats them.
     */
    public Call paymember(String payAmount, String insideType, String payType, String userId) {
        RequestBody requestBody = new FormBody.Builder()
                .add("payAmount", payAmount)
                .add("insideType", insideType)
                .add("payType", payType)
                .add("userId", userId)
                .build();
        final Request request = new Request.Builder()
                .url("http://203.0.113.1/api/user/valuationOrderByPay")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * getdespositlist pages through one user's records with caller-chosen rows, while usedesposit
     * posts just the user id to the extract path.
     */
    public Call getdespositlist(String userInfoId, int page, String rows) {
        RequestBody requestBody = new FormBody.Builder()
                .add("page", String.valueOf(page))
                .add("rows", rows)
                .add("userInfoId", userInfoId)
                .build();
        final Request request = new Request.Builder()
                .url("http://203.0.113.1/api/user/deposit/obtain")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * No amount or record id is sent, so the server decides what is extracted from the user id
     * alone.
     */
    public Call usedesposit(String userInfoId) {
        RequestBody requestBody = new FormBody.Builder()
                .add("userInfoId", userInfoId)
                .build();
        final Request request = new Request.Builder()
                .url("http://203.0.113.1/api/user/deposit/extract")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }


    /**
     * Pages through a user's saved addresses; getjijian reuses this same URL with fixed paging to
     * fetch a single row.
     */
    public Call getaddress(String userInfoId, int page, String rows) {
        RequestBody requestBody = new FormBody.Builder()
                .add("page", String.valueOf(page))
                .add("rows", rows)
                .add("userInfoId", userInfoId)
                .build();
        final Request request = new Request.Builder()
                .url("http://203.0.113.1/api/address/all")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * Sends the address id together with the desired isDefault value, so the same call can set or
     * clear the default flag on one address.
     */
    public Call setchoose(String userInfoId, String userInfoAddressId, String isDefault) {
        RequestBody requestBody = new FormBody.Builder()
                .add("userInfoId", userInfoId)
                .add("userInfoAddressId", userInfoAddressId)
                .add("isDefault", isDefault)
                .build();
        final Request request = new Request.Builder()
                .url("http://203.0.113.1/api/address/updDefault")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);

    }

    /**
     * The body order follows the add calls, not the parameter list: userInfoId is first in the
     * signature but last in the form. The server reads fields by name, so the order only shows up
     * in logs or captures.
     */
    public Call addaddress(String userInfoId, String userInfoConsignee, String userTel, String regionInfoId, String detailAddress, String isDefault) {
        RequestBody requestBody = new FormBody.Builder()
                .add("userInfoConsignee", userInfoConsignee)
                .add("userTel", userTel)
                .add("regionInfoId", regionInfoId)
                .add("detailAddress", detailAddress)
                .add("isDefault", isDefault)
                .add("userInfoId", userInfoId)
                .build();
        final Request request = new Request.Builder()
                .url("http://203.0.113.1/api/address/add")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * Carries the same fields as addaddress plus userInfoAddressId, which names the record to
     * overwrite; every field is sent, so the caller must pass unchanged values too.
     */
    public Call changeaddress(String userInfoId, String userInfoAddressId, String userInfoConsignee, String userTel, String regionInfoId,
                              String detailAddress, String isDefault) {
        RequestBody requestBody = new FormBody.Builder()
                .add("userInfoAddressId", userInfoAddressId)
                .add("userInfoConsignee", userInfoConsignee)
                .add("userTel", userTel)
                .add("regionInfoId", regionInfoId)
                .add("detailAddress", detailAddress)
                .add("isDefault", isDefault)
                .add("userInfoId", userInfoId)
                .build();
        final Request request = new Request.Builder()
                .url("http://203.0.113.1/api/address/update")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);


    }

    /**
     * Both ids are sent, the address id first and the owner id second.
     */
    public Call deladdress(String userInfoId, String userInfoAddressId) {
        RequestBody requestBody = new FormBody.Builder()
                .add("userInfoAddressId", userInfoAddressId)
                .add("userInfoId", userInfoId)
                .build();

        final Request request = new Request.Builder()
                .url("http://203.0.113.1/api/address/delete")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);

    }

    /**
     * jifenrecord and getcomment build identical bodies (user id, page, rows) and differ only in
     * the URL, so their paging behaves the same way.
     */
    public Call jifenrecord(String userInfoId, int page, String rows) {
        RequestBody requestBody = new FormBody.Builder()
                .add("userInfoId", userInfoId)
                .add("page", String.valueOf(page))
                .add("rows", rows)
                .build();
        final Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/integral/integralDetail")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    public Call getcomment(String userInfoId, int page, String rows) {
        RequestBody requestBody = new FormBody.Builder()
                .add("userInfoId", userInfoId)
                .add("page", String.valueOf(page))
                .add("rows", rows)
                .build();
        final Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/comment/commentList")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);

    }

    /**
     * Unlike most user-scoped calls, this one needs both the user id and the user name.
     */
    public Call getcoupon(String userInfoId, String userInfoUserName) {
        RequestBody requestBody = new FormBody.Builder()
                .add("userInfoId", userInfoId)
                .add("userInfoUserName", userInfoUserName)
                .build();
        final Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/userCoupon/list")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * Redeems one coupon entry identified by userCouponDetailId for the given user.
     */
    public Call usecoupon(String userInfoId, String userCouponDetailId) {
        RequestBody requestBody = new FormBody.Builder()
                .add("userInfoId", userInfoId)
                .add("userCouponDetailId", userCouponDetailId)
                .build();
        final Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/userCoupon/exchange")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * Pages through one user's messages; ismessage then marks a single entry read by its userMsgId
     * alone, without a user id.
     */
    public Call getmessage(String userInfoId, int page, String rows) {
        RequestBody requestBody = new FormBody.Builder()
                .add("userInfoId", userInfoId)
                .add("page", String.valueOf(page))
                .add("rows", rows)
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/api/v1/msg/getMsgList")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    public Call ismessage(String userMsgId) {
        RequestBody requestBody = new FormBody.Builder()
                .add("userMsgId", userMsgId)
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/api/user/msg/read")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * Submits free text plus a contact telephone; the description is form-encoded, so any
     * characters in it are percent-encoded rather than breaking the body.
     */
    public Call proposal(String userInfoId, String complaintProposalDesc, String userInfoTel) {
        RequestBody requestBody = new FormBody.Builder()
                .add("userInfoId", userInfoId)
                .add("complaintProposalDesc", complaintProposalDesc)
                .add("userInfoTel", userInfoTel)
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/complaint/add")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);

    }

    /**
     * A body-less GET that returns the server's parameter list; nothing from the caller is sent.
     */
    public Call checkbook() {
        Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/parameter/all")
                .get()
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * Page size is fixed at "10" while page, type and order status come from the caller; the
     * orderstatus argument is sent under the key orderStatus.
     */
    public Call getpay(String userInfoId, int page, String type, String orderstatus) {
        RequestBody requestBody = new FormBody.Builder()
                .add("userInfoId", userInfoId)
                .add("page", String.valueOf(page))
                .add("rows", "10")
                .add("type", type)
                .add("orderStatus", orderstatus)
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/goodsorder/list")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);

    }

    /**
     * Empty-body POST like getsharetype1; getshoujian later asks the same store resource for a
     * single default entry.
     */
    public Call getshoplist() {
        RequestBody requestBody = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/api/v1/store/getValuationStoreList")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    public Call getbanner2() {
        Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/banner/bannerList/2")
                .get()
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * gethighvalue and gettipvalue are parameterless empty-body POSTs that fetch activity and tip
     * lists respectively.
     */
    public Call gethighvalue() {
        RequestBody requestBody = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/api/v1/activities/getActivitiesList")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * Posts to the same valuation order list URL as waitvalue, waitpayvalue, finishvalue and
     * allvalue. This variant has no user id and a fixed first page of 10 rows with valuationStatus
     * 2 and sort 1.
     */
    public Call getnewvalue() {
        RequestBody requestBody = new FormBody.Builder()
                .add("valuationStatus", "2")
                .add("sort", "1")
                .add("page", "1")
                .add("rows", "10")
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/api/v1/order/getValuationOrderList")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    public Call gettipvalue() {
        RequestBody requestBody = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/api/v1/tips/getValuationTipsList")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * The four per-user variants differ only in their fixed filters. waitvalue sends
     * valuationStatus 1; waitpayvalue sends 2 with orderStatus 1; finishvalue sends 2 with
     * orderStatus 2; allvalue sends neither. All use 10 rows per page, so for page 3 the body
     * carries page=3 and rows=10.
     */
    public Call waitvalue(String valuationStatus, int page, String uid) {
        RequestBody requestBody = new FormBody.Builder()
                .add("valuationStatus", "1")
                .add("page", String.valueOf(page))
                .add("rows", "10")
                .add("userInfoId", uid)
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/api/v1/order/getValuationOrderList")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * Adds orderStatus 1 on top of valuationStatus 2, which separates these results from
     * finishvalue's orderStatus 2.
     */
    public Call waitpayvalue(int page, String uid) {
        RequestBody requestBody = new FormBody.Builder()
                .add("valuationStatus", "2")
                .add("orderStatus", "1")
                .add("page", String.valueOf(page))
                .add("rows", "10")
                .add("userInfoId", uid)
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/api/v1/order/getValuationOrderList")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    public Call finishvalue(int page, String uid) {
        RequestBody requestBody = new FormBody.Builder()
                .add("valuationStatus", "2")
                .add("orderStatus", "2")
                .add("page", String.valueOf(page))
                .add("rows", "10")
                .add("userInfoId", uid)
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/api/v1/order/getValuationOrderList")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * Omitting both status fields leaves the filtering to the server's defaults for this user.
     */
    public Call allvalue(int page, String uid) {
        RequestBody requestBody = new FormBody.Builder()
                .add("page", String.valueOf(page))
                .add("rows", "10")
                .add("userInfoId", uid)
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/api/v1/order/getValuationOrderList")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);

    }

    /**
     * Hot search terms come from an empty-body POST, while getsearchhistory and clearsearchhistory
     * need the user id to read or delete that user's history.
     */
    public Call searchtip() {
        RequestBody requestBody = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/hotsearch/all")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    public Call getsearchhistory(String userInfoId) {
        RequestBody requestBody = new FormBody.Builder()
                .add("userInfoId", userInfoId)
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/api/searchhistory/all")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    public Call clearsearchhistory(String userInfoId) {
        RequestBody requestBody = new FormBody.Builder()
                .add("userInfoId", userInfoId)
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/api/searchhistory/delete")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * Lists the cart for one user; entries in the response supply the shoppingCartId that
     * deljewelery expects.
     */
    public Call myjewelery(String userInfoId) {
        RequestBody requestBody = new FormBody.Builder()
                .add("userInfoId", userInfoId)
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/shoppingCart/all")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * Both the cart entry id and the user id are sent, so the server can tie the deletion to its
     * owner.
     */
    public Call deljewelery(String shoppingCartId, String userInfoId) {
        RequestBody requestBody = new FormBody.Builder()
                .add("shoppingCartId", shoppingCartId)
                .add("userInfoId", userInfoId)
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/shoppingCart/del")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * Posts only the user id to a count path, used separately from myjewelery so a badge can
     * refresh without loading the whole list.
     */
    public Call jewelerytip(String userInfoId) {
        RequestBody requestBody = new FormBody.Builder()
                .add("userInfoId", userInfoId)
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/shoppingCart/getOrderNum")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);


    }

    /**
     * The key spellings differ by case, dianZanType versus dianzanObject, and must stay exactly as
     * written because the server matches form keys by name.
     */
    public Call dianzan(String dianZanType, String dianzanObject, String userInfoId) {
        RequestBody requestBody = new FormBody.Builder()
                .add("dianZanType", dianZanType)
                .add("dianzanObject", dianzanObject)
                .add("userInfoId", userInfoId)
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/dianzan/dianzanAdd")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);

    }

    /**
     * Builds a multipart/form-data body so image files and text fields travel together. With an
     * empty url list only the four text parts are sent.
     */
    public Call comment(String commentSource, String commentObject, String commentDesc, List<String> url, String userInfoId) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Each path in url becomes one part, so three paths yield three commentImg parts with the
        // same field name.
        for (int i = 0; i < url.size(); i++) {  //循环读取参数文件长度则添加上传图片

            // The File is only a handle and no disk access happens here. OkHttp reads the file
            // when the body is written during the call, so an unreadable path shows up as a
            // failure of the call.
            File f = new File(url.get(i));
            if (f != null) {
                // The full path string is used as the part's filename, and every file is labelled
                // image/png whatever its real format.
                builder.addFormDataPart("commentImg", "" + url.get(i), RequestBody.create(MediaType.parse("image/png"), f));
            }

        }
        // Text parts are appended after all image parts, so in the encoded body the files come
        // first.
        builder.addFormDataPart("commentSource", commentSource);  //其他参数名和参数值
        builder.addFormDataPart("commentObject", commentObject);
        builder.addFormDataPart("commentDesc", commentDesc);
        builder.addFormDataPart("userInfoId", userInfoId);
        // Building freezes the part list; the boundary is generated by the builder, so callers
        // never set the Content-Type themselves.
        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/comment/commentAdd")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);


    }

    /**
     * Turns six image URLs into a JSON array that is sent as one form field, orderImgArr,
     * alongside the order fields.
     */
    public Call goldenupload(String userId, String valuationType, String weight, String condition, String picture1, String picture2, String picture3
            , String picture4, String picture5, String picture6) {
        // Each map pairs a fixed imageType from "1" to "6" with one picture argument, so the slot
        // of an image is decided by which parameter carries it, not by the URL.
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("imageType", "1");
        map1.put("imageUrl", picture1);
        HashMap<String, String> map2 = new HashMap<>();
        map2.put("imageType", "2");
        map2.put("imageUrl", picture2);
        HashMap<String, String> map3 = new HashMap<>();
        map3.put("imageType", "3");
        map3.put("imageUrl", picture3);
        HashMap<String, String> map4 = new HashMap<>();
        map4.put("imageType", "4");
        map4.put("imageUrl", picture4);
        HashMap<String, String> map5 = new HashMap<>();
        map5.put("imageType", "5");
        map5.put("imageUrl", picture5);
        HashMap<String, String> map6 = new HashMap<>();
        map6.put("imageType", "6");
        map6.put("imageUrl", picture6);
        // The list keeps insertion order, so the JSON array always lists types 1 through 6 in
        // sequence. Key order inside each object follows HashMap and is not fixed.
        List<HashMap<String, String>> list = new ArrayList<>();
        list.add(map1);
        list.add(map2);
        list.add(map3);
        list.add(map4);
        list.add(map5);
        list.add(map6);
        Gson gson = new Gson();
        // Serializes the list, for example to [{"imageType":"1","imageUrl":"a.png"},...] with one
        // object per picture.
        String toJson = gson.toJson(list);
        // Writes the generated JSON to the Android log at error level under the tag "json"; the
        // logging interceptor would not show it because it excludes bodies.
        Log.e("json", toJson);
        // The JSON string is form-encoded as a single value, so the server must decode it from
        // orderImgArr rather than reading separate image fields.
        RequestBody requestBody = new FormBody.Builder()
                .add("userId", userId)
                .add("valuationType", valuationType)
                .add("weight", weight)
                .add("condition", condition)
                .add("orderImgArr", toJson)
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/api/v1/order/buildOrderForApi")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * Empty-body POST for the default store entry; no user data is involved.
     */
    public Call getshoujian() {
        RequestBody requestBody = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/api/v1/store/getDefaultStore")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * Reuses the address list URL from getaddress with page 1, rows 1 and isDefault 2. The
     * response therefore holds at most one address for this user.
     */
    public Call getjijian(String userId) {
        RequestBody requestBody = new FormBody.Builder()
                .add("page", "1")
                .add("rows", "1")
                .add("isDefault", "2")
                .add("userInfoId", userId)
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/api/address/all")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * Takes the j-prefixed and d-prefixed groups of province, city, company, contact, telephone,
     * address and mobile, plus orderId. Each argument maps to the same-named form key, so the
     * caller must keep the two groups in the right argument positions.
     */
    public Call surejijian(String orderId, String jprovince, String jCity, String jCompany, String jContact
            , String jTel, String jAddress, String dProvince, String dCity, String dCompany, String dContact
            , String dTel, String dAddress, String jMobile, String dMoilaae) {
        // payMethod is not a parameter; every request carries the fixed value "2" between dAddress
        // and jMobile.
        RequestBody requestBody = new FormBody.Builder()
                .add("orderId", orderId)
                .add("jprovince", jprovince)
                .add("jCity", jCity)
                .add("jCompany", jCompany)
                .add("jContact", jContact)
                .add("jTel", jTel)
                .add("jAddress", jAddress)
                .add("dProvince", dProvince)
                .add("dCity", dCity)
                .add("dCompany", dCompany)
                .add("dContact", dContact)
                .add("dTel", dTel)
                .add("dAddress", dAddress)
                .add("payMethod", "2")
                .add("jMobile", jMobile)
                .add("dMoilaae", dMoilaae)
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/api/v1/sfservice/sfOrderForOrder")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);

    }

    /**
     * Sends order type, pay type, order id and amount as strings exactly as given; no formatting
     * or validation of the amount happens here.
     */
    public Call payjewelety(String orderType, String payType, String orderId, String payAmount) {
        RequestBody requestBody = new FormBody.Builder()
                .add("orderType", orderType)
                .add("payType", payType)
                .add("orderId", orderId)
                .add("payAmount", payAmount)
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/api/v1/goodsOrder/valuationOrderByPay")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * Identifies the order by goodsOrderId, unlike presign and payvalue, which use orderId.
     */
    public Call prepay(String goodsOrderId, String payType, String userInfoId) {
        RequestBody requestBody = new FormBody.Builder()
                .add("goodsOrderId", goodsOrderId)
                .add("payType", payType)
                .add("userInfoId", userInfoId)
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/order/wait/prePay")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * The lowercase orderid argument goes out under the key orderId with nothing else in the body.
     */
    public Call presign(String orderid) {
        RequestBody requestBody = new FormBody.Builder()
                .add("orderId", orderid)
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/order/orderConfirmSign")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * The tracking number is sent under the underscore key tracking_number, a different naming
     * style from the camel-case keys elsewhere, together with the address id.
     */
    public Call looklogistics(String tracking_number, String userInfoAddressId) {
        RequestBody requestBody = new FormBody.Builder()
                .add("tracking_number", tracking_number)
                .add("userInfoAddressId", userInfoAddressId)
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/api/v1/sfservice/sfGetRoute")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * ordersure and orderpay both post under the lease order path. ordersure sends cart ids as
     * cartIdStr to get order details, and orderpay sends goods ids as goodsIdStr plus a payType.
     * The caller maps its own argument names onto these keys.
     */
    public Call ordersure(String useraddress, String cartID, String freeCharge, String userinfoid) {
        RequestBody requestBody = new FormBody.Builder()
                .add("userInfoAddressId", useraddress)
                .add("cartIdStr", cartID)
                .add("freeCharge", freeCharge)
                .add("userInfoId", userinfoid)
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/order/lease/prePay/orderDetail")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * Shares address, freeCharge and user fields with ordersure but adds payType and uses
     * goodsIdStr instead of cartIdStr.
     */
    public Call orderpay(String goodsIdStr, String goodAddressId, String payType, String freeCharge, String userInfoId) {
        RequestBody requestBody = new FormBody.Builder()
                .add("goodsIdStr", goodsIdStr)
                .add("userInfoAddressId", goodAddressId)
                .add("payType", payType)
                .add("freeCharge", freeCharge)
                .add("userInfoId", userInfoId)
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/order/lease/prepay")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * buyshop and buygood mirror the ordersure/orderpay pair under the buy order path. The first
     * fetches details and the second adds a payType; neither sends freeCharge.
     */
    public Call buyshop(String goodsidstr, String addressid, String userinfo) {
        RequestBody requestBody = new FormBody.Builder()
                .add("goodsIdStr", goodsidstr)
                .add("userInfoAddressId", addressid)
                .add("userInfoId", userinfo)
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/order/buy/prePay/orderDetail")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);

    }

    public Call buygood(String goodsidstr, String addressid, String paytype, String userinfo) {
        RequestBody requestBody = new FormBody.Builder()
                .add("goodsIdStr", goodsidstr)
                .add("userInfoAddressId", addressid)
                .add("payType", paytype)
                .add("userInfoId", userinfo)
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/order/buy/prepay")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);


    }

    /**
     * isred and chaired take the same two fields and differ only in the URL, one checking and the
     * other claiming.
     */
    public Call isred(String userInfoUserName, String userInfoId) {
        RequestBody requestBody = new FormBody.Builder()
                .add("userInfoUserName", userInfoUserName)
                .add("userInfoId", userInfoId)
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/redEnvelopes/isRed")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    public Call chaired(String userInfoUserName, String userInfoId) {
        RequestBody requestBody = new FormBody.Builder()
                .add("userInfoUserName", userInfoUserName)
                .add("userInfoId", userInfoId)
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/redEnvelopes/grob")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * Identifies the order by orderId and orderType with a pay type; no amount is sent, unlike
     * payjewelety.
     */
    public Call payvalue(String orderId, String orderType, String payType) {
        RequestBody requestBody = new FormBody.Builder()
                .add("orderId", orderId)
                .add("orderType", orderType)
                .add("payType", payType)
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/api/v1/order/valuationOrderByPay")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * integralSource is fixed at "6" and no user id is sent, so only the caller's operationvalue
     * varies between requests.
     */
    public Call payvalue1(String operationvalue) {
        RequestBody requestBody = new FormBody.Builder()
                .add("integralSource", "6")
                .add("operationValue", operationvalue)
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/integral/getIntegral")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);

    }

    /**
     * commitvalue posts the valuation order id with the user id. value fetches that order's detail
     * by id alone, and comvalue then submits address, store, application and order ids together.
     */
    public Call commitvalue(String orderid, String uid) {
        RequestBody requestBody = new FormBody.Builder()
                .add("valuationOrderId", orderid)
                .add("userInfoId", uid)
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/api/v1/materialApplication/insertMaterialApplication")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * The order id is the only field, so the detail returned depends on the server, not on which
     * user asks.
     */
    public Call value(String orderid) {
        RequestBody requestBody = new FormBody.Builder()
                .add("valuationOrderId", orderid)
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/api/v1/endOrder/getValuationOrderDetail")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * All four ids are required and sent as given, in the order address, store, application,
     * order.
     */
    public Call comvalue(String userInfoAddressId, String valuationStoreId, String applicationId, String valuationOrderId) {
        RequestBody requestBody = new FormBody.Builder()
                .add("userInfoAddressId", userInfoAddressId)
                .add("valuationStoreId", valuationStoreId)
                .add("applicationId", applicationId)
                .add("valuationOrderId", valuationOrderId)

                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/api/v1/endOrder/addValuationEndOrder")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    /**
     * getselcode and getinvitenum take only the user id and differ just in the URL, returning the
     * user's own code and a count.
     */
    public Call getselcode(String userInfoId) {
        RequestBody requestBody = new FormBody.Builder()
                .add("userInfoId", userInfoId)
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/invitation/userInvitationCode")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }

    public Call getinvitenum(String userInfoId) {
        RequestBody requestBody = new FormBody.Builder()
                .add("userInfoId", userInfoId)
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/v1/invitation/num")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }
    /**
     * The parameter usrid is sent under the key userId, with certNo and name ahead of it in the
     * form body.
     */
    public Call huabei(String certNo ,String name  , String usrid) {
        RequestBody requestBody = new FormBody.Builder()
                .add("certNo", certNo)
                .add("name", name)
                .add("userId", usrid)
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.1/api/v1/brief/getUserBrief")
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }
}
