/*
 * Holds one card's values as strings, exactly as given and fixed at construction; CardPagerAdapter
 * reads them to fill a page.
 */
package com.prividor.missone.qiehuan;

/**
 * One membership card page: the card's type, description, price, price per day, and its
 * first-recharge discount ("2" when it has one, its price and what it saves).
 */
public class CardItem {
    /**
     * CardPagerAdapter names "2" to "5"; any other value gets a generic name.
     */
    private final String cardType;
    private final String cardDesc;
    /**
     * Shown verbatim after "¥"; oneDayValue likewise inside the per-day line.
     */
    private final String cardValue;
    private final String oneDayValue;
    /**
     * Only the exact string "2" shows the discount line; null or any other value hides it.
     */
    private final String isFirstRechargeDiscount;
    private final String discountValue;
    private final String differenceValue;

    /**
     * All seven parameters are strings, so a swapped pair compiles unnoticed; callers must keep
     * this order.
     */
    public CardItem(String cardType, String cardDesc, String cardValue, String oneDayValue,
                    String isFirstRechargeDiscount, String discountValue, String differenceValue) {
        this.cardType = cardType;
        this.cardDesc = cardDesc;
        this.cardValue = cardValue;
        this.oneDayValue = oneDayValue;
        this.isFirstRechargeDiscount = isFirstRechargeDiscount;
        this.discountValue = discountValue;
        this.differenceValue = differenceValue;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardDesc() {
        return cardDesc;
    }

    public String getCardValue() {
        return cardValue;
    }

    public String getOneDayValue() {
        return oneDayValue;
    }

    public String getIsFirstRechargeDiscount() {
        return isFirstRechargeDiscount;
    }

    public String getDiscountValue() {
        return discountValue;
    }

    public String getDifferenceValue() {
        return differenceValue;
    }
}
