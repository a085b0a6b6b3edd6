package com.prividor.missone.luban;

/**
 * One compressed photo: a line on the original's size and a line on the compressed one's. Its path
 * is taken for completeness; the callers keep the file themselves.
 */
public class ImageBean {
    private final String originArg;
    private final String thumbArg;

    public ImageBean(String originArg, String thumbArg, String path) {
        this.originArg = originArg;
        this.thumbArg = thumbArg;
    }

    public String getOriginArg() {
        return originArg;
    }

    public String getThumbArg() {
        return thumbArg;
    }
}
