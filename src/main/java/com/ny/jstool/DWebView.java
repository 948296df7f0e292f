/*
 * Bridge between page JavaScript and Java on an X5 WebView. Script calls _dsbridge.call, which
 * splits namespace.method, finds the object registered by addJavascriptObject and invokes its
 * annotated one-argument method. In the other direction, callHandler builds a message and posts
 * the script to the main thread.
 */
package com.ny.jstool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 游戏H5页面的JS桥：在X5 WebView上按DSBridge的协议收发调用
 */
public class DWebView extends WebView {
    private static final String TAG = "DWebView";
    /**
     * Keyed by namespace; registering a second object under the same namespace replaces the first.
     */
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Incremented before use, so the first callbackId sent is 1.
     */
    private int callID = 0;

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // Exposed as the global "_dsbridge", which is how page script reaches DSBridge.call.
        super.addJavascriptInterface(new DSBridge(), "_dsbridge");
    }

    // 注册供js调用的对象，namespace为null时即""
    public void addJavascriptObject(Object object, String namespace) {
        javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    // 调用js注册的方法
    public void callHandler(String method, Object[] args) {
        try {
            JSONObject message = new JSONObject();
            message.put("method", method);
            message.put("callbackId", ++callID);
            // args must be non-null; the array becomes JSON text, so "data" is a string, e.g.
            // {1,"a"} gives "[1,\"a\"]".
            message.put("data", new JSONArray(Arrays.asList(args)).toString());
            final String script = "window._handleMessageFromNative(" + message + ")";
            // The script is posted to the main looper so evaluateJavascript runs on the UI thread;
            // the null callback drops the script's return value.
            mainHandler.post(() -> evaluateJavascript(script, null));
        } catch (JSONException e) {
            Log.e(TAG, "callHandler " + method + ": " + e);
        }
    }

    public class DSBridge {
        // js调用入口：method可为namespace.name，argJson为{"data":参数}
        @JavascriptInterface
        public String call(String method, String argJson) {
            String namespace = "";
            // Splits at the last dot: "a.b.test" gives namespace "a.b" and method "test"; with no
            // dot the default namespace "" is used.
            int index = method.lastIndexOf('.');
            if (index >= 0) {
                namespace = method.substring(0, index);
                method = method.substring(index + 1);
            }
            JSONObject ret = new JSONObject();
            try {
                // Code starts at -1 and becomes 0 only after a successful invoke, so an unknown
                // namespace, a missing or unannotated method, or any exception all reply -1.
                ret.put("code", -1);
                Object object = javaScriptNamespaceInterfaces.get(namespace);
                // getMethod needs a public method taking exactly one Object parameter; if none
                // exists, NoSuchMethodException is caught below.
                Method javaMethod = object == null ? null : object.getClass().getMethod(method, Object.class);
                if (javaMethod != null && javaMethod.isAnnotationPresent(JavascriptInterface.class)) {
                    // Passes the "data" value, or null when absent; argJson that is not valid JSON
                    // throws and the reply keeps code -1.
                    Object data = new JSONObject(argJson).opt("data");
                    // JSONObject.put with a null value removes the key, so a method returning null
                    // gives a reply with code 0 and no data.
                    ret.put("data", javaMethod.invoke(object, data));
                    ret.put("code", 0);
                }
            } catch (Exception e) {
                Log.e(TAG, "call " + method + ": " + e);
            }
            return ret.toString();
        }
    }
}
