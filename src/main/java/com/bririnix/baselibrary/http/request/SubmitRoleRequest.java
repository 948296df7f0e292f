/*
 * Uploads role data. post forwards the caller's map unchanged to "sdk/user_role_record" through
 * MCSdkRequest. noticeResult turns the reply into an UP_ROLE_SUCCESS or UP_ROLE_FAIL Handler
 * message, and msg.obj is a String in every case.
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

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitRoleRequest implements IHttpResult {
    private static final String TAG = "dyna_SubmitRoleRequest";

    private Handler mhandler;


    public SubmitRoleRequest(Handler handler) {
        if (handler != null) {
            mhandler = handler;
        }
    }

    public void post(Context context,Map<String, String> map) {
        new MCSdkRequest(this).post(context,"sdk/user_role_record",map);
    }

    @Override
    public void noticeResult(HttpResultEntity result) {
        if(result == null){
            return;
        }
        if (result.getErrorCode() == 0) {
            try {
                JSONObject returnJson = new JSONObject(result.getResultStr());
                String status = returnJson.optString("code","");
                String errorMsg = returnJson.optString("msg","");
                // Only code "200" means success. The reply's "data" field is not read.
                if (status.equals("200")) {
                    returnResult(SDKContants.UP_ROLE_SUCCESS,"上传角色成功");
                }else{
                    returnResult(SDKContants.UP_ROLE_FAIL,errorMsg);
                }
            }catch(JSONException e){
                MyLog.e(TAG,"init result json analysis error!"+e.getMessage());
                returnResult(SDKContants.UP_ROLE_FAIL,"数据解析错误");
            }
        } else{
            // A nonzero error code means the request failed before any reply could be parsed.
            returnResult(SDKContants.UP_ROLE_FAIL,"数据请求异常");
        }

    }


    /**
     * Builds a new Message for each result. Nothing is sent when no handler was given.
     */
    private void returnResult(int status, Object obj) {
        if(mhandler != null){
            Message msg = new Message();
            msg.what = status;
            msg.obj = obj;
            mhandler.sendMessage(msg);
        }
    }
}
