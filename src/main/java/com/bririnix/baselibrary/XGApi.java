/*
 * Singleton entry point that a host game calls for SDK setup, account, payment, role and lifecycle
 * work. Nearly every call is forwarded unchanged to the MCHSdkProxy singleton. Listener setters
 * keep some listeners locally and also hand them to the matching event singleton. init reads
 * configuration from the activity, sets the logging flag, then starts InitEvent with whatever init
 * listener is held at that moment, so setSdkInitListener should come first. login and pay check
 * their arguments locally and report failures to the stored listener without calling into the
 * proxy.
 */
package com.bririnix.baselibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.bririnix.baselibrary.constant.LoginContants;
import com.bririnix.baselibrary.constant.SDKContants;
import com.bririnix.baselibrary.entity.GamePropsInfo;
import com.bririnix.baselibrary.entity.RolesInfo;
import com.bririnix.baselibrary.entity.SdkLoginResult;
import com.bririnix.baselibrary.entity.SdkPayResult;
import com.bririnix.baselibrary.event.ISdkExitListener;
import com.bririnix.baselibrary.event.ISdkInitListener;
import com.bririnix.baselibrary.event.ISdkLoginListener;
import com.bririnix.baselibrary.event.ISdkLogoutListener;
import com.bririnix.baselibrary.event.ISdkPayListener;
import com.bririnix.baselibrary.event.ISdkRoleListener;
import com.bririnix.baselibrary.interfaceevent.ExitEvent;
import com.bririnix.baselibrary.interfaceevent.InitEvent;
import com.bririnix.baselibrary.interfaceevent.PayCreateEvent;
import com.bririnix.baselibrary.interfaceevent.SubmitRoleEvent;
import com.bririnix.baselibrary.interfaceevent.UserLoginEvent;
import com.bririnix.baselibrary.interfaceevent.UserLogoutEvent;
import com.bririnix.baselibrary.interfaceevent.UserSwitchLogoutEvent;
import com.bririnix.baselibrary.reflection.MCHSdkProxy;
import com.bririnix.baselibrary.util.GetMetaData;
import com.bririnix.baselibrary.util.MyLog;

/**
 * Stateless apart from the fields below; the same instance is shared across the whole process.
 */
public class XGApi {
    private static final String TAG = "dyna_XGApi";
    private Activity mActivity;
    /**
     * Read by init, and by login and pay to report argument failures directly; stays null until
     * the matching setter runs.
     */
    private ISdkInitListener sdkInitListener;
    private ISdkLoginListener sdkLoginListener;
    private ISdkPayListener sdkPayListener;
    private ISdkRoleListener sdkRoleListener;


    /**
     * Private so that getInstance is the only way to reach the shared instance.
     */
    private XGApi() {
    }

    /**
     * The holder class is initialised on first call, and JVM class initialisation makes that
     * creation happen once even across threads.
     */
    public static final XGApi getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Fixed string returned as is; it is not taken from BuildConfig's VERSION_NAME.
     */
    public String sdkVerision() {
        return "V1.1.3";
    }

    public boolean isShowExitDialog() {
        return MCHSdkProxy.getInstance().isShowExitDialog();
    }

    public void initApplication(Application con) {
        MCHSdkProxy.getInstance().mChApplication(con);
    }

    public void attachBaseContext(Application application, Context con) {
        MCHSdkProxy.getInstance().mChAttachBaseContext(application, con);
    }

    public void onTerminate() {
        MCHSdkProxy.getInstance().mChOnTerminate();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        MCHSdkProxy.getInstance().mChOnConfigurationChanged(newConfig);
    }

    public void setSdkInitListener(ISdkInitListener sdkInitListener) {
        this.sdkInitListener = sdkInitListener;
        InitEvent.getInstance().setmInitListener(sdkInitListener);
    }

    public void setSdkLoginListener(ISdkLoginListener sdkLoginListener) {
        this.sdkLoginListener = sdkLoginListener;
        UserLoginEvent.getInstance().setmLoginListener(sdkLoginListener);
    }

    public void setSdkPayListener(ISdkPayListener sdkPayListener) {
        this.sdkPayListener = sdkPayListener;
        PayCreateEvent.getInstance().setSdkPayListener(sdkPayListener);
    }

    public void setSdkRoleListener(ISdkRoleListener sdkRoleListener) {
        this.sdkRoleListener = sdkRoleListener;
        SubmitRoleEvent.getInstance().setSdkRoleListener(sdkRoleListener);
    }

    /**
     * Logout, switch-logout and exit listeners are only passed on to their event singletons and
     * are not kept in this class.
     */
    public void setSdkLogoutListener(ISdkLogoutListener sdkLogoutListener) {
        UserLogoutEvent.getInstance().setmLogoutListener(sdkLogoutListener);
    }

    public void setSdkSwitchLogoutListener(ISdkLogoutListener sdkLogoutListener) {
        UserSwitchLogoutEvent.getInstance().setmLogoutListener(sdkLogoutListener);
    }

    public void setSdkExitListener(ISdkExitListener sdkExitListener) {
        ExitEvent.getInstance().setmExitListener(sdkExitListener);
    }

