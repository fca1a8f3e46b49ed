/*
 * Field-less event class; receivers react to its type alone, since it carries no data.
 */
package com.velnovex.yinsi.event;

/**
 * 用户信息更新
 *
 */
public class UserInfoUpdate {
    public UserInfoUpdate() {
    }
}
