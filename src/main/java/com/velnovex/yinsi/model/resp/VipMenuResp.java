/*
 * Plain data holder for one menu entry: two int values (gId, gNumber) and four strings, each read
 * and written only through its own getter and setter with no checks or conversions, so a null or
 * empty string that is set comes back unchanged.
 */
package com.velnovex.yinsi.model.resp;

public class VipMenuResp {
    private int gId;
    private String gName;
    private String gMoeny;
    /**
     * Kept separately from gMoeny; neither setter touches the other field, so the two strings are
     * independent.
     */
    private String gMoeny_original;
    private int gNumber;
    private String gInfo;

    public int getgId() {
        return gId;
    }

    public void setgId(int gId) {
        this.gId = gId;
    }

    public String getgName() {
        return gName;
    }

    public void setgName(String gName) {
        this.gName = gName;
    }

    public String getgMoeny() {
        return gMoeny;
    }

    public void setgMoeny(String gMoeny) {
        this.gMoeny = gMoeny;
    }


    public String getgMoeny_original() {
        return gMoeny_original;
    }

    public void setgMoeny_original(String gMoeny_original) {
        this.gMoeny_original = gMoeny_original;
    }

    public int getgNumber() {
        return gNumber;
    }

    public void setgNumber(int gNumber) {
        this.gNumber = gNumber;
    }

    public String getgInfo() {
        return gInfo;
    }

    public void setgInfo(String gInfo) {
        this.gInfo = gInfo;
    }
}
