package com.velnovex.yinsi.model.resp;

/**
 * User info returned by the remote user service; field names follow its JSON keys.
 */
public class UserLoginResp {
    private String nickname;
    private String headimgurl;
    private String userUUID;
    private int vip_level;
    private String time_left;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUserUUID() {
        return userUUID;
    }

    public int getVip_level() {
        return vip_level;
    }

    public String getTime_left() {
        return time_left;
    }
}