    public void init(Activity activity, boolean isDebug) {
        MyLog.i(TAG, "-------- init start --------");
        mActivity = activity;
        GetMetaData.getInstance().readConfig(activity);
        // Set after readConfig and after the start log, so the log line above still uses the
        // previous debug flag.
        MyLog.isDebug = isDebug;
        // Passes the field, not a parameter, so a listener set later is not supplied to this init
        // run.
        InitEvent.getInstance().startInit(activity, sdkInitListener, null);
    }

    public void login(Activity activity) {
        MyLog.e(TAG, "------ login start ------");
        SdkLoginResult loginResult = new SdkLoginResult();
        // A null activity ends login here with LOGIN_FAIL, delivered synchronously; without a
        // login listener the failure is dropped silently.
        if (activity == null) {
            MyLog.e(TAG, "上下文不能为空");
            loginResult.setErrorCode(SDKContants.LOGIN_FAIL);
            loginResult.setErrorMesage("上下文是必须参数不能为空,请正确配置");
            if (sdkLoginListener != null) {
                sdkLoginListener.loginResult(loginResult);
            }
            return;
        }
        MCHSdkProxy.getInstance().login(activity);
    }


    public void logout(Activity activity) {
        // Account and user id are cleared before the proxy call, so they are blank even if that
        // call fails.
        LoginContants.getInstance().setAccount("");
        LoginContants.getInstance().setUserId("");
        MCHSdkProxy.getInstance().logout(activity);
    }

    public void exit(Activity activity) {
        MCHSdkProxy.getInstance().exit(activity);
    }

    public void submitRoleInfo(Activity activity, RolesInfo rolesInfo) {
        MCHSdkProxy.getInstance().submitRoleInfo(activity, rolesInfo);
    }

    public void pay(Activity activity, GamePropsInfo propsInfo) {
        // propsInfo must not be null: it is dereferenced here before any check.
        MyLog.w(TAG, "fun#pay propsInfo:" + propsInfo.toString());
        SdkPayResult payResult;
        // Checks run in order (price, order id, activity) and the first one that fails is the only
        // one reported. For example, a price of 0 with an empty order id reports just the price
        // message. Only a price exactly equal to 0 is rejected at this step.
        if (propsInfo.getPropsPrice() == 0) {
            payResult = new SdkPayResult();
            payResult.setErrorCode(SDKContants.PAY_FAIL);
            payResult.setErrorMesage("支付金额必须大于0元!");
            if (sdkPayListener != null) {
                sdkPayListener.payResult(payResult);
            }
            return;
        }
        // TextUtils.isEmpty treats both null and "" as missing.
        if (TextUtils.isEmpty(propsInfo.getGameOrderId())) {
            payResult = new SdkPayResult();
            payResult.setErrorCode(SDKContants.PAY_FAIL);
            payResult.setErrorMesage("请设置支付订单号!");
            if (sdkPayListener != null) {
                sdkPayListener.payResult(payResult);
            }
            return;
        }
        if (activity == null) {
            MyLog.e(TAG, "上下文不能为空");
            payResult = new SdkPayResult();
            payResult.setErrorCode(SDKContants.PAY_FAIL);
            payResult.setErrorMesage("上下文是必须参数不能为空,请正确配置");
            if (sdkPayListener != null) {
                sdkPayListener.payResult(payResult);
            }
            return;
        }
        // A new PayCreateEvent is built for each payment, unlike the shared instance used by
        // setSdkPayListener.
        PayCreateEvent orderEvent = new PayCreateEvent(activity);
        orderEvent.startPayCreate(propsInfo);
    }


    /**
     * The lifecycle forwarders from here on pass the activity straight to the proxy with no null
     * check, unlike login and pay. The host activity calls each one from its matching callback.
     */
    public void onResume(Activity activty) {
        MCHSdkProxy.getInstance().onResume(activty);
    }


    public void onPause(Activity activty) {
        MCHSdkProxy.getInstance().onPause(activty);
    }


    public void onStop(Activity activty) {
        MCHSdkProxy.getInstance().onStop(activty);
    }

    public void onDestroy(Activity activty) {
        MCHSdkProxy.getInstance().onDestroy(activty);
    }

    public void onStart(Activity activity) {
        MCHSdkProxy.getInstance().onStart(activity);
    }


    public void onRestart(Activity activty) {
        MCHSdkProxy.getInstance().onRestart(activty);
    }


    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        MCHSdkProxy.getInstance().onWindowFocusChanged(activity, hasFocus);
    }

    public void handleIntent(Activity activty, Intent intent) {
        MCHSdkProxy.getInstance().handleIntent(activty, intent);
    }

    /**
     * requestCode, resultCode and data are passed through untouched for the proxy to match against
     * requests it started.
     */
    public void onActivityResult(Activity activty, int requestCode, int resultCode, Intent data) {
        MCHSdkProxy.getInstance().onActivityResult(activty, requestCode, resultCode, data);
    }


    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        MCHSdkProxy.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }


    /**
     * Holder class for lazy singleton creation; INSTANCE is built the first time getInstance reads
     * it.
     */
    private static class SingletonHolder {
        private static final XGApi INSTANCE = new XGApi();
    }
}
