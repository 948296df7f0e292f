/*
 * Creates a payment order for a game item and sends it either to the plugin proxy or to a web pay
 * screen. Every failure is reported to the pay listener. startPayCreate requires a user id stored
 * by a successful login and remembers the item. In a test package it then calls the proxy at once;
 * otherwise it posts a PayCreateRequest whose reply arrives on the handler. handleResult refuses
 * the order when InitEvent turned payment off or the order number is empty. Otherwise it picks
 * channel payment or opens XGWapPayActivity.
 */
package com.bririnix.baselibrary.interfaceevent;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bririnix.baselibrary.constant.LoginContants;
import com.bririnix.baselibrary.constant.PayContants;
import com.bririnix.baselibrary.constant.SDKContants;
import com.bririnix.baselibrary.entity.GamePropsInfo;
import com.bririnix.baselibrary.entity.SdkPayResult;
import com.bririnix.baselibrary.event.ISdkPayListener;
import com.bririnix.baselibrary.http.entity.PayCreateEntity;
import com.bririnix.baselibrary.http.request.PayCreateRequest;
import com.bririnix.baselibrary.reflection.MCHSdkProxy;
import com.bririnix.baselibrary.ui.activity.XGWapPayActivity;
import com.bririnix.baselibrary.util.GetMetaData;
import com.bririnix.baselibrary.util.MyLog;

//单例模式：懒汉模式(静态内部类)
public class PayCreateEvent {

    private static final String TAG = "dyna_PayCreateEvent";
    private Activity mActivity;
    private ISdkPayListener sdkPayListener;
    //商品信息对象
    private GamePropsInfo gamePropsInfo;

    //自建事件对象
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //支付单创建成功事件
                case SDKContants.PAY_CREATE_SUCCESS:
                    // For PAY_CREATE_SUCCESS msg.obj must be a PayCreateEntity; for
                    // PAY_CREATE_FAIL it must be the error string.
                    PayCreateEntity payCreateEntity = (PayCreateEntity) msg.obj;
                    handleResult(payCreateEntity);
                    break;
                //支付单创建失败事件
                case SDKContants.PAY_CREATE_FAIL:
                    String error = (String) msg.obj;
                    MyLog.w(TAG, error);
                    SdkPayResult sdkPayResult = new SdkPayResult();
                    sdkPayResult.setErrorCode(SDKContants.PAY_FAIL);
                    sdkPayResult.setErrorMesage(error);
                    // The failure goes to the listener on the shared instance, even when the
                    // request came from an instance built with the public constructor.
                    PayCreateEvent.getInstance().payCallBack(sdkPayResult);
                    break;
            }
        }
    };

    //构造方法
    private PayCreateEvent() {

    }

    /**
     * Builds an instance separate from the shared one; the activity stored here is not visible
     * through getInstance. A null activity leaves mActivity null.
     */
    public PayCreateEvent(Activity activity) {
        if (activity != null) {
            this.mActivity = activity;
        }
    }

    //外部访问方法
    public static final PayCreateEvent getInstance() {
        return PayCreateEvent.SingletonHolder.INSTANCE;
    }

    //注冊一个支付監聽器
    public void setSdkPayListener(ISdkPayListener sdkPayListener) {
        this.sdkPayListener = sdkPayListener;
    }

    public void payCallBack(SdkPayResult result) {
        if (sdkPayListener != null) {
            sdkPayListener.payResult(result);
        }
    }

    //支付创建事件
    public void startPayCreate(GamePropsInfo gamePropsInfo) {
        // TextUtils.isEmpty is true for both null and "", so payment is refused until
        // UserLoginEvent has stored a user id.
        if (TextUtils.isEmpty(LoginContants.getInstance().getUserId())) {
            SdkPayResult sdkPayResult = new SdkPayResult();
            sdkPayResult.setErrorCode(SDKContants.PAY_FAIL);
            sdkPayResult.setErrorMesage("请先登录再进行支付");
            PayCreateEvent.getInstance().payCallBack(sdkPayResult);
            return;
        }
        // The item is kept on the instance so that handleResult can pass it to the proxy when the
        // asynchronous reply arrives.
        this.gamePropsInfo = gamePropsInfo;
        //判断是否为测试包
        if (GetMetaData.getInstance().isTestPacket()) {
            //将支付操作分发到插件SDK
            MCHSdkProxy.getInstance().pay(mActivity, null, gamePropsInfo);
            // In test packages no order exists yet, so the proxy receives null in place of the
            // order entity.
            return;
        }
        PayCreateRequest payCreateRequest = new PayCreateRequest(mhandler);
        payCreateRequest.post(mActivity, gamePropsInfo);
    }

    private void handleResult(PayCreateEntity payCreateEntity) {
        //判断是否打开支付通道,若关闭则直接返回失败给游戏
        if (!PayContants.getInstance().isPayStatus()) {
            SdkPayResult sdkPayResult = new SdkPayResult();
            sdkPayResult.setErrorCode(SDKContants.PAY_FAIL);
            sdkPayResult.setErrorMesage("当前支付已被禁用");
            PayCreateEvent.getInstance().payCallBack(sdkPayResult);
            return;
        }
        if (TextUtils.isEmpty(payCreateEntity.getOrderNo())) {
            SdkPayResult sdkPayResult = new SdkPayResult();
            // This path reports error code 1, while the other failure paths use
            // SDKContants.PAY_FAIL.
            sdkPayResult.setErrorCode(1);
            sdkPayResult.setErrorMesage("支付失败，分发订单信息为空");
            PayCreateEvent.getInstance().payCallBack(sdkPayResult);
            return;
        }
        //判断是渠道支付还是H5支付
        if (payCreateEntity.isChannelPay()) {
            //将支付操作分发到插件SDK
            MCHSdkProxy.getInstance().pay(mActivity, payCreateEntity, gamePropsInfo);
        } else {
            Intent intent = new Intent(mActivity, XGWapPayActivity.class);
            // The order number string is passed to the web pay activity under the key "pay_url".
            intent.putExtra("pay_url", payCreateEntity.getOrderNo());
            mActivity.startActivity(intent);
        }
    }

    /**
     * The holder creates the single shared instance on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final PayCreateEvent INSTANCE = new PayCreateEvent();
    }

}
