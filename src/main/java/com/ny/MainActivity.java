/*
 * Hosts a web game in a bridged WebView and connects it to a channel SDK reached through the XGApi
 * singleton. onCreate sets up the view and registers the SDK listeners, and SDK init runs either
 * at once or once the permission request returns. The game URL is loaded only when the init
 * listener reports success. Page scripts call the JavascriptInterface methods to log in, log out,
 * pay and report role data. SDK results flow back through the listeners into page handlers named
 * loginSuccess and logoutSuccess, and the activity lifecycle callbacks are forwarded to the SDK.
 */
package com.ny;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bririnix.baselibrary.XGApi;
import com.bririnix.baselibrary.entity.GamePropsInfo;
import com.bririnix.baselibrary.entity.RolesInfo;
import com.bririnix.baselibrary.entity.SdkInitResult;
import com.bririnix.baselibrary.entity.SdkLoginResult;
import com.bririnix.baselibrary.entity.SdkPayResult;
import com.bririnix.baselibrary.event.ISdkExitListener;
import com.bririnix.baselibrary.event.ISdkInitListener;
import com.bririnix.baselibrary.event.ISdkLoginListener;
import com.bririnix.baselibrary.event.ISdkPayListener;
import com.bririnix.baselibrary.event.ISdkRoleListener;
import com.bririnix.baselibrary.util.GetMetaData;
import com.bririnix.baselibrary.util.MyLog;
import com.bririnix.baselibrary.util.XGAssetsUtils;
import com.ny.jstool.DWebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
    private FrameLayout frameLayout;
    /**
     * Rebuilt from scratch on every successful login in uploadLoginEntity, so it only ever holds
     * the latest login's fields.
     */
    private JSONObject data;
    private DWebView dwebView;
    /**
     * Read from manifest metadata in initDbView, but only loaded into the view by the SDK init
     * listener after a zero error code.
     */
    private String url;
    private final String TAG = "MainActivity";
    /**
     * Splash image shown until the first page finishes, then removed and set to null so later page
     * loads skip the cleanup.
     */
    private ImageView imageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

