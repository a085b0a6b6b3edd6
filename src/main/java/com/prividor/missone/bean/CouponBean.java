/*
 * Carries three String values for a coupon record: validityDays, a per-user detail id and a
 * status. Nothing is parsed here, so numeric-looking values such as validityDays stay as text and
 * any conversion falls to the caller.
 */
package com.prividor.missone.bean;

public class CouponBean {

    private String validityDays;
    private String userCouponDetailId;
    private String status;

    public String getValidityDays() {
        return validityDays;
    }

    public void setValidityDays(String validityDays) {
        this.validityDays = validityDays;
    }


    public String getUserCouponDetailId() {
        return userCouponDetailId;
    }

    public void setUserCouponDetailId(String userCouponDetailId) {
        this.userCouponDetailId = userCouponDetailId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
