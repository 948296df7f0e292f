package com.ny;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import com.bririnix.baselibrary.constant.LoginContants;
import com.bririnix.baselibrary.util.GetMetaData;
import com.ny.jstool.DWebView;

import distribution.DistributionServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;
import java.util.Random;
import java.util.function.BooleanSupplier;

/** Drives the app as its host and its page would: the stand-in server, the permission answer, the page's bridge. */
final class AppDriver {
    /**
     * Created once per JVM and shared by every test class. server() resets its switches on each
     * call.
     */
    private static DistributionServer server;

    private AppDriver() {
    }

    // the stand-in server at the manifest's demain_url, its switches reset; the device check reaches it
    // through the proxy setting of the pom's argLine
    static DistributionServer server() throws Exception {
        if (server == null) {
            String url = GetMetaData.getInstance().getMetaDataByName(RuntimeEnvironment.getApplication(),
                    "demain_url", GetMetaData.MetaDataType.META_DATA_STRING);
            // Only the URL's port is taken. A demain_url without a port gives -1 here.
            server = new DistributionServer(URI.create(url).getPort());
        }
        // Reset on every call, so refusals and switches set by an earlier test never reach the
        // next one.
        server.reset();
        return server;
    }

    // starts MainActivity in a mode ("0" test packet, another number server mode, null the manifest's)
    // and grants the permissions it asks for
    static ActivityController<MainActivity> start(String gameChannelId) throws Exception {
        if (server == null) {
            server();
        }
        // a device has an ANDROID_ID; Robolectric's settings start without one
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        if (Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID) == null) {
            // A random id per JVM. Tests that compare a userId read it back from the settings
            // instead of assuming a value.
            Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, Long.toHexString(new Random().nextLong()));
        }
        if (gameChannelId != null) {
            // Kept on the shared GetMetaData instance, so a later start with null keeps this mode.
            GetMetaData.getInstance().gameChannelId = gameChannelId;
        }
        // Cleared before each start so no user id carries over from an earlier test.
        LoginContants.getInstance().setUserId("");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Consumes the permission request, so later getNextStartedActivity calls see only
        // activities the app itself starts.
        shadowOf(controller.get()).getNextStartedActivity();   // the permission dialog, answered here
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // Answers as the system would: request code 1, both permissions granted.
        controller.get().onRequestPermissionsResult(1, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        return controller;
    }

    // starts MainActivity and waits until init has loaded the page
    static MainActivity launch(String gameChannelId) throws Exception {
        MainActivity activity = start(gameChannelId).get();
        idleUntil(() -> shadowOf(webView(activity)).getLastLoadedUrl() != null);
        return activity;
    }

    // runs the main looper while the stand-ins answer, for at most five seconds
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 250 rounds of about 20 ms each make roughly five seconds. A timeout returns quietly, so
        // callers assert afterwards.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Real time passes between idles so answers from off the main looper can arrive.
            Thread.sleep(20);
        }
    }

    static WebView webView(MainActivity activity) {
        return (WebView) ((DWebView) activity.findViewById(R.id.webview)).getView();
    }

    // the page's call through DSBridge's _dsbridge interface
    static JSONObject callPage(MainActivity activity, String method, Object data) throws Exception {
        Object bridge = shadowOf(webView(activity)).getJavascriptInterface("_dsbridge");
        // A null data gives "{}", because JSONObject.put with a null value removes the key. A
        // string such as ROLE is sent as a JSON string inside "data".
        String argJson = new JSONObject().put("data", data).toString();
        // The answer is JSON with a code: 0 with data on success, -1 for an unknown method.
        return new JSONObject((String) bridge.getClass().getMethod("call", String.class, String.class)
                .invoke(bridge, method, argJson));
    }

    // the last script sent to the page: window._handleMessageFromNative({"method":..,"callbackId":..,"data":"[..]"})
    static String lastScript(MainActivity activity) {
        return String.valueOf(shadowOf(webView(activity)).getLastEvaluatedJavascript());
    }

    // runs the looper until a handler call named `handler`, sent after `before`, reaches the page;
    // returns "handler argument" of the last one sent, or "" when none came
    static String awaitPage(MainActivity activity, String handler, String before) throws Exception {
        // A new script identical to `before` counts as none, so two identical messages in a row
        // are missed.
        idleUntil(() -> !lastScript(activity).equals(before)
                && lastScript(activity).contains("\"method\":\"" + handler + "\""));
        String script = lastScript(activity);
        // On a timeout after some other script came, that script is parsed below and returned
        // under its own method name, not "".
        if (script.equals(before)) {
            return "";
        }
        // The message object lies between the first '(' and the last ')'. Its data is a JSON array
        // held as a string, e.g. "[\"true\"]" gives "logoutSuccess true".
        JSONObject message = new JSONObject(script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')));
        return message.getString("method") + " " + new JSONArray(message.getString("data")).getString(0);
    }
}