//         设置刘海屏全屏显示

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The cutout mode field exists only from API 28, so older devices keep their default
        // layout.
        if (Build.VERSION.SDK_INT >= 28) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        setContentView(R.layout.activity_main);

        // 动态申请权限
        try {
            // If either permission is missing, both are requested with request code 1 and SDK init
            // is deferred to onRequestPermissionsResult; otherwise init runs here directly.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.
                    READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.
                    WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                XGApi.getInstance().init(this, true);
            }
        } catch (Exception e) {
            // Any exception from the permission check falls back to the same request, so init
            // still happens in the permission callback.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        // Sets url and the view before the listeners are registered, since the init listener reads
        // both when it loads the page.
        initDbView();
        // 设置渠道SDK回调
        initChannelSdk();
    }
    private void initDbView() {
        frameLayout = findViewById(R.id.layout_main);
        imageView = findViewById(R.id.img_bg);
        dwebView = findViewById(R.id.webview);
        // Registers this activity's JavascriptInterface methods with the page bridge so page
        // scripts can call login, pay, logout and the rest.
        dwebView.addJavascriptObject(this,null);
        DWebView.setWebContentsDebuggingEnabled(true);

        // Keeps the second piece of the "register_url" value split on '@', so "a@b" gives "b"; a
        // value with no '@' throws ArrayIndexOutOfBoundsException here.
        url = GetMetaData.getInstance().getMetaDataByName(this , "register_url"
                , GetMetaData.MetaDataType.META_DATA_STRING).split("@")[1];
        Log.d(TAG, "初始化URL" + "---" + url);

        dwebView.setBackgroundColor(ContextCompat.getColor(this,R.color.dialog_exit_content));
        dwebView.setWebViewClient(client);
    }
    /**
     * Shared by every page this view loads, including navigations the page itself starts.
     */
    private WebViewClient client = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads each requested URL in this same view and returns true so the host handles the
            // navigation itself.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
            // Cancelling the handler stops loading of any page whose certificate check fails.
            sslErrorHandler.cancel();
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            // Runs on every finished page; after the first, imageView is null and only the null
            // check guards the rest.
            frameLayout.removeView(imageView);
            if (imageView != null){
                imageView.setVisibility(View.GONE);
                imageView.setBackground(null);
                imageView = null;
            }
            super.onPageFinished(webView, s);
        }
    };
    private void initChannelSdk() {
        XGApi.getInstance().setSdkInitListener(new ISdkInitListener() {
            @Override
            public void initResult(SdkInitResult initResult) {
                if (initResult == null) {
                    return;
                }
                // 0: 成功    其他：失败
                if (initResult.getErrorCode() == 0) {
                    MyLog.d(TAG,"1");
                        // The game page is loaded only here, so a failed init leaves the view
                        // empty apart from the toast.
                        dwebView.loadUrl(url);
                } else {
                    Toast.makeText(MainActivity.this, "初始化失败：" + initResult.getErrorMesage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        XGApi.getInstance().setSdkLoginListener(new ISdkLoginListener() {
            @Override
            public void loginResult(SdkLoginResult loginResult) {
                if (loginResult == null){
                    return;
                }
                if (loginResult.getErrorCode() == 0 ){
                    loginResult.getUserId();
                    loginResult.getToken();
                    loginResult.isUserCertification();
                    loginResult.getUserBirthday();
                    // Sends the user id, token, certification flag, birthday and channel code to
                    // the page's loginSuccess handler.
                    uploadLoginEntity(loginResult); //js上传登录数据
                }else {
                    // A failed login reopens the SDK login right away through the same path page
                    // scripts use, then shows the error.
                    login("reLogin");
                    Toast.makeText(MainActivity.this, "登录失败：" + loginResult.getErrorMesage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        XGApi.getInstance().setSdkPayListener(new ISdkPayListener() {
            @Override
            public void payResult(SdkPayResult payResult) {
                if (payResult == null){
                    return;
                }
                // Only failures reach the user; a successful payment sends nothing to the page
                // from here.
                if (payResult.getErrorCode() != 0){
                    Toast.makeText(MainActivity.this, "支付失败：" + payResult.getErrorMesage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        XGApi.getInstance().setSdkRoleListener(new ISdkRoleListener() {
            @Override
            public void submitResult(int errorcode) {
                //errorcode=0,提交成功；其他，上传失败。
                if (errorcode != 0){
                    Toast.makeText(MainActivity.this, "上传角色信息失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Reports the logout outcome to the page as the string "true" or "false"; only a result of
        // 0 counts as success.
        XGApi.getInstance().setSdkLogoutListener(logoutResult -> {
            if (logoutResult == 0){
                dwebView.callHandler("logoutSuccess",new Object[]{"true"});
            }else {
                dwebView.callHandler("logoutSuccess",new Object[]{"false"});
                Toast.makeText(this, "注销登录失败", Toast.LENGTH_SHORT).show();
            }
        });
        // Account-switch logout uses the same logoutSuccess handler and strings, so the page
        // cannot tell the two events apart.
        XGApi.getInstance().setSdkSwitchLogoutListener(logoutResult -> {
            if (logoutResult == 0){
                dwebView.callHandler("logoutSuccess",new Object[]{"true"});
            }else {
                dwebView.callHandler("logoutSuccess",new Object[]{"false"});
                Toast.makeText(this, "注销登录失败", Toast.LENGTH_SHORT).show();
            }
        });
        XGApi.getInstance().setSdkExitListener(new ISdkExitListener() {
            @Override
            public void exitResult(int exitresult) {
                if (exitresult == 0){
                    // 退出程序
                    Log.w(TAG,"玩家执行了退出程序操作");
                    // Ends the whole process as soon as the SDK reports exit code 0; no lifecycle
                    // callbacks follow.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
    }
    // 登录回调，登录成功后，把登录信息以data形式上传到js
    private void uploadLoginEntity(SdkLoginResult loginResult) {
        String userid = loginResult.getUserId();
        String token = loginResult.getToken();
        Boolean usercertification = loginResult.isUserCertification();
        String birthday = loginResult.getUserBirthday();
        String channelCode = loginResult.getChannelCode();
        try {
            data = new JSONObject();
            data.put("userId",userid);
            data.put("token",token);
            data.put("userCertification",usercertification);
            data.put("userBirthday",birthday);
            data.put("channelCode",channelCode);
            // The JSON is sent as one string argument, so the page must parse it itself.
            dwebView.callHandler("loginSuccess",new Object[]{data.toString()});
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    // js登录方法
    @JavascriptInterface
    public void login(Object msg) {
        // Bridge calls arrive off the UI thread, so the SDK login is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XGApi.getInstance().login(MainActivity.this);
            }
        });
    }
    // js获取gameId方法
    @JavascriptInterface
    public String getGameID(Object msg) {
        // Returns the game id synchronously to the calling script.
        return XGAssetsUtils.getInstance().getGameID(this);
    }
    // js提交游戏数据方法
    @JavascriptInterface
    public void setGameData(Object msg){
        try {
            // Expects msg to be a JSON object string; a missing key makes getString throw, and
            // then no role data is submitted.
            JSONObject object = new JSONObject(msg.toString());
            String submitType = object.getString("submitType");
            String zoneId = object.getString("zoneId");
            String zoneName = object.getString("zoneName");
            String roleName = object.getString("roleName");
            String roleId = object.getString("roleId");
            String roleLevel = object.getString("roleLevel");
            String roleCombat = object.getString("roleCombat");
            String partyName = object.getString("partyName");
            String balance = object.getString("balance");
            // The page sends the VIP level under the key "vip", not "vipLevel".
            String vipLevel = object.getString("vip");

            //实例化RolesInfo类，获取登录角色数据
            RolesInfo rolesInfo = new RolesInfo();
            rolesInfo.setRoleId(roleId);
            rolesInfo.setRoleName(roleName);
            rolesInfo.setLeval(roleLevel);
            rolesInfo.setBalance(balance);
            rolesInfo.setRoleCombat(roleCombat);
            rolesInfo.setVipLevel(vipLevel);
            rolesInfo.setZoneId(zoneId);
            rolesInfo.setZoneName(zoneName);
            rolesInfo.setGuildName(partyName);
            // 游戏数据角色上报
            rolesInfo.setSubmitType(submitType);
            // The result comes back through the role listener, which only shows a toast when the
            // error code is not zero.
            XGApi.getInstance().submitRoleInfo(this, rolesInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    // js注销方法
    @JavascriptInterface
    public void logout(Object msg){
        // Posted to the UI thread for the same reason as login; the outcome reaches the page
        // through the logout listeners.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XGApi.getInstance().logout(MainActivity.this);
            }
        });
    }
    // js支付方法
    @JavascriptInterface
    public void pay(Object msg) {
        try {
            // Every key read below is required; a missing one throws JSONException and no order is
            // started.
            JSONObject object = new JSONObject(msg.toString());
            //获取应用服ID、游戏道具ID、游戏道具名、游戏道具单价、游戏道具数量、游戏道具描述。
            String serverId = object.getString("serverId");
            String propsId = object.getString("propsId");
            String propsName = object.getString("propsName");
            String propsPrice = object.getString("propsPrice");
            String propsNumber = object.getString("propsNumber");
            String propsDesc = object.getString("propsDesc");
            //角色id、角色名称、角色级别、服务器名称、商家自定义信息,游戏内部订单ID
            String roleId = object.getString("roleId");
            String roleName = object.getString("roleName");
            String roleLevel = object.getString("roleLevel");
            String serverName = object.getString("serverName");
            String extend = object.getString("extend");
            String gameOrderId = object.getString("gameOrderId");
            // 设置订单参数
            GamePropsInfo gamePropsInfo = new GamePropsInfo();
            gamePropsInfo.setPropsId(propsId);
            gamePropsInfo.setPropsName(propsName);
            gamePropsInfo.setPropsDesc(propsDesc);
            // Price and count must be integer strings such as "600" and "1"; a value like "6.00"
            // throws NumberFormatException, which the JSONException handler below does not catch.
            gamePropsInfo.setPropsPrice(Integer.parseInt(propsPrice));
            gamePropsInfo.setPropsNumber(Integer.parseInt(propsNumber));
            gamePropsInfo.setRoleId(roleId);
            gamePropsInfo.setRoleName(roleName);
            gamePropsInfo.setRoleLevel(roleLevel);
            gamePropsInfo.setServerId(serverId);
            gamePropsInfo.setServerName(serverName);
            gamePropsInfo.setGameOrderId(gameOrderId);
            gamePropsInfo.setExtend(extend);
            //在主线程中调用支付
            runOnUiThread(() ->{
                XGApi.getInstance().pay(this , gamePropsInfo);
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle callback first runs the framework method and then forwards the event to
        // the SDK, and the web view is paused and resumed alongside it.
        XGApi.getInstance().onResume(this);
        dwebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        XGApi.getInstance().onPause(this);
        dwebView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        XGApi.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        XGApi.getInstance().onDestroy(this);
        // The view is destroyed after the SDK has handled onDestroy.
        dwebView.destroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        XGApi.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        XGApi.getInstance().onRestart(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwards new intents so the SDK can handle results or relaunches delivered to this
        // activity.
        XGApi.getInstance().handleIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from screens the SDK opens return here and are handed back to it.
        XGApi.getInstance().onActivityResult(this, requestCode, resultCode, data);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        XGApi.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        // Both branches call init with the same arguments, so the SDK initializes whether or not
        // the first permission was granted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            XGApi.getInstance().init(this, true);
        } else {
            XGApi.getInstance().init(this, true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // SDK不显示退出弹窗时，使用自己的退出弹窗
            if (XGApi.getInstance().isShowExitDialog()) {
                XGApi.getInstance().exit(this);
            } else {
                new AlertDialog.Builder(this)
                        .setTitle("退出")
                        .setMessage("是否退出游戏?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                                // finish alone would leave the process running, so System.exit
                                // stops it after the user confirms.
                                System.exit(0);
                            }
                        }).setNegativeButton("取消", null).show();
            }
        }
        // Returning false for every key, including back, leaves the event unconsumed by this
        // method.
        return false;
    }
}
