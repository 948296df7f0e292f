/*
 * Declares the operations an implementation must provide: context and application hooks, init with
 * a debug flag, and login. It also covers payment with a GamePropsInfo, showing and closing the
 * float view, exit login, role submission with RolesInfo, the Activity lifecycle callbacks,
 * onActivityResult and intent handling.
 */
package com.bririnix.baselibrary.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bririnix.baselibrary.entity.GamePropsInfo;
import com.bririnix.baselibrary.entity.RolesInfo;

public interface IMCHInterface {

    void mChAttachBaseContext(Context base);

    void mChApplication(Context applicationContext);

    /**
     * isDebug is a boxed Boolean, so it can be null.
     */
    void init(Context ct, Boolean isDebug);

    void showLoginView(Context ct);

    void showPayView(Context ct, GamePropsInfo propsInfo);

    void showFloatView(Context ct);

    void closeFloatView(Context ct);

    void exitLogin(Context ct);

    void onCreate(Activity activity);

    void onRestart(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void submitRoleInfo(Context ct, RolesInfo rolesInfo);

    void handleIntent(Intent intent);
}
