/*
 * Stand-in for ShareSDK's WechatMoments platform (see cn.sharesdk.onekeyshare.OnekeyShare): its name.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
