package com.prividor.missone.bean;

/**
 * One route event of a shipment, as LogisticsActivity reads it from sfGetRoute's resultList and
 * LogisticsAdapter shows it.
 */
public class LogisticsBean {
    private String remark;
    private String accept_time;
    private String accept_address;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAccept_time() {
        return accept_time;
    }

    public void setAccept_time(String accept_time) {
        this.accept_time = accept_time;
    }

    public String getAccept_address() {
        return accept_address;
    }

    public void setAccept_address(String accept_address) {
        this.accept_address = accept_address;
    }
}
