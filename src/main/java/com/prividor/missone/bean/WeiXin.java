package com.prividor.missone.bean;

/**
 * An answer from WeChat, posted on EventBus to the screen that asked for it. type is the app's own
 * numbering: 1 sign-in, 2 share, 3 payment; errCode is the answer's BaseResp.ErrCode.
 */
public class WeiXin {
    private final int type;
    private final int errCode;

    public WeiXin(int type, int errCode) {
        this.type = type;
        this.errCode = errCode;
    }

    public int getType() {
        return type;
    }

    public int getErrCode() {
        return errCode;
    }
}
