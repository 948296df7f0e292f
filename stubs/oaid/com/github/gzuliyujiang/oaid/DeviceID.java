/*
 * Stand-in for Android_CN_OAID's DeviceID (a device identifier library, not served here):
 * this host has no OAID service.
 */
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceID {

    public static boolean supportedOAID(Context context) {
        // Always false, whatever the device.
        return false;
    }

    public static String getOAID() {
        return "";
    }
}
