/*
 * Mutable record of fourteen String fields, each with a plain getter and setter and no validation,
 * conversion or defaults. A new instance holds null in every field until a setter or a reflective
 * mapper fills it. Amounts, statuses, type and time are all kept as text, so callers must parse
 * them before any arithmetic, comparison or date handling.
 */
package com.prividor.missone.bean;

public class Value2Bean {

    private String valuationOrderId;
    private String orderNo;
    /**
     * The numbered media fields pair by suffix: imageUrl2 with videoImg2 and imageUrl3 with
     * videoImg3. The unsuffixed pair, imageUrl and videoImg, is declared last.
     */
    private String imageUrl2;
    private String videoImg2;
    private String imageUrl3;
    private String videoImg3;
    /**
     * orderStatus and valuationStatus are stored separately, and nothing here keeps the two
     * consistent with each other.
     */
    private String orderStatus;
    /**
     * valuationAmount and valuationPayAmount are independent strings. No relation between them,
     * such as one not exceeding the other, is enforced.
     */
    private String valuationAmount;
    private String valuationPayAmount;
    private String valuationType;
    /**
     * Stored exactly as received, with no time zone or format applied.
     */
    private String createTime;
    private String valuationStatus;
    private String imageUrl;
    private String videoImg;

    public String getValuationOrderId() {
        return valuationOrderId;
    }

    public void setValuationOrderId(String valuationOrderId) {
        this.valuationOrderId = valuationOrderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getImageUrl2() {
        return imageUrl2;
    }

    public void setImageUrl2(String imageUrl2) {
        this.imageUrl2 = imageUrl2;
    }

    public String getVideoImg2() {
        return videoImg2;
    }

    public void setVideoImg2(String videoImg2) {
        this.videoImg2 = videoImg2;
    }

    public String getImageUrl3() {
        return imageUrl3;
    }

    public void setImageUrl3(String imageUrl3) {
        this.imageUrl3 = imageUrl3;
    }

    public String getVideoImg3() {
        return videoImg3;
    }

    public void setVideoImg3(String videoImg3) {
        this.videoImg3 = videoImg3;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getValuationAmount() {
        return valuationAmount;
    }

    public void setValuationAmount(String valuationAmount) {
        this.valuationAmount = valuationAmount;
    }

    public String getValuationPayAmount() {
        return valuationPayAmount;
    }

    public void setValuationPayAmount(String valuationPayAmount) {
        this.valuationPayAmount = valuationPayAmount;
    }

    public String getValuationType() {
        return valuationType;
    }

    public void setValuationType(String valuationType) {
        this.valuationType = valuationType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getValuationStatus() {
        return valuationStatus;
    }

    public void setValuationStatus(String valuationStatus) {
        this.valuationStatus = valuationStatus;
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
