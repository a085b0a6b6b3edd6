package com.prividor.missone.global;

public class Constant {
    /** The app's id at WeChat; the shop server's pay answers carry the same "appid". */
    public static final String WECHAT_APPID = "wx0a1b2c3d4e5f6a7b";
}
