package com.velnovex.yinsi.model;

/**
 * One resolution preset: width and height in pixels as text, and the screen shape it suits.
 */
public class ResolvingPowerBean {
    private String width;
    private String height;
    private String desc;

    public ResolvingPowerBean(String width, String height, String desc) {
        this.width = width;
        this.height = height;
        this.desc = desc;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getDesc() {
        return desc;
    }
}
