/*
 * Starts up the app process: the X5 web core is initialized first, then the channel SDK singleton
 * from XGApi. Lifecycle callbacks for base context attachment, termination and configuration
 * changes are passed to that same singleton after the base class handles them.
 */
package com.ny;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.bririnix.baselibrary.NyApplication;
import com.bririnix.baselibrary.XGApi;
import com.ny.util.NetUtil;
import com.tencent.smtt.sdk.QbSdk;

public class GameApplication extends NyApplication {
    @Override
    public void onCreate() {
        // Base class setup runs before the X5 core and channel SDK are started.
        super.onCreate();



//       初始化X5内核
        initX5Webview();
//      检查网络连接
        if (!NetUtil.isNetworkConnected(this)){
            XGApi.getInstance().initApplication(this);
            return;
        }
        // 渠道SDK初始化接口
        XGApi.getInstance().initApplication(this);
    }

    private void initX5Webview() {
        // The callback only logs the view-init result; nothing else reacts to success or failure.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean b) {
                Log.d("app", " onViewInitFinished is " + b);
            }
        };
        // Uses the application context so initialization is not tied to any activity.
        QbSdk.initX5Environment(getApplicationContext(),cb);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Forwarded after super so the base context is already attached when the SDK receives it.
        XGApi.getInstance().attachBaseContext(this, base);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        XGApi.getInstance().onTerminate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        XGApi.getInstance().onConfigurationChanged(newConfig);
    }
}
