package com.bririnix.baselibrary.interfaceevent;

import com.bririnix.baselibrary.event.ISdkLogoutListener;

public class UserSwitchLogoutEvent {

    private static final String TAG = "dyna_LoginEvent";
    private ISdkLogoutListener mLoginListener;


    //构造方法
    private UserSwitchLogoutEvent() {

    }

    //外部访问方法
    public static final UserSwitchLogoutEvent getInstance() {
        return SingletonHolder.INSTANCE;
    }

    //注冊一個監聽器
    public void setmLoginListener(ISdkLogoutListener mLoginListener) {
        this.mLoginListener = mLoginListener;
    }

    //將sdk注销結果回調给游戏
    public void returnLoginResult(int res) {
        if (mLoginListener != null) {
            mLoginListener.logoutResult(res);
        }
    }


    private static class SingletonHolder {
        private static final UserSwitchLogoutEvent INSTANCE = new UserSwitchLogoutEvent();
    }
}
