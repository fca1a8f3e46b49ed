/*
 * Field-less event class; its arrival, not any data, is the whole signal.
 */
package com.velnovex.yinsi.event;

/**
 * @description 微信登录事件
 */
public class WXLoginEvent {
    public WXLoginEvent() {
    }
}
