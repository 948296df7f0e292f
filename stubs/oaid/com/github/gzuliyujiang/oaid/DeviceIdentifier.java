/*
 * Stand-in for Android_CN_OAID's DeviceIdentifier (a device identifier library, not served here):
 * no OAID service on this host, no IMEI (apps can't read it since Android 10), a PseudoID from android.os.Build.
 */
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class DeviceIdentifier {

    // no OAID service to bind to here
    public static void register(Application application) {
    }

    public static String getOAID(Context context) {
        // Always empty, since DeviceID.getOAID here always is.
        return DeviceID.getOAID();
    }

    public static String getIMEI(Context context) {
        return "";
    }

    // stable for the same hardware and build
    public static String getPseudoID() {
        String fields = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE
                + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        return UUID.nameUUIDFromBytes(fields.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
