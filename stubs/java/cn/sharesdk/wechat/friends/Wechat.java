/*
 * Stand-in for ShareSDK's Wechat platform (see cn.sharesdk.onekeyshare.OnekeyShare): its name.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
