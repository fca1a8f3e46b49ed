package com.velnovex.yinsi.model;

/**
 * One bitrate preset: the ffmpeg value such as "2000k" and its quality name, empty for none.
 */
public class BitrateSettingBean {
    private String value;
    private String desc;

    public BitrateSettingBean(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
