package com.prividor.missone.bean;

/**
 * A membership card as the member centre's pay button needs it: its type (name), price, first-recharge
 * price, and whether the first-recharge discount applies to it ("2").
 */
public class Cardbean {
    private String name;
    private String price;
    private String discountValue;
    private String isFirstRechargeDiscount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(String discountValue) {
        this.discountValue = discountValue;
    }

    public String getIsFirstRechargeDiscount() {
        return isFirstRechargeDiscount;
    }

    public void setIsFirstRechargeDiscount(String isFirstRechargeDiscount) {
        this.isFirstRechargeDiscount = isFirstRechargeDiscount;
    }
}
