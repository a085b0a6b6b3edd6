/*
 * Holds one comment record as plain mutable state: an id, the poster's nickname and photo URL, a
 * creation time, the comment text, a String count named dianzanNum and a list of image strings.
 * Every field except the image list is a String, and each getter returns the stored value
 * unchanged, so a field that was never set reads back as null.
 */
package com.prividor.missone.bean;

import java.util.ArrayList;

public class CommentBean {
    private String commentInfoId;
    /**
     * The setter stores the caller's ArrayList itself and the getter hands back that same object,
     * so changes made through either reference show up in this bean.
     */
    private ArrayList<String> imagelist;

    private String userInfoNickName;
    private String userInfoIdPhotoUrl;
    private String createTime;
    private String commentDesc;


    public String getCommentInfoId() {
        return commentInfoId;
    }

    public void setCommentInfoId(String commentInfoId) {
        this.commentInfoId = commentInfoId;
    }

    public ArrayList<String> getImagelist() {
        return imagelist;
    }

    public void setImagelist(ArrayList<String> imagelist) {
        this.imagelist = imagelist;
    }

    public String getUserInfoNickName() {
        return userInfoNickName;
    }

    public void setUserInfoNickName(String userInfoNickName) {
        this.userInfoNickName = userInfoNickName;
    }

    public String getUserInfoIdPhotoUrl() {
        return userInfoIdPhotoUrl;
    }

    public void setUserInfoIdPhotoUrl(String userInfoIdPhotoUrl) {
        this.userInfoIdPhotoUrl = userInfoIdPhotoUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCommentDesc() {
        return commentDesc;
    }

    public void setCommentDesc(String commentDesc) {
        this.commentDesc = commentDesc;
    }

    public String getDianzanNum() {
        return dianzanNum;
    }

    public void setDianzanNum(String dianzanNum) {
        this.dianzanNum = dianzanNum;
    }

    private String dianzanNum;
}
