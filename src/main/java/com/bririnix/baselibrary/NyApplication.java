/*
 * Application base class that registers the device identifier helper before running the QuickSdk
 * startup.
 */
package com.bririnix.baselibrary;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.quicksdk.QuickSdkApplication;

/**
 * 游戏Application基类
 */

public class NyApplication extends QuickSdkApplication {
    @Override
    public void onCreate() {
        try {
            DeviceIdentifier.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate();
    }
}
