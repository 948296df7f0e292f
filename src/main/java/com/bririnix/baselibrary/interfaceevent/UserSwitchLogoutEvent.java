/*
 * Keeps a separate logout listener, with its own shared instance, and passes an integer result
 * code on to it.
 */
package com.bririnix.baselibrary.interfaceevent;

import com.bririnix.baselibrary.event.ISdkLogoutListener;

public class UserSwitchLogoutEvent {

    private static final String TAG = "dyna_LoginEvent";
    private ISdkLogoutListener mLogoutListener;


    //构造方法
    private UserSwitchLogoutEvent() {

    }

    //外部访问方法
    public static final UserSwitchLogoutEvent getInstance() {
        return SingletonHolder.INSTANCE;
    }

    //注冊一個監聽器
    public void setmLogoutListener(ISdkLogoutListener mLogoutListener) {
        this.mLogoutListener = mLogoutListener;
    }

    //將sdk注销結果回調给游戏
    public void returnLogoutResult(int res) {
        // This listener is independent of the one in UserLogoutEvent; when none is registered, the
        // code is dropped.
        if (mLogoutListener != null) {
            mLogoutListener.logoutResult(res);
        }
    }


    private static class SingletonHolder {
        private static final UserSwitchLogoutEvent INSTANCE = new UserSwitchLogoutEvent();
    }
}
