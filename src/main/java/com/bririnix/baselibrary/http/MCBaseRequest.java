/*
 * Sends a POST whose body is a JSON object built from a caller-supplied string map. Two fixed
 * fields are added to the map, the keys are walked in sorted order, and an md5_sign field is
 * computed from the values joined together. setHttpParams must be called before addRequest queues
 * the request, or getBody sends an empty body. The map passed to setHttpParams is changed in place
 * by getBody.
 */
package com.bririnix.baselibrary.http;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bririnix.baselibrary.util.GetMetaData;
import com.bririnix.baselibrary.util.MyLog;
import com.bririnix.baselibrary.util.Sign;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MCBaseRequest extends StringRequest {
    private static final String TAG = "dyna_BaseHttp";
    /**
     * The caller's map is used directly, not copied, and getBody overwrites any caller values
     * under game_channel_id and sdk_os.
     */
    private Map<String,String> httpParams;
    public MCBaseRequest(String url, Response.Listener<String> listener,
                         Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        MyLog.w(TAG,"fun#MCBaseRequest url:"+url);
    }
    @Override
    public byte[] getBody() throws AuthFailureError {
        // With no params set, the request goes out with an empty body rather than failing.
        if(httpParams == null){
            return new byte[0];
        }
        httpParams.put("game_channel_id", GetMetaData.getInstance().gameChannelId);
        httpParams.put("sdk_os","1");

        //通过ArrayList构造函数把map.entrySet()转换成list
        List<Map.Entry<String, String>> mappingList = new ArrayList<Map.Entry<String, String>>(httpParams.entrySet());
        //通过比较器实现比较排序
        Collections.sort(mappingList, new Comparator<Map.Entry<String, String>>() {
            public int compare(Map.Entry<String, String> mapping1, Map.Entry<String, String> mapping2) {
                return mapping1.getKey().compareTo(mapping2.getKey());
            }
        });
        JSONObject jsonparam =new JSONObject();
        StringBuilder values = new StringBuilder();
        try{
            for (Map.Entry<String, String> mapping : mappingList) {
                // Only the key is trimmed. The value is appended untrimmed, and only the whole
                // joined string is trimmed before signing. A null value leaves its key out of the
                // JSON, because JSONObject.put removes it, but still appends the text "null" to
                // the signed string.
                String key = mapping.getKey().trim();
                String value = mapping.getValue();
                jsonparam.put(key,value);
                values.append(mapping.getValue());
            }
            String md5key = Sign.strToMd5(values.toString().trim());
            // md5_sign is added after the signature is computed, so it is never part of its own
            // input.
            jsonparam.put("md5_sign",md5key);
            MyLog.e(TAG,"发送的参数:"+jsonparam.toString());
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            return jsonparam.toString().getBytes();
        }catch (JSONException e){
            MyLog.e(TAG,"string to md5 error");
            MyLog.d(TAG,e.toString());
            return new byte[0];
        }

    }

    public void setHttpParams(Map<String,String> httpParams){
        this.httpParams = httpParams;
    }

    /**
     * Adds the request to the queue returned by MCBaseHttp for this context. Volley calls getBody
     * only when it actually sends.
     */
    public void addRequest(Context context){
        MCBaseHttp.getInstance().queue(context).add(this);
    }
}
