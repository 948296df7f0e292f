/*
 * Stand-in for QuickSDK (the channel sign-in and payment SDK, not served by any registry here):
 * only the members this project calls, answering on the main looper as the real SDK does after its own UI.
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

public class Sdk {
    private static final Sdk INSTANCE = new Sdk();

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String productCode, String productKey) {
        QuickSDK.post(() -> {
            if (!TextUtils.isEmpty(productCode) && !TextUtils.isEmpty(productKey)) {
                QuickSDK.getInstance().initNotifier.onSuccess();
            } else {
                QuickSDK.getInstance().initNotifier.onFailed("productCode and productKey are required", "");
            }
        });
    }

    public void exit(Activity activity) {
        QuickSDK.post(() -> QuickSDK.getInstance().exitNotifier.onSuccess());
    }

    // the lifecycle calls have nothing to do here
    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }
}
