package com.velnovex.yinsi.model.resp;

/**
 * Envelope of the remote service's replies: code 200 means success, msg the message, data the
 * payload.
 */
public class BaseDataResp<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
