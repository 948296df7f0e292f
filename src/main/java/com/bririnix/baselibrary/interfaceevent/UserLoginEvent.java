/*
 * Turns a login outcome into an SdkLoginResult for the game's listener. startLogin takes a status
 * and a map of values. With status 1 in a test package it builds the success result straight from
 * the map. In other packages it removes "status" and posts the map through LoginRequest, whose
 * reply comes back on the handler. handleResult refuses login when InitEvent turned login off and
 * otherwise accepts only code "200". On success the user id is stored in LoginContants, which
 * PayCreateEvent checks before any payment.
 */
package com.bririnix.baselibrary.interfaceevent;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bririnix.baselibrary.constant.LoginContants;
import com.bririnix.baselibrary.constant.SDKContants;
import com.bririnix.baselibrary.entity.SdkLoginResult;
import com.bririnix.baselibrary.event.ISdkLoginListener;
import com.bririnix.baselibrary.http.entity.LoginEntity;
import com.bririnix.baselibrary.http.request.LoginRequest;
import com.bririnix.baselibrary.util.GetMetaData;
import com.bririnix.baselibrary.util.MyLog;

import java.util.Map;

public class UserLoginEvent {

    private static final String TAG = "dyna_LoginEvent";
    private ISdkLoginListener mLoginListener;

    //自建事件对象
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The handler runs on the looper of the thread that first calls getInstance; for
            // LOGIN_FAIL, msg.obj must be the error string.
            switch (msg.what) {
                //登录成功自建事件
                case SDKContants.LOGIN_SUCCESS:
                    LoginEntity loginEntity = (LoginEntity) msg.obj;
                    handleResult(loginEntity);
                    break;
                //登录失败自建事件
                case SDKContants.LOGIN_FAIL:
                    String error = (String) msg.obj;
                    SdkLoginResult loginResult = new SdkLoginResult();
                    loginResult.setErrorCode(1);
                    loginResult.setErrorMesage(error);
                    returnLoginResult(loginResult);
                    MyLog.w(TAG, error);
                    break;
            }
        }
    };

    //构造方法
    private UserLoginEvent() {

    }

    //外部访问方法
    public static final UserLoginEvent getInstance() {
        return SingletonHolder.INSTANCE;
    }

    //注冊一個監聽器
    public void setmLoginListener(ISdkLoginListener mLoginListener) {
        this.mLoginListener = mLoginListener;
    }

    //將sdk登录結果回調给游戏
    public void returnLoginResult(SdkLoginResult result) {
        if (mLoginListener != null && result != null) {
            mLoginListener.loginResult(result);
        }
    }

    //登录方法实现
    public void startLogin(Context activity, int status, Map<String, String> resultMap) {
        // Only status 1 counts as success; any other value, including 0 or a negative number,
        // reports error code 1.
        if (status == 1) {
            if (GetMetaData.getInstance().isTestPacket()) {
                SdkLoginResult loginResult = new SdkLoginResult();
                loginResult.setErrorCode(0);
                // The map must hold channel_uid, token, user_certification and user_birthday.
                loginResult.setUserId(resultMap.get("channel_uid"));
                loginResult.setToken(resultMap.get("token"));
                // A missing user_certification makes this equals call throw NullPointerException;
                // "0" means not certified and any other value means certified.
                if (resultMap.get("user_certification").equals("0")) {
                    loginResult.setUserCertification(false);
                } else {
                    loginResult.setUserCertification(true);
                }
                loginResult.setUserBirthday(resultMap.get("user_birthday"));
                // Test packages always report channel code "1".
                loginResult.setChannelCode("1");
                loginResult.setErrorMesage("登录成功");
                // Storing the user id here lets PayCreateEvent.startPayCreate accept payments.
                LoginContants.getInstance().setUserId(resultMap.get("channel_uid"));
                returnLoginResult(loginResult);
                return;
            }
            // The caller's own map is changed: "status" is removed before the remaining entries
            // are posted.
            resultMap.remove("status");
            LoginRequest loginRequest = new LoginRequest(mhandler, activity);
            loginRequest.post(activity, resultMap);
        } else {
            SdkLoginResult loginResult = new SdkLoginResult();
            loginResult.setErrorCode(1);
            loginResult.setErrorMesage("登录失败");
            returnLoginResult(loginResult);
        }
    }

    private void handleResult(LoginEntity loginEntity) {
        MyLog.w(TAG, loginEntity.toString());
        SdkLoginResult loginResult = new SdkLoginResult();
        // The switch is set from the init response in InitEvent.handleResult.
        if (!LoginContants.getInstance().isLoginStatus()) {
            loginResult.setErrorCode(1);
            loginResult.setErrorMesage("当前登录已被禁用");
            returnLoginResult(loginResult);

        } else {
            // Success also requires a registered listener; without one the result is a failure and
            // the user id is not stored.
            if (mLoginListener != null && "200".equals(loginEntity.getCode())) {
                loginResult.setErrorCode(0);
                loginResult.setUserId(loginEntity.getUserId());
                loginResult.setToken(loginEntity.getToken());
                loginResult.setUserBirthday(loginEntity.getUserBirthday());
                loginResult.setUserCertification(loginEntity.isUserCertification());
                loginResult.setChannelCode(loginEntity.getChannelCode());
                loginResult.setErrorMesage("登录成功");
                LoginContants.getInstance().setUserId(loginEntity.getUserId());
            } else {
                loginResult.setErrorCode(1);
                loginResult.setErrorMesage("登录失败");
            }
            returnLoginResult(loginResult);

        }
    }


    private static class SingletonHolder {
        private static final UserLoginEvent INSTANCE = new UserLoginEvent();
    }
}
