/*
 * Keeps the game's role-submission listener in one shared instance and passes an integer result
 * code on to it.
 */
package com.bririnix.baselibrary.interfaceevent;

import com.bririnix.baselibrary.entity.RolesInfo;
import com.bririnix.baselibrary.event.ISdkRoleListener;

//单例模式：懒汉模式(静态内部类)
public class SubmitRoleEvent {

    private ISdkRoleListener sdkRoleListener;
    //角色信息对象
    private RolesInfo rolesInfo;

    //构造方法
    private SubmitRoleEvent() {

    }

    //外部访问方法
    public static SubmitRoleEvent getInstance() {
        return SubmitRoleEvent.SingletonHolder.INSTANCE;
    }

    //注冊一个監聽器
    public void setSdkRoleListener(ISdkRoleListener sdkRoleListener) {
        this.sdkRoleListener = sdkRoleListener;
    }


    //將sdk提交角色結果回調给游戏
    public void returnRoleResult(int res) {
        // When no listener is registered, the result code is dropped.
        if (sdkRoleListener != null) {
            sdkRoleListener.submitResult(res);
        }
    }

    private static class SingletonHolder {
        private static final SubmitRoleEvent INSTANCE = new SubmitRoleEvent();
    }
}
