package com.bririnix.baselibrary.reflection;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.bririnix.baselibrary.constant.LoginContants;
import com.bririnix.baselibrary.constant.SDKContants;
import com.bririnix.baselibrary.entity.GamePropsInfo;
import com.bririnix.baselibrary.entity.RolesInfo;
import com.bririnix.baselibrary.entity.SdkInitResult;
import com.bririnix.baselibrary.entity.SdkPayResult;
import com.bririnix.baselibrary.http.MCBaseHttp;
import com.bririnix.baselibrary.http.entity.PayCreateEntity;
import com.bririnix.baselibrary.http.request.SubmitRoleRequest;
import com.bririnix.baselibrary.interfaceevent.ExitEvent;
import com.bririnix.baselibrary.interfaceevent.InitEvent;
import com.bririnix.baselibrary.interfaceevent.PayCreateEvent;
import com.bririnix.baselibrary.interfaceevent.SubmitRoleEvent;
import com.bririnix.baselibrary.interfaceevent.UserLoginEvent;
import com.bririnix.baselibrary.interfaceevent.UserLogoutEvent;
import com.bririnix.baselibrary.interfaceevent.UserSwitchLogoutEvent;
import com.bririnix.baselibrary.util.GetMetaData;
import com.bririnix.baselibrary.util.MyLog;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.HashMap;
import java.util.Map;

/**
 * 渠道代理类，请在此处理渠道接入
 */
public class MCHSdkProxy {

    private static final String TAG = "dyna_MCHSdkProxy";

    private String productCode;
    private String productKey;
    private String checkChannelUrl;
    private Activity mActivity;
    private RolesInfo roleInfoXg;

