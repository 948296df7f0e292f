/*
 * Keeps one Volley request queue for the whole process, created the first time any caller asks for
 * it.
 */
package com.bririnix.baselibrary.http;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 功    能：全应用共用的Volley请求队列
 */
public class MCBaseHttp {
    private RequestQueue requestQueue;

    private MCBaseHttp() {
    }

    public static final MCBaseHttp getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Synchronized so two first calls cannot each build a queue; only the first caller's context
     * is used, and later context arguments are ignored.
     */
    public synchronized RequestQueue queue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    private static class SingletonHolder {
        /**
         * The holder class is initialized on the first getInstance call, and JVM class
         * initialization runs it once.
         */
        private static final MCBaseHttp INSTANCE = new MCBaseHttp();
    }
}
