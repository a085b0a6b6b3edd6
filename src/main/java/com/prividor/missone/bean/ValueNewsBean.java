/*
 * Mutable holder for five Strings: a creation time, a valuation amount, a user nickname, an image
 * URL and a video image. Getters and setters pass values through unchanged, and unset fields stay
 * null.
 */
package com.prividor.missone.bean;

public class ValueNewsBean {

    private String createTime;
    /**
     * The amount is text, so it must be parsed before any numeric use.
     */
    private String valuationAmount;
    private String userInfoNickName;
    private String imageUrl;
    private String videoImg;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getValuationAmount() {
        return valuationAmount;
    }

    public void setValuationAmount(String valuationAmount) {
        this.valuationAmount = valuationAmount;
    }

    public String getUserInfoNickName() {
        return userInfoNickName;
    }

    public void setUserInfoNickName(String userInfoNickName) {
        this.userInfoNickName = userInfoNickName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }
}
