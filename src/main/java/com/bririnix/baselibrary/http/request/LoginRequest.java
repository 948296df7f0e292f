/*
 * Logs a user in in two stages. post sends the login map to "sdk/user_login" through MCSdkRequest.
 * On a "200" reply, noticeResult builds a LoginEntity and passes it to postRecord, which posts the
 * device, game id and channel to a separate check URL with Volley. LOGIN_SUCCESS reaches the
 * Handler only when that second call answers code 1, and a failure at either stage sends
 * LOGIN_FAIL. postRecord uses the constructor's context for the queue, dialog and toasts, and the
 * dialog's button needs that context to be an Activity.
 */
package com.bririnix.baselibrary.http.request;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bririnix.baselibrary.constant.LoginContants;
import com.bririnix.baselibrary.constant.SDKContants;
import com.bririnix.baselibrary.http.IHttpResult;
import com.bririnix.baselibrary.http.MCBaseHttp;
import com.bririnix.baselibrary.http.MCSdkRequest;
import com.bririnix.baselibrary.http.entity.HttpResultEntity;
import com.bririnix.baselibrary.http.entity.LoginEntity;
import com.bririnix.baselibrary.util.MyLog;
import com.bririnix.baselibrary.util.XGAssetsUtils;
import com.bririnix.baselibrary.util.XGInflaterUtils;
import com.quicksdk.Extend;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequest implements IHttpResult {
    private static final String TAG = "dyna_LoginRequest";
    private Handler mhandler;
    /**
     * Assigned only together with a non-null handler, so a null handler also leaves context null
     * for postRecord.
     */
    private Context context;
    /**
     * Filled by postRecord with the queue from MCBaseHttp.
     */
    private RequestQueue queue;
    /**
     * Target of the second-stage check in postRecord.
     */
    private String addParamsUrl = "http://check.example/only/check";

    public LoginRequest(Handler handler,Context context) {
        if(handler != null){
            this.mhandler = handler;
            this.context = context;
        }
    }

    /**
     * The context argument is used only for this login call. postRecord uses the stored field
     * instead.
     */
    public void post(Context context,Map<String, String> map) {
        new MCSdkRequest(this).post(context,"sdk/user_login",map);
    }

    @Override
    public void noticeResult(HttpResultEntity result) {
        if(result == null){
            return;
        }
        if (result.getErrorCode() == 0) {
            MyLog.e(TAG,"LoginRequest:"+result.getResultStr());
            try {
                JSONObject returnJson = new JSONObject(result.getResultStr());
                String status = returnJson.optString("code","");
                String errorMsg = returnJson.optString("msg","");
                if (status.equals("200")) {
                    JSONObject dataJson = returnJson.optJSONObject("data");
                    String userId = dataJson.optString("user_id","");
                    String token = dataJson.optString("token","");
                    String userBirthday = dataJson.optString("user_birthday","");
                    // Certification is numeric, and only 1 means certified. An absent field
                    // defaults to 0, which gives false.
                    int userCertification = dataJson.optInt("user_certification", 0);
                    LoginEntity loginResult = new LoginEntity();
                    loginResult.setCode(status);
                    loginResult.setUserBirthday(userBirthday);
                    loginResult.setUserCertification(userCertification == 1);
                    loginResult.setErrorMsg(errorMsg);
                    loginResult.setToken(token);
                    loginResult.setUserId(userId);
                    // Without a fallback argument, optString returns "" when platform_id is
                    // absent.
                    String channelCode = dataJson.optString("platform_id");
                    loginResult.setChannelCode(channelCode);
                    // Success is not reported here. The entity is held until the check in
                    // postRecord passes.
                    postRecord(context, loginResult);
                }else{
                    returnResult(SDKContants.LOGIN_FAIL,errorMsg);
                }
            }catch(JSONException e){
                MyLog.e(TAG,"init result json analysis error!"+e.getMessage());
                // A parse failure reports LOGIN_FAIL with an empty message, unlike the other
                // failure paths.
                returnResult(SDKContants.LOGIN_FAIL,"");
            }
        } else{
            returnResult(SDKContants.LOGIN_FAIL,"数据请求异常");
        }

    }


    private void returnResult(int status,Object obj) {
        if(mhandler != null){
            Message msg = new Message();
            msg.what = status;
            msg.obj = obj;
            mhandler.sendMessage(msg);
        }
    }

    /**
     * Both parameters are final because the anonymous listeners below capture them and run later,
     * when the response arrives.
     */
    private void postRecord(final Context context, final LoginEntity loginEntity) {
        queue = MCBaseHttp.getInstance().queue(context);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("device", LoginContants.getInstance().getDeviceId());
        Log.d("设备码", "设备码-----" + LoginContants.getInstance().getDeviceId());
        params.put("gameid", XGAssetsUtils.getInstance().getGameID(context));
        // The channel is "quick_" followed by the type from Extend. For example, type 8 gives
        // "quick_8".
        params.put("channel","quick_"+ Extend.getInstance().getChannelType());

        JsonObjectRequest objectRequest=new JsonObjectRequest(Request.Method.POST, addParamsUrl, new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // optInt returns 0 when code is missing or not numeric, so those replies take
                    // the rejection branch.
                    if(response.optInt("code")==1){
                        returnResult(SDKContants.LOGIN_SUCCESS, loginEntity);
                    }else {
                        // The dialog cannot be dismissed, and its only button finishes the
                        // Activity and ends the process with System.exit(0).
                        new AlertDialog.Builder(context)
                                .setTitle("提示")//设置对话框标题
                                .setMessage(response.optString("msg"))//设置显示的内容
                                .setCancelable(false)
                                .setPositiveButton("确定",new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ((Activity)context).finish();
                                        System.exit(0);
                                    }
                                }).show();
                        // LOGIN_FAIL is sent right after the dialog appears, without waiting for
                        // the button.
                        returnResult(SDKContants.LOGIN_FAIL,response.optString("msg"));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A toast appears only for these four error kinds; NoConnectionError counts as a
                // NetworkError. Every error still ends in LOGIN_FAIL below.
                if (error instanceof TimeoutError) {
                    Toast.makeText(context, context.getString(XGInflaterUtils.getString(context, "timeoutError")),Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(context, context.getString(XGInflaterUtils.getString(context, "serverError")), Toast.LENGTH_SHORT).show();
                } else if (error instanceof NetworkError) {
                    Toast.makeText(context, context.getString(XGInflaterUtils.getString(context, "networkError")), Toast.LENGTH_SHORT).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(context, context.getString(XGInflaterUtils.getString(context, "parseError")), Toast.LENGTH_SHORT).show();
                }
                returnResult(SDKContants.LOGIN_FAIL,"数据请求异常");
            }
        });
        // The "device" tag lets this request be cancelled through the queue's cancelAll("device").
        objectRequest.setTag("device");
        queue.add(objectRequest);
    }


}
