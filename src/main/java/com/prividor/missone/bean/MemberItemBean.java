package com.prividor.missone.bean;

/**
 * One perk of a membership card: its id, icon URL and text.
 */
public class MemberItemBean {
    private String id;
    private String image;
    private String tv;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTv() {
        return tv;
    }

    public void setTv(String tv) {
        this.tv = tv;
    }
}
