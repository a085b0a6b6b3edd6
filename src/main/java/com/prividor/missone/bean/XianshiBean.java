/*
 * Mutable holder for eight Strings with plain getters and setters, declared in a different order
 * from the fields. No value is parsed, checked or derived from another, and unset fields stay
 * null.
 */
package com.prividor.missone.bean;

public class XianshiBean {

    private String valuationActivitieType;
    private String valuationActivitiesId;
    /**
     * syDates, syHours, syMinutes and sySeconds are four independent Strings. Nothing here keeps
     * them in range or derives one from another, so anything combining them must parse each one
     * itself.
     */
    private String syDates;
    private String syHours;
    private String syMinutes;
    private String sySeconds;
    /**
     * The value and the hot figure are text and need parsing before any numeric comparison.
     */
    private String valuationActivitieValue;
    private String valuationActivitieHot;

    public String getValuationActivitiesId() {
        return valuationActivitiesId;
    }

    public void setValuationActivitiesId(String valuationActivitiesId) {
        this.valuationActivitiesId = valuationActivitiesId;
    }

    public String getValuationActivitieValue() {
        return valuationActivitieValue;
    }

    public void setValuationActivitieValue(String valuationActivitieValue) {
        this.valuationActivitieValue = valuationActivitieValue;
    }

    public String getValuationActivitieHot() {
        return valuationActivitieHot;
    }

    public void setValuationActivitieHot(String valuationActivitieHot) {
        this.valuationActivitieHot = valuationActivitieHot;
    }

    public String getSyDates() {
        return syDates;
    }

    public void setSyDates(String syDates) {
        this.syDates = syDates;
    }

    public String getSyHours() {
        return syHours;
    }

    public void setSyHours(String syHours) {
        this.syHours = syHours;
    }

    public String getSyMinutes() {
        return syMinutes;
    }

    public void setSyMinutes(String syMinutes) {
        this.syMinutes = syMinutes;
    }

    public String getSySeconds() {
        return sySeconds;
    }

    public void setSySeconds(String sySeconds) {
        this.sySeconds = sySeconds;
    }

    public String getValuationActivitieType() {
        return valuationActivitieType;
    }

    public void setValuationActivitieType(String valuationActivitieType) {
        this.valuationActivitieType = valuationActivitieType;
    }
}
