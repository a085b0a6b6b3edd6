/*
 * Stand-in for ShareSDK's Platform (see cn.sharesdk.onekeyshare.OnekeyShare): only its name.
 */
package cn.sharesdk.framework;

public class Platform {
    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
