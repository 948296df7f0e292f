/*
 * Static logging wrapper over android.util.Log that writes nothing unless isDebug is set, and
 * prefixes every tag with one shared SDK tag.
 */
package com.bririnix.baselibrary.util;

import android.util.Log;

import com.bririnix.baselibrary.XGApi;

public class MyLog {

    /**
     * Defaults to false, so all logging stays silent until a caller sets it; it is read on every
     * call, so a change applies at once.
     */
    public static boolean isDebug = false;                      //保存是否是Debug模式

    /**
     * Built once at class load by calling XGApi.getInstance(), so the final tag is this prefix,
     * the SDK version, a space, then the caller's tag.
     */
    private static final String TAG = "xgfenfa_sdk_" + XGApi.getInstance().sdkVerision() + " ";

    public static void v(String tag, String msg) {
        if (isDebug) {
            Log.v(TAG + tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(TAG + tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(TAG + tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (isDebug) {
            Log.w(TAG + tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(TAG + tag, msg);
        }
    }
}
