/*
 * Holds one order-level record: order ids and codes, fees and amounts, a remark, a status, an
 * address id and the per-item goods as a List of GoodBean, next to single-item goods fields of its
 * own. Every scalar field is a String with no parsing or validation, and the fields named yunfei,
 * yajin, zujin, heji and dingdanhao are stored the same way as the rest. Nothing here derives one
 * field from another, so each amount holds only what its setter last stored and whoever fills the
 * bean must set each one.
 */
package com.prividor.missone.bean;

import java.util.List;

public class Jewelery2Bean {
    public String getAfterSalesOrderCode() {
        return afterSalesOrderCode;
    }

    public void setAfterSalesOrderCode(String afterSalesOrderCode) {
        this.afterSalesOrderCode = afterSalesOrderCode;
    }

    /**
     * afterSalesOrderCode, logisticsCode and goodsOrderId are independent Strings; the bean does
     * not check that they refer to the same order.
     */
    private String afterSalesOrderCode;
    /**
     * goodidinfo is one String, kept apart from the list of GoodBean entries below; the two are
     * not kept in step.
     */
    private String goodidinfo;
    private String userInfoAddressId;

    public String getGoodidinfo() {
        return goodidinfo;
    }

    public void setGoodidinfo(String goodidinfo) {
        this.goodidinfo = goodidinfo;
    }

    public String getUserInfoAddressId() {
        return userInfoAddressId;
    }

    public void setUserInfoAddressId(String userInfoAddressId) {
        this.userInfoAddressId = userInfoAddressId;
    }

    public String getLogisticsCode() {
        return logisticsCode;
    }

    public void setLogisticsCode(String logisticsCode) {
        this.logisticsCode = logisticsCode;
    }

    private String logisticsCode;
    private String afterSalePricing;
    private String goodsOrderId;


    public String getAfterSalePricing() {
        return afterSalePricing;
    }

    public void setAfterSalePricing(String afterSalePricing) {
        this.afterSalePricing = afterSalePricing;
    }

    public String getGoodsOrderId() {
        return goodsOrderId;
    }

    public void setGoodsOrderId(String goodsOrderId) {
        this.goodsOrderId = goodsOrderId;
    }

    public String getArrearsAmount() {
        return arrearsAmount;
    }

    public void setArrearsAmount(String arrearsAmount) {
        this.arrearsAmount = arrearsAmount;
    }

    public String getIsopen() {
        return isopen;
    }

    public void setIsopen(String isopen) {
        this.isopen = isopen;
    }

    private String arrearsAmount;
    /**
     * isopen is text rather than a boolean, so the meaning of each value is decided wherever it is
     * read.
     */
    private String isopen;
    private String yunfei;
    private String yajin;
    private String zujin;
    /**
     * The setter stores the caller's List itself and the getter returns it, so adding to or
     * clearing the returned list changes this bean; it stays null until set, so check for null
     * before iterating.
     */
    private List<GoodBean> list;

    public List<GoodBean> getList() {
        return list;
    }

    public void setList(List<GoodBean> list) {
        this.list = list;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * orderStatus is kept as a String, and no set of allowed values is enforced here.
     */
    private String orderStatus;

    public String getCleaningFee() {
        return cleaningFee;
    }

    public void setCleaningFee(String cleaningFee) {
        this.cleaningFee = cleaningFee;
    }

    private String cleaningFee;

    public String getOrderReamrk() {
        return orderReamrk;
    }

    public void setOrderReamrk(String orderReamrk) {
        this.orderReamrk = orderReamrk;
    }

    private String orderReamrk;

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

    /**
     * These item fields repeat names from GoodBean but sit directly on the order record, separate
     * from any entry in list.
     */
    private String goodsListUrl;
    private String goodsInfoName;
    private String goodsMarketValue;

    public String getGoodsMarketValue() {
        return goodsMarketValue;
    }

    public void setGoodsMarketValue(String goodsMarketValue) {
        this.goodsMarketValue = goodsMarketValue;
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

    private String goodsRecent;
    private String lease;

    public String getDingdanhao() {
        return dingdanhao;
    }

    public void setDingdanhao(String dingdanhao) {
        this.dingdanhao = dingdanhao;
    }

    private String dingdanhao;

    public String getHeji() {
        return heji;
    }

    public void setHeji(String heji) {
        this.heji = heji;
    }

    private String heji;

    public String getZujin() {
        return zujin;
    }

    public void setZujin(String zujin) {
        this.zujin = zujin;
    }

    public String getYajin() {
        return yajin;
    }

    public void setYajin(String yajin) {
        this.yajin = yajin;
    }

    public String getYunfei() {
        return yunfei;
    }

    public void setYunfei(String yunfei) {
        this.yunfei = yunfei;
    }
}
