/*
 * Queries the outcome of a payment order. setOrderId stores the order number, and post sends it as
 * "orderno" to "sdk/pay_result" through MCSdkRequest. noticeResult maps code "200" to
 * WAPPAY_RESULT_SUCCESS and any other outcome to WAPPAY_RESULT_FAIL on the Handler, with a String
 * as msg.obj.
 */
package com.bririnix.baselibrary.http.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bririnix.baselibrary.constant.SDKContants;
import com.bririnix.baselibrary.http.IHttpResult;
import com.bririnix.baselibrary.http.MCSdkRequest;
import com.bririnix.baselibrary.http.entity.HttpResultEntity;
import com.bririnix.baselibrary.util.MyLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WappayResultRequest  implements IHttpResult {
    private static final String TAG = "WappayResultRequest";
    private Handler mhandler;
    /**
     * Should be set before post. Otherwise the map carries null under "orderno".
     */
    private String orderId;

    public void setOrderId(String orderId){
        this.orderId = orderId;
    }

    public WappayResultRequest(Handler handler){
        if(handler != null){
            mhandler = handler;
        }
    }

    /**
     * Each call sends a new request with the order id current at that moment.
     */
    public void post(Context context){

        Map<String, String> map = new HashMap();
        map.put("orderno",orderId);
        new MCSdkRequest(this).post(context,"sdk/pay_result",map);
    }

    public void noticeResult(HttpResultEntity result) {
        if(result == null){
            return;
        }
        if (result.getErrorCode() == 0) {
            try {
                JSONObject returnJson = new JSONObject(result.getResultStr());
                String status = returnJson.optString("code","");
                String errorMsg = returnJson.optString("msg","");
                // Only the exact code "200" counts as paid. Any other code passes the server's msg
                // on with the failure.
                if (status.equals("200")) {
                    returnResult(SDKContants.WAPPAY_RESULT_SUCCESS,"支付成功");
                }else{
                    returnResult(SDKContants.WAPPAY_RESULT_FAIL,errorMsg);
                }
            }catch(JSONException e){
                MyLog.e(TAG,"init result json analysis error!"+e.getMessage());
                returnResult(SDKContants.WAPPAY_RESULT_FAIL,"数据解析错误");
            }
        }else{
            // A nonzero error code means the request failed, and it is reported with a fixed
            // message.
            returnResult(SDKContants.WAPPAY_RESULT_FAIL,"数据请求异常");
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
