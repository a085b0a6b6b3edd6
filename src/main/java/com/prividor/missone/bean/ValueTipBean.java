/*
 * Mutable holder for four Strings: a tips id, an image URL, a title and a description. Plain
 * getters and setters store and return them unchanged, and unset fields stay null.
 */
package com.prividor.missone.bean;

public class ValueTipBean {

    /**
     * The id is a String, so comparisons between ids are textual, not numeric.
     */
    private String valuationTipsId;
    private String valuationTipsImageUrl;
    private String valuationTipsTitle;
    private String valuationTipsDesc;

    public String getValuationTipsId() {
        return valuationTipsId;
    }

    public void setValuationTipsId(String valuationTipsId) {
        this.valuationTipsId = valuationTipsId;
    }

    public String getValuationTipsImageUrl() {
        return valuationTipsImageUrl;
    }

    public void setValuationTipsImageUrl(String valuationTipsImageUrl) {
        this.valuationTipsImageUrl = valuationTipsImageUrl;
    }

    public String getValuationTipsTitle() {
        return valuationTipsTitle;
    }

    public void setValuationTipsTitle(String valuationTipsTitle) {
        this.valuationTipsTitle = valuationTipsTitle;
    }

    public String getValuationTipsDesc() {
        return valuationTipsDesc;
    }

    public void setValuationTipsDesc(String valuationTipsDesc) {
        this.valuationTipsDesc = valuationTipsDesc;
    }
}
