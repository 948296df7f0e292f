/*
 * Stand-in for QuickSDK (the channel sign-in and payment SDK, not served by any registry here):
 * only the members this project calls, answering on the main looper as the real SDK does after its own UI.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User INSTANCE = new User();
    private GameRoleInfo gameRoleInfo;
    private boolean roleCreated;

    public static User getInstance() {
        return INSTANCE;
    }

    // a guest sign-in: the device's ANDROID_ID as UID and a fresh token
    public void login(Activity activity) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUID(Extend.getInstance().getDeviceID(activity));
        userInfo.setToken(UUID.randomUUID().toString());
        QuickSDK.post(() -> QuickSDK.getInstance().loginNotifier.onSuccess(userInfo));
    }

    public void logout(Activity activity) {
        QuickSDK.post(() -> QuickSDK.getInstance().logoutNotifier.onSuccess());
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        gameRoleInfo = roleInfo;
        roleCreated = isCreateRole;
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }

    public boolean isRoleCreated() {
        return roleCreated;
    }
}
