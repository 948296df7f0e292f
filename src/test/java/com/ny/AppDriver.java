package com.ny;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.webkit.WebView;

import com.bririnix.baselibrary.constant.LoginContants;
import com.bririnix.baselibrary.util.GetMetaData;
import com.ny.jstool.DWebView;

import distribution.DistributionServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;
import java.util.function.BooleanSupplier;

/** Drives the app as its host and its page would: the stand-in server, the permission answer, the page's bridge. */
final class AppDriver {
    private static DistributionServer server;

    private AppDriver() {
    }

    // the stand-in server at the manifest's demain_url, its switches reset; the device check reaches it
    // through the proxy setting of the pom's argLine
    static DistributionServer server() throws Exception {
        if (server == null) {
            String url = GetMetaData.getInstance().getMetaDataByName(RuntimeEnvironment.getApplication(),
                    "demain_url", GetMetaData.MetaDataType.META_DATA_STRING);
            server = new DistributionServer(URI.create(url).getPort());
        }
        server.reset();
        return server;
    }

    // starts MainActivity in a mode ("0" test packet, another number server mode, null the manifest's)
    // and grants the permissions it asks for
    static ActivityController<MainActivity> start(String gameChannelId) throws Exception {
        if (server == null) {
            server();
        }
        if (gameChannelId != null) {
            GetMetaData.getInstance().gameChannelId = gameChannelId;
        }
        LoginContants.getInstance().setUserId("");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        controller.get().onRequestPermissionsResult(1, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        return controller;
    }

    // runs the main looper while the stand-ins answer, for at most five seconds
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static WebView webView(MainActivity activity) {
        return (WebView) ((DWebView) activity.findViewById(R.id.webview)).getView();
    }

    // the page's call through DSBridge's _dsbridge interface
    static JSONObject callPage(MainActivity activity, String method, Object data) throws Exception {
        Object bridge = shadowOf(webView(activity)).getJavascriptInterface("_dsbridge");
        String argJson = new JSONObject().put("data", data).toString();
        return new JSONObject((String) bridge.getClass().getMethod("call", String.class, String.class)
                .invoke(bridge, method, argJson));
    }

    // the last handler call that reached the page: {"method":..,"callbackId":..,"data":"[..]"}
    static JSONObject pageMessage(MainActivity activity) throws Exception {
        String script = shadowOf(webView(activity)).getLastEvaluatedJavascript();
        if (script == null) {
            return new JSONObject();
        }
        return new JSONObject(script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')));
    }
}
