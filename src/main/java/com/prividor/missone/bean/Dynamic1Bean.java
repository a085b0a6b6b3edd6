/*
 * Holds seven String fields for one entry: a creation time, a count named dianzanNum,
 * goodsListUrl, the goods name, goodsRecent, lease and the comment text. The bean does no
 * validation or conversion; each setter overwrites its field and each getter returns it as stored,
 * which is null until set.
 */
package com.prividor.missone.bean;

public class Dynamic1Bean {
    private String createTime;
    /**
     * Kept as a String rather than a number, so callers must parse it before any arithmetic and
     * must handle null or non-numeric text themselves.
     */
    private String dianzanNum;
    private String goodsListUrl;
    private String goodsInfoName;
    private String goodsRecent;
    private String lease;
    private String commentDesc;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDianzanNum() {
        return dianzanNum;
    }

    public void setDianzanNum(String dianzanNum) {
        this.dianzanNum = dianzanNum;
    }

    public String getGoodsListUrl() {
        return goodsListUrl;
    }

    public void setGoodsListUrl(String goodsListUrl) {
        this.goodsListUrl = goodsListUrl;
    }

    public String getGoodsInfoName() {
        return goodsInfoName;
    }

    public void setGoodsInfoName(String goodsInfoName) {
        this.goodsInfoName = goodsInfoName;
    }

    public String getGoodsRecent() {
        return goodsRecent;
    }

    public void setGoodsRecent(String goodsRecent) {
        this.goodsRecent = goodsRecent;
    }

    public String getLease() {
        return lease;
    }

    public void setLease(String lease) {
        this.lease = lease;
    }

    public String getCommentDesc() {
        return commentDesc;
    }

    public void setCommentDesc(String commentDesc) {
        this.commentDesc = commentDesc;
    }
}
