package com.prividor.missone.luban;

/**
 * One compressed photo: a line on the original's size, a line on the compressed one's, and its path.
 */
public class ImageBean {
    private final String originArg;
    private final String thumbArg;
    private final String path;

    public ImageBean(String originArg, String thumbArg, String path) {
        this.originArg = originArg;
        this.thumbArg = thumbArg;
        this.path = path;
    }

    public String getOriginArg() {
        return originArg;
    }

    public String getThumbArg() {
        return thumbArg;
    }

    public String getPath() {
        return path;
    }
}
