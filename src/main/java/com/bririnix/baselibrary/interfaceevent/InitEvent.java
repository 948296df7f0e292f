/*
 * Runs SDK initialization for the game and reports failures to a registered listener. startInit
 * stores the activity and listener, then either starts the plugin proxy at once in a test package
 * or posts an InitRequest whose reply comes back on the handler. On success the handler copies the
 * login and pay switches from the response into LoginContants and PayContants, then starts the
 * plugin proxy. On failure it sends the listener a result with error code 1. A single shared
 * instance keeps the activity and listener, so a later non-null argument replaces an earlier one.
 */
package com.bririnix.baselibrary.interfaceevent;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.bririnix.baselibrary.constant.LoginContants;
import com.bririnix.baselibrary.constant.PayContants;
import com.bririnix.baselibrary.constant.SDKContants;
import com.bririnix.baselibrary.entity.SdkInitParams;
import com.bririnix.baselibrary.entity.SdkInitResult;
import com.bririnix.baselibrary.event.ISdkInitListener;
import com.bririnix.baselibrary.http.entity.InitEntity;
import com.bririnix.baselibrary.http.request.InitRequest;
import com.bririnix.baselibrary.reflection.MCHSdkProxy;
import com.bririnix.baselibrary.util.GetMetaData;
import com.bririnix.baselibrary.util.MyLog;

//单例模式：懒汉模式(静态内部类)
public class InitEvent {

    private static final String TAG = "dyna_InitEvent";
    private ISdkInitListener mInitListener;
    private Activity mActivity;

    //自建事件对象
    private Handler mhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A Handler built with no arguments is bound to the looper of the thread that first
            // calls getInstance, so both cases run on that thread.
            switch (msg.what) {
                //初始化成功事件
                case SDKContants.INIT_SUCCESS:
                    // For INIT_SUCCESS the request must put an InitEntity in msg.obj; for
                    // INIT_FAIL it must put the error string.
                    InitEntity initEntity = (InitEntity) msg.obj;
                    handleResult(initEntity);
                    break;
                //初始化失败事件
                case SDKContants.INIT_FAIL:
                    String error = (String) msg.obj;
                    SdkInitResult initResult = new SdkInitResult();
                    initResult.setErrorCode(1);
                    initResult.setErrorMesage(error);
                    // getInstance returns this same object, because the holder is the only place
                    // an instance is built.
                    InitEvent.getInstance().returnInitResult(initResult);
                    MyLog.w(TAG, "error:" + error);
                    break;
            }
        }
    };

    //构造方法
    private InitEvent() {

    }

    //外部访问方法
    public static InitEvent getInstance() {
        return SingletonHolder.INSTANCE;
    }

    //注冊一個監聽器
    public void setmInitListener(ISdkInitListener mInitListener) {
        this.mInitListener = mInitListener;
    }

    //將sdk初始化結果回調给游戏
    public void returnInitResult(SdkInitResult initResult) {
        // If no listener is registered or the result is null, the result is dropped without
        // notice.
        if (mInitListener != null && initResult != null) {
            mInitListener.initResult(initResult);
        }

    }

    /**
     * Sdk初始化实现方法
     *
     * @param activity
     * @param initListener
     */
    public void startInit(Activity activity, ISdkInitListener initListener, final SdkInitParams initParams) {
        //赋值
        if (activity != null) {
            // A null activity keeps the one stored by an earlier call, and the proxy then starts
            // with that one.
            mActivity = activity;
        }
        //注册监听器
        if (initListener != null) {
            mInitListener = initListener;
        }
        //判断是否为测试包
        if (GetMetaData.getInstance().isTestPacket()) {
            //初始化插件SDK
            MCHSdkProxy.getInstance().init(mActivity);
            // Test packages skip the server request, so the login and pay switches are not updated
            // from a response.
            return;
        }
        InitRequest initRequest = new InitRequest(mhandler);
        initRequest.post(activity);
    }

    private void handleResult(InitEntity initentity) {
        MyLog.e(TAG, initentity.toString());
        // UserLoginEvent.handleResult and PayCreateEvent.handleResult read these switches later
        // and refuse login or payment while a switch is false.
        LoginContants.getInstance().setLoginStatus(initentity.isLoginStatus());
        PayContants.getInstance().setPayStatus(initentity.isPayStatus());
        MCHSdkProxy.getInstance().init(mActivity);
    }

    /**
     * The holder class is loaded only on the first getInstance call, and the JVM's class
     * initialization creates exactly one instance even when threads race.
     */
    private static class SingletonHolder {
        private static final InitEvent INSTANCE = new InitEvent();
    }
}
