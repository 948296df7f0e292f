/*
 * Sends requests through MCBaseRequest to a path under the SDK domain and turns each Volley
 * success or error into an HttpResultEntity passed to one IHttpResult callback. The two listener
 * fields are shared by every request this instance posts, so all results go to the callback given
 * at construction. Status 0 marks success and 1 marks failure.
 */
package com.bririnix.baselibrary.http;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririnix.baselibrary.http.entity.HttpResultEntity;
import com.bririnix.baselibrary.util.GetMetaData;
import com.bririnix.baselibrary.util.MyLog;

import java.util.Map;

public class MCSdkRequest {

    private static final String TAG = "dyna_MCSdkRequest";
    private IHttpResult mHttpResult;
    /**
     * On success only the status and raw response body are set; the error code is left unset.
     */
    private Response.Listener<String> listener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            MyLog.w(TAG,"response:"+response);
            HttpResultEntity resultEntity = new HttpResultEntity();
            resultEntity.setStatus(0);
            resultEntity.setResultStr(response);
            returnResult(resultEntity);
        }
    };
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            HttpResultEntity resultEntity = new HttpResultEntity();
            resultEntity.setStatus(1);
            // A null networkResponse means no HTTP reply arrived, so -1 and a fixed message stand
            // in for the status code and body.
            if(error.networkResponse != null){
                resultEntity.setErrorCode(error.networkResponse.statusCode);
                resultEntity.setResultStr(new String(error.networkResponse.data));
            }else{
                MyLog.d(TAG,"fun#http errorListener:"+error.getMessage());
                resultEntity.setErrorCode(-1);
                resultEntity.setResultStr("服务器错误");
            }
            returnResult(resultEntity);
        }
    };

    /**
     * With a null callback, mHttpResult stays null and returnResult drops every result.
     */
    public MCSdkRequest(IHttpResult httpResult){
        if(httpResult != null){
            this.mHttpResult = httpResult;
        }
    }

    public void post(Context mContext,String url,Map<String,String> map){
        // For a url of "login", the request goes to the domain followed by "/issuesy/login".
        String urlPre = GetMetaData.getInstance().sdkDemainUrl + "/issuesy/";
        MyLog.w(TAG,"fun#urlPre: "+urlPre+url +"  post params map:"+map);
        MCBaseRequest baseRequest = new MCBaseRequest(urlPre+url,listener,errorListener);
        baseRequest.setHttpParams(map);
        baseRequest.addRequest(mContext);
    }

    private void returnResult(HttpResultEntity resultEntity){
        if(mHttpResult != null && resultEntity != null){
            mHttpResult.noticeResult(resultEntity);
        }
    }
}
