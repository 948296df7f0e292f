/*
 * Creates a payment order. post copies role, server and item fields from a GamePropsInfo, plus the
 * channel user id, into a map and sends it to "sdk/pay_create" through MCSdkRequest. noticeResult
 * parses the reply into a PayCreateEntity. The Handler gets PAY_CREATE_SUCCESS with that entity or
 * PAY_CREATE_FAIL with a message string, and nothing when the handler is null.
 */
package com.bririnix.baselibrary.http.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bririnix.baselibrary.constant.LoginContants;
import com.bririnix.baselibrary.constant.SDKContants;
import com.bririnix.baselibrary.entity.GamePropsInfo;
import com.bririnix.baselibrary.http.IHttpResult;
import com.bririnix.baselibrary.http.MCSdkRequest;
import com.bririnix.baselibrary.http.entity.HttpResultEntity;
import com.bririnix.baselibrary.http.entity.PayCreateEntity;
import com.bririnix.baselibrary.util.MyLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayCreateRequest  implements IHttpResult {
    private static final String TAG = "dyna_PayCreateRequest";
    private Handler mhandler;
    public PayCreateRequest(Handler handler){
        if(handler != null){
            mhandler = handler;
        }
    }

    public void post(Context context,GamePropsInfo gamePropsInfo){
        String gameExtend;
        // The order id and the game's extend are joined with "_xgsdk_" only when both are
        // non-empty. For example, "A100" and "vip" give "A100_xgsdk_vip". Otherwise the order id
        // alone is sent, so an empty order id with a non-empty extend drops the extend.
        if (!TextUtils.isEmpty(gamePropsInfo.getGameOrderId()) && !TextUtils.isEmpty(gamePropsInfo.getExtend())) {
            gameExtend = gamePropsInfo.getGameOrderId() + "_xgsdk_" + gamePropsInfo.getExtend();
        } else {
            gameExtend = gamePropsInfo.getGameOrderId();
        }
        Map<String, String> map = new HashMap();
        map.put("channel_uid", LoginContants.getInstance().getChannelUserId());//渠道的用户id
        map.put("server_name",gamePropsInfo.getServerName());
        map.put("server_id",gamePropsInfo.getServerId());
        map.put("level",gamePropsInfo.getRoleLevel());
        map.put("role_id",gamePropsInfo.getRoleId());
        map.put("role_name",gamePropsInfo.getRoleName());
        map.put("props_name",gamePropsInfo.getPropsName());
        map.put("pay_amount",gamePropsInfo.getPropsPriceAtYuan());
        map.put("extend",gameExtend);
        new MCSdkRequest(this).post(context,"sdk/pay_create",map);
    }

    /**
     * Implements the IHttpResult callback that MCSdkRequest is given in post.
     */
    public void noticeResult(HttpResultEntity result) {
        if(result == null){
            return;
        }
        if (result.getErrorCode() == 0) {
            MyLog.e(TAG,"pay_order:"+result.getResultStr());
            try {
                JSONObject returnJson = new JSONObject(result.getResultStr());
                String status = returnJson.optString("code","");
                String errorMsg = returnJson.optString("msg","");
                if (status.equals("200")) {
                    // Unlike optJSONObject, getJSONObject throws when "data" is missing or not an
                    // object. That case lands in the catch below as PAY_CREATE_FAIL.
                    JSONObject dataJson = returnJson.getJSONObject("data");
                    String orderNo = dataJson.optString("ff_order","");
                    String extent = dataJson.optString("login_extend","");
                    // optInt defaults to 0, so a missing "type" counts as channel pay. Only a
                    // nonzero type turns channel pay off.
                    int type = dataJson.optInt("type");
                    boolean channelPay;
                    if(type == 0){
                        channelPay = true;
                    }else{
                        channelPay = false;
                    }
                    PayCreateEntity createResultEntity = new PayCreateEntity();
                    createResultEntity.setStatus(status);
                    createResultEntity.setErrorMsg(errorMsg);
                    createResultEntity.setChannelPay(channelPay);
                    createResultEntity.setOrderNo(orderNo);
                    // login_extend becomes the extra parameter, or "" when it is absent.
                    createResultEntity.setExtraParam(extent);
                    returnResult(SDKContants.PAY_CREATE_SUCCESS,createResultEntity);
                }else{
                    returnResult(SDKContants.PAY_CREATE_FAIL,errorMsg);
                }
            }catch(JSONException e){
                MyLog.e(TAG,"init result json analysis error!"+e.getMessage());
                // Malformed JSON and a missing "data" object both end here with the same message.
                returnResult(SDKContants.PAY_CREATE_FAIL,"数据解析错误");
            }
        }else{
            returnResult(SDKContants.PAY_CREATE_FAIL,"数据请求异常");
        }
    }


    private void returnResult(int status,Object o){
        if(mhandler != null){
            Message msg = new Message();
            msg.what = status;
            msg.obj = o;
            mhandler.sendMessage(msg);
        }
    }
}
