/*
 * Shows a mobile-web payment page in a WebView and turns its outcome into one SdkPayResult sent
 * through PayCreateEvent. The page URL comes from the "pay_url" intent extra. WeChat and Alipay
 * scheme links are handed to outside apps by intent, and the page talks back through the
 * "xigufenfa" JavaScript bridge. Once the page has reported a pay type and order id, each later
 * onResume queries that order with WappayResultRequest, and resultHandler reports the answer and
 * closes the screen. Backing out of the first page, by key or by the bridge, reports a cancel with
 * error code 1.
 */
package com.bririnix.baselibrary.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bririnix.baselibrary.constant.SDKContants;
import com.bririnix.baselibrary.entity.SdkPayResult;
import com.bririnix.baselibrary.http.request.WappayResultRequest;
import com.bririnix.baselibrary.interfaceevent.PayCreateEvent;
import com.bririnix.baselibrary.util.MyLog;
import com.bririnix.baselibrary.util.XGInflaterUtils;

/**
 * Wap支付
 */
public class XGWapPayActivity extends Activity {

    private String TAG = "xigusdk_XGWapPayActivity";

    private WebView webview;

    /**
     * Set from the "pay_url" extra in onCreate, which must happen before initView because initView
     * loads it.
     */
    private String url;
    /**
     * Both are set only by the page through ff_payData. onResume queries the order only once both
     * are non-empty, and nothing here clears them, so every later resume queries again.
     */
    private String ffPayType;
    private String ffPayOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(XGInflaterUtils.getLayout(this, "fenfa_activity_wappay"));

        url = getIntent().getStringExtra("pay_url");

        initView();
    }

    private void initView() {
        webview = findViewById(XGInflaterUtils.getIdByName(this, "id", "xg_webview"));
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setAppCacheEnabled(true);
        // Each load goes to the network instead of using the WebView cache.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        webview.setVerticalScrollBarEnabled(false); //垂直不显示小方块
        webview.setScrollbarFadingEnabled(true);

        webview.getSettings().setJavaScriptEnabled(true);
        // setMixedContentMode exists only from API 21; compatibility mode lets an HTTPS page load
        // some HTTP content.
        if (Build.VERSION.SDK_INT >= 21) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Exposes JsInterface to page scripts under the name xigufenfa; only its
        // @JavascriptInterface methods can be called.
        webview.addJavascriptInterface(new JsInterface(), "xigufenfa");

        webview.setWebChromeClient(new WebChromeClient());

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                MyLog.w(TAG, "加载的链接：" + url);
                //对微信H5支付的处理
                if (url.startsWith("weixin://wap/pay?")) {
                    // If no app takes the intent, startActivity throws; the error is logged and
                    // the link is still kept from the WebView.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        MyLog.e(TAG, "吊起微信客户端支付异常：" + e.toString());
                    }
                    return true;
                }

                //对阿里支付的处理
                if (url.contains("alipays://platformapi")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.e(TAG, "吊起支付宝客户端支付异常：" + e.toString());
                    }
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        };
        webview.setWebViewClient(webViewClient);
        webview.loadUrl(url);
    }

    /**
     * 返回键时webview返回上一页，否则回调支付取消
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /*
         * 在activity中处理物理返回键 webview返回到上一页
         * 无上一页时回调支付失败
         */
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack(); // goBack()表示返回webView的上一页面
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            SdkPayResult payResult = new SdkPayResult();
            payResult.setErrorCode(1);
            payResult.setErrorMesage("支付失败，用户取消或关闭支付界面");
            PayCreateEvent.getInstance().payCallBack(payResult);
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Bridge methods run on a WebView thread, not the main thread, so ff_backToGame hands off to
     * handler instead of touching the WebView directly.
     */
    class JsInterface {

        @JavascriptInterface
        public void ff_backToGame() {
            handler.sendEmptyMessage(1);
        }

        @JavascriptInterface
        public void ff_payData(String payType, String orderId) {
            Log.w(TAG, "payType = " + payType + " , orderId = " + orderId);
            // Only stores the values; the result query starts on the next onResume.
            ffPayType = payType;
            ffPayOrder = orderId;
        }
    }


    /**
     * Created during construction on the main thread, so its messages run there. Message 1 from
     * ff_backToGame either steps back one page or, on the first page, reports a cancel (code 1)
     * and finishes.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    SdkPayResult payResult = new SdkPayResult();
                    payResult.setErrorCode(1);
                    payResult.setErrorMesage("支付失败，用户取消支付或关闭支付界面");
                    PayCreateEvent.getInstance().payCallBack(payResult);
                    finish();
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(ffPayType) && !TextUtils.isEmpty(ffPayOrder)) {
            // Waits 1000 ms on the main thread before posting the query. Only ffPayOrder is sent,
            // while ffPayType is only checked.
            new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        WappayResultRequest request = new WappayResultRequest(resultHandler);
                                        request.setOrderId(ffPayOrder);
                                        request.post(XGWapPayActivity.this);
                                    }
                                }, 1000
            );
        }

    }

    /**
     * Receives the answer of WappayResultRequest: WAPPAY_RESULT_SUCCESS gives code 0 and
     * WAPPAY_RESULT_FAIL gives code 1, each with the text of msg.obj as its message. Any other
     * what still sends a result, with neither field set here, and every path finishes the screen.
     */
    Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            SdkPayResult payResult = new SdkPayResult();
            switch (msg.what) {
                case SDKContants.WAPPAY_RESULT_SUCCESS:
                    String successMsg = msg.obj.toString();
                    payResult.setErrorCode(0);
                    payResult.setErrorMesage(successMsg);
                    break;
                case SDKContants.WAPPAY_RESULT_FAIL:
                    String errorMsg = msg.obj.toString();
                    payResult.setErrorCode(1);
                    payResult.setErrorMesage(errorMsg);
                    break;
            }
            PayCreateEvent.getInstance().payCallBack(payResult);
            finish();
        }
    };
}
