/*
 * Holds one message's title, send time, description, forward URL, read flag and user-message id as
 * plain strings, with a getter and a setter for each and no logic of its own.
 */
package com.prividor.missone.bean;

/**
 * One message of the message centre, filled by hand from getMsgList's data.list[]. isRead "1" shows
 * the unread marker.
 */
public class MessageBean {
    private String msgTitle;
    private String sendTime;
    private String msgDesc;
    private String fowardUrl;
    /**
     * A string flag rather than a boolean, so null and any value other than "1" both mean no
     * unread marker.
     */
    private String isRead;
    private String userMsgId;

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getMsgDesc() {
        return msgDesc;
    }

    public void setMsgDesc(String msgDesc) {
        this.msgDesc = msgDesc;
    }

    public String getFowardUrl() {
        return fowardUrl;
    }

    public void setFowardUrl(String fowardUrl) {
        this.fowardUrl = fowardUrl;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getUserMsgId() {
        return userMsgId;
    }

    public void setUserMsgId(String userMsgId) {
        this.userMsgId = userMsgId;
    }
}
