package com.prividor.missone.bean;

/**
 * One area of the region picker flattened to its id and name: the id is the regionInfoId that the
 * address and profile forms send, "" for a city with no areas.
 */
public class InfoBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return id + " " + name;
    }
}
