/*
 * Asks the server for the channel package status and turns the JSON reply into a Handler message.
 * post sends an empty map to "sdk/channel_pack_status" through MCSdkRequest, with this object as
 * the IHttpResult callback. noticeResult parses the reply, and returnResult delivers either
 * INIT_SUCCESS with an InitEntity or INIT_FAIL with a String as msg.obj. With a null handler, no
 * result is ever delivered.
 */
package com.bririnix.baselibrary.http.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bririnix.baselibrary.constant.SDKContants;
import com.bririnix.baselibrary.http.IHttpResult;
import com.bririnix.baselibrary.http.MCSdkRequest;
import com.bririnix.baselibrary.http.entity.HttpResultEntity;
import com.bririnix.baselibrary.http.entity.InitEntity;
import com.bririnix.baselibrary.util.MyLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功    能： 初始化
 */
public class InitRequest implements IHttpResult {
    private static final String TAG = "dyna_InitRequest";
    /**
     * Stays null when the constructor gets null, and returnResult then drops every result.
     */
    private Handler mhandler;

    public InitRequest(Handler handler){
        if(handler != null){
            mhandler = handler;
        }
    }

    public void post(Context context){
        Map<String, String> map = new HashMap();
        new MCSdkRequest(this).post(context,"sdk/channel_pack_status",map);
    }

    @Override
    public void noticeResult(HttpResultEntity result) {
        if(result == null){
            return;
        }
        // A nonzero error code means the request itself failed, so no reply body is parsed.
        if(result.getErrorCode() == 0 ){      //数据解析中
            try {
                JSONObject returnJson = new JSONObject(result.getResultStr());
                String status = returnJson.optString("code","");
                String errorMsg = returnJson.optString("msg","");
                // Only the exact code "200" counts as success. optString also turns a numeric 200
                // into "200", so either JSON form passes.
                if(status.equals("200")){
                    JSONObject dataJson = returnJson.optJSONObject("data");
                    String loginStatus = dataJson.optString("login","");
                    String payStatus = dataJson.optString("pay","");
                    InitEntity initResult = new InitEntity();
                    initResult.setStatus(status);
                    // A flag is true only when the value reads "1", whether it was sent as a
                    // string or a number. Anything else, including an absent field, gives false.
                    initResult.setLoginStatus("1".equals(loginStatus));
                    initResult.setPayStatus("1".equals(payStatus));
                    initResult.setErrorMsg(errorMsg);
                    returnResult(SDKContants.INIT_SUCCESS,initResult);
                }else{
                    returnResult(SDKContants.INIT_FAIL,errorMsg);
                }
            } catch (JSONException e) {
                MyLog.e(TAG,"init result json analysis error!"+e.getMessage());
                returnResult(SDKContants.INIT_FAIL,"数据解析错误");
            }
        }else{          //请求的问题
            returnResult(SDKContants.INIT_FAIL,"数据请求异常");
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
