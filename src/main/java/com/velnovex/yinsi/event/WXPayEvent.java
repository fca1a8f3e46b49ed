/*
 * Event holding one integer result given to the constructor and read back by getResult.
 */
package com.velnovex.yinsi.event;

/**
 * @描述 微信支付结果事件
 */
public class WXPayEvent {
    public int result;

    public WXPayEvent(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
