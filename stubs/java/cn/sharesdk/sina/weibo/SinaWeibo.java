/*
 * Stand-in for ShareSDK's SinaWeibo platform (see cn.sharesdk.onekeyshare.OnekeyShare): its name.
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