    /**
     * A Handler built with no looper argument binds to the looper of the thread that first calls
     * getInstance, so that thread must have one.
     */
    Handler roleHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 角色信息已提交，继续上报渠道
                case SDKContants.UP_ROLE_SUCCESS:
                    // Uses the latest role stored by submitRoleInfo, not necessarily the one whose
                    // submission this reply answers.
                    channelUpRole(roleInfoXg);
                    break;
                // 角色信息提交失败
                case SDKContants.UP_ROLE_FAIL:
                    SubmitRoleEvent.getInstance().returnRoleResult(1);
                    break;
                default:
                    break;
            }
        }
    };


    private MCHSdkProxy() {
    }

    private static class SingletonHolder {
        private static final MCHSdkProxy INSTANCE = new MCHSdkProxy();
    }

    public static final MCHSdkProxy getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 是否需要显示SDK退出的对话框
     */
    public boolean isShowExitDialog() {
        // Always true, whatever the channel reports.
        return true;
    }

    public void mChApplication(Application application) {
        MyLog.i(TAG, "mCHApplication");
    }

    public void mChAttachBaseContext(Application application, Context context) {
        MyLog.i(TAG, "mChAttachBaseContext");
    }

    public void mChOnTerminate() {
        MyLog.i(TAG, "mChOnTerminate");
    }

    public void mChOnConfigurationChanged(Configuration newConfig) {
        MyLog.i(TAG, "mChOnConfigurationChanged");
    }

    /**
     * 初始化
     */
    public void init(Activity activity) {
        MyLog.i(TAG, "init");
        mActivity = activity;
        // A channel orientation of "1" means landscape; any other value means portrait.
        if (GetMetaData.getInstance().getChannelOrientation(mActivity).equals("1")) {
            QuickSDK.getInstance().setIsLandScape(true);
        } else {
            QuickSDK.getInstance().setIsLandScape(false);
        }

        // Notifiers are set before Sdk init so init and every later callback already has a
        // receiver.
        initQkNotifiers();

        // The meta-data value must contain "@", and only the part after the first one is used:
        // "abc@12345" gives "12345". A value without "@" throws ArrayIndexOutOfBoundsException.
        productCode = GetMetaData.getInstance().getProductCode(mActivity).split("@")[1];
        productKey = GetMetaData.getInstance().getProductKey(mActivity).split("@")[1];

        Sdk.getInstance().init(mActivity, productCode, productKey);

        Sdk.getInstance().onCreate(activity);
    }

    /**
     * Order of preference: OAID if supported and non-empty, then IMEI if non-empty, then the
     * pseudo ID. Any exception falls back to the channel SDK's own device ID.
     */
    private String getDeviceID() {
        try {
            if (DeviceID.supportedOAID(mActivity) && !DeviceIdentifier.getOAID(mActivity).equals("")) {
                MyLog.d(TAG, "OAID");
                return DeviceID.getOAID();
            } else if (!DeviceIdentifier.getIMEI(mActivity).equals("")){
                MyLog.d(TAG, "IMEI");
                return DeviceIdentifier.getIMEI(mActivity);
            }
            else {
                return DeviceIdentifier.getPseudoID();
            }
        } catch (Exception e) {
            return Extend.getInstance().getDeviceID(mActivity);
        }
    }

    /**
     * 初始化通知函数
     */
    private void initQkNotifiers() {
        QuickSDK.getInstance()
                .setInitNotifier(new InitNotifier() {
                    // One result object is reused for every init callback: code 0 is success and
                    // code 1 is failure.
                    SdkInitResult initResult = new SdkInitResult();

                    @Override
                    public void onSuccess() {
                        initResult.setErrorCode(0);
                        initResult.setErrorMesage("初始化成功");
                        InitEvent.getInstance().returnInitResult(initResult);
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        initResult.setErrorCode(1);
                        initResult.setErrorMesage("初始化失败");
                        InitEvent.getInstance().returnInitResult(initResult);
                    }
                })
                .setLoginNotifier(new LoginNotifier() {
                    // The map lives as long as the notifier, so onCancel and onFailed pass
                    // whatever an earlier success left in it, or an empty map if there was none.
                    Map<String, String> map = new HashMap<>();

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        if (userInfo != null) {
                            // Certification is fixed at "0" and the birthday is always empty.
                            // channel_code is the channel type as text.
                            map.put("user_certification", "0");
                            map.put("channel_uid", userInfo.getUID());
                            map.put("token", userInfo.getToken());
                            map.put("product_code", MCHSdkProxy.this.productCode);
                            map.put("user_birthday", "");
                            map.put("channel_code", String.valueOf(Extend.getInstance().getChannelType()));
                            LoginContants.getInstance().setChannelUserId(userInfo.getUID());
                            LoginContants.getInstance().setDeviceId(getDeviceID());
                            UserLoginEvent.getInstance().startLogin(mActivity, 1, map);
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancel and failure both start login with status 0.
                        UserLoginEvent.getInstance().startLogin(mActivity, 0, map);
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        UserLoginEvent.getInstance().startLogin(mActivity, 0, map);
                    }
                })
                .setLogoutNotifier(new LogoutNotifier() {
                    @Override
                    public void onSuccess() {
                        UserLogoutEvent.getInstance().returnLogoutResult(0);
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        UserLogoutEvent.getInstance().returnLogoutResult(1);
                    }
                })
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {
                    Map<String, String> map = new HashMap<>();

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // A successful switch first reports the old account as logged out (0) and
                        // then starts a login for the new user with the same fields as a normal
                        // login.
                        UserSwitchLogoutEvent.getInstance().returnLogoutResult(0);
                        if (userInfo != null) {
                            map.put("user_certification", "0");
                            map.put("channel_uid", userInfo.getUID());
                            map.put("token", userInfo.getToken());
                            map.put("product_code", MCHSdkProxy.this.productCode);
                            map.put("user_birthday", "");
                            map.put("channel_code", String.valueOf(Extend.getInstance().getChannelType()));
                            LoginContants.getInstance().setChannelUserId(userInfo.getUID());
                            LoginContants.getInstance().setDeviceId(getDeviceID());
                            UserLoginEvent.getInstance().startLogin(mActivity, 1, map);
                        }
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        // Switch failure and switch cancel are reported through UserLogoutEvent
                        // with code 1, not through UserSwitchLogoutEvent.
                        UserLogoutEvent.getInstance().returnLogoutResult(1);
                    }

                    @Override
                    public void onCancel() {
                        UserLogoutEvent.getInstance().returnLogoutResult(1);
                    }
                })
                .setPayNotifier(new PayNotifier() {
                    // Cancel is reported with the same code 1 and message as failure, so callers
                    // cannot tell them apart.
                    SdkPayResult payResult = new SdkPayResult();

                    @Override
                    public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                        payResult.setErrorCode(0);
                        payResult.setErrorMesage("支付成功");
                        PayCreateEvent.getInstance().payCallBack(payResult);
                    }

                    @Override
                    public void onCancel(String cpOrderID) {
                        payResult.setErrorCode(1);
                        payResult.setErrorMesage("支付失败");
                        PayCreateEvent.getInstance().payCallBack(payResult);
                    }

                    @Override
                    public void onFailed(String cpOrderID, String message, String trace) {
                        payResult.setErrorCode(1);
                        payResult.setErrorMesage("支付失败");
                        PayCreateEvent.getInstance().payCallBack(payResult);
                    }
                })
                .setExitNotifier(new ExitNotifier() {
                    @Override
                    public void onSuccess() {
                        ExitEvent.getInstance().returnExitResult(0);
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        ExitEvent.getInstance().returnExitResult(1);
                    }
                });
    }

    /**
     * 登录
     */
    public void login(Activity activity) {
        MyLog.e(TAG, "login");
        User.getInstance().login(activity);
    }

    /**
     * 注销
     */
    public void logout(Activity activity) {
        MyLog.i(TAG, "logout");
        User.getInstance().logout(activity);
    }

    /**
     * 退出
     */
    public void exit(Activity activity) {
        MyLog.i(TAG, "exit");
        // When the channel shows its own exit dialog, exit is left to it. Otherwise this class
        // shows a confirm dialog.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(activity);
        } else {
            // The dialog uses the activity saved in init, not the one passed in.
            new AlertDialog.Builder(mActivity)
                    .setMessage("是否退出游戏？")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel reports 1 and dismisses. Confirm reports 0 and leaves exiting
                            // to the listener.
                            ExitEvent.getInstance().returnExitResult(1);
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ExitEvent.getInstance().returnExitResult(0);
                        }
                    })
                    .create()
                    .show();
        }
    }

    /**
     * 支付
     *
     * @param payCreateEntity 创建订单信息
     * @param propsInfo       渠道SDK需要传入的角色信息及道具信息
     */
    public void pay(Activity activity, PayCreateEntity payCreateEntity, GamePropsInfo propsInfo) {
        MyLog.e(TAG, propsInfo.toString());
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(propsInfo.getServerId());
        roleInfo.setServerName(propsInfo.getServerName());
        roleInfo.setGameRoleName(propsInfo.getRoleName());
        roleInfo.setGameRoleID(propsInfo.getRoleId());
        roleInfo.setGameUserLevel(propsInfo.getRoleLevel());
        // VIP level, balance and guild come from roleInfoXg, so submitRoleInfo must have run
        // before pay.
        roleInfo.setVipLevel(roleInfoXg.getVipLevel());
        roleInfo.setGameBalance(roleInfoXg.getBalance());
        roleInfo.setPartyName(roleInfoXg.getGuildName());
        roleInfo.setRoleCreateTime(String.valueOf(System.currentTimeMillis()));

        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(propsInfo.getGameOrderId());
        orderInfo.setGoodsName(propsInfo.getPropsName());
        orderInfo.setCount(propsInfo.getPropsNumber());
        // The price is a yuan string parsed as a double: "6.00" gives 6.0. Text that is not a
        // number throws NumberFormatException.
        orderInfo.setAmount(Double.parseDouble(propsInfo.getPropsPriceAtYuan()));
        orderInfo.setGoodsID(propsInfo.getPropsId());
        orderInfo.setGoodsDesc(propsInfo.getPropsDesc());
        // The callback URL meta-data follows the same "@" rule as the product code.
        orderInfo.setCallbackUrl(GetMetaData.getInstance().getCallBackUrl(activity).split("@")[1]);

        // With a server order, its order number is the extras value. Otherwise the game order id
        // and extend are joined as "A1_xgsdk_ext", or the game order id is used alone if either
        // one is empty.
        if (payCreateEntity != null) {
            orderInfo.setExtrasParams(payCreateEntity.getOrderNo());
        } else {
            if (!TextUtils.isEmpty(propsInfo.getGameOrderId()) && !TextUtils.isEmpty(propsInfo.getExtend())) {
                orderInfo.setExtrasParams(propsInfo.getGameOrderId() + "_xgsdk_" + propsInfo.getExtend());
            } else {
                orderInfo.setExtrasParams(propsInfo.getGameOrderId());
            }
        }

        Payment.getInstance().pay(activity, orderInfo, roleInfo);
    }

    /**
     * 上传角色信息
     *
     * @param rolesInfo 渠道SDK需要传递的游戏角色信息
     */
    public void submitRoleInfo(Activity activity, RolesInfo rolesInfo) {
        MyLog.i(TAG, "submitRoleInfo");
        roleInfoXg = rolesInfo;
        // A test packet skips the server submission and reports straight to the channel. Otherwise
        // the server reply reaches roleHandle, and only a success goes on to the channel.
        if (GetMetaData.getInstance().isTestPacket()) {
            channelUpRole(rolesInfo);
        } else {
            submitRole(activity, rolesInfo);
        }
    }

    private void channelUpRole(RolesInfo rolesInfo) {
        Log.i("角色上报------", rolesInfo.toString());
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(rolesInfo.getZoneId());
        roleInfo.setServerName(rolesInfo.getZoneName());
        roleInfo.setGameRoleName(rolesInfo.getRoleName());
        roleInfo.setGameRoleID(rolesInfo.getRoleId());
        roleInfo.setGameBalance(rolesInfo.getBalance());
        roleInfo.setVipLevel(rolesInfo.getVipLevel());
        roleInfo.setGameUserLevel(rolesInfo.getLeval());
        roleInfo.setPartyName(rolesInfo.getGuildName());
        roleInfo.setRoleCreateTime(String.valueOf(System.currentTimeMillis()));

        // These party, gender, profession and friend fields are constants and do not come from
        // rolesInfo.
        roleInfo.setPartyId("1100");
        roleInfo.setGameRoleGender("男");
        roleInfo.setGameRolePower(rolesInfo.getRoleCombat());
        roleInfo.setPartyRoleId("11");
        roleInfo.setPartyRoleName("帮主");
        roleInfo.setProfessionId("38");
        roleInfo.setProfession("法师");
        roleInfo.setFriendlist("无");
        //是否注册,true 注册，false 登录
        if (rolesInfo.getSubmitType().equals("1")) {
            User.getInstance().setGameRoleInfo(mActivity, roleInfo, true);
        } else {
            User.getInstance().setGameRoleInfo(mActivity, roleInfo, false);
        }
        // Success is always reported once setGameRoleInfo returns.
        SubmitRoleEvent.getInstance().returnRoleResult(0);
    }

    private void submitRole(Activity activity, RolesInfo rolesInfo) {
        roleInfoXg = rolesInfo;
        Map<String, String> params = new HashMap<>();
        params.put("channel_uid", LoginContants.getInstance().getChannelUserId());
        params.put("server_id", rolesInfo.getZoneId());
        params.put("server_name", rolesInfo.getZoneName());
        params.put("role_id", rolesInfo.getRoleId());
        params.put("role_name", rolesInfo.getRoleName());
        params.put("level", rolesInfo.getLeval());
        // The request reports its result to roleHandle as UP_ROLE_SUCCESS or UP_ROLE_FAIL.
        SubmitRoleRequest request = new SubmitRoleRequest(roleHandle);
        request.post(activity, params);
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        
    }

    public void onResume(Activity activity) {
        MyLog.i(TAG, "onResume");
        Sdk.getInstance().onResume(activity);
    }

    public void onPause(Activity activity) {
        MyLog.i(TAG, "onPause");
        Sdk.getInstance().onPause(activity);
    }

    public void onStop(Activity activity) {
        MyLog.i(TAG, "onStop");
        Sdk.getInstance().onStop(activity);
    }

    public void onDestroy(Activity activity) {
        MyLog.i(TAG, "onDestroy");
        Sdk.getInstance().onDestroy(activity);
        // Cancels the pending requests tagged "device" on this activity's HTTP queue.
        MCBaseHttp.getInstance().queue(activity).cancelAll("device");
    }

    public void onStart(Activity activity) {
        MyLog.i(TAG, "onStart");
        Sdk.getInstance().onStart(activity);
    }

    public void onRestart(Activity activity) {
        MyLog.i(TAG, "onRestart");
        Sdk.getInstance().onRestart(activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        MyLog.i(TAG, "onActivityResult");
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        MyLog.i(TAG, "onRequestPermissionsResult");
    }

    public void handleIntent(Activity activity, Intent intent) {
        MyLog.i(TAG, "handleIntent");
        Sdk.getInstance().onNewIntent(intent);
    }

}
