package com.ny;

import static com.ny.AppDriver.callPage;
import static com.ny.AppDriver.idleUntil;
import static com.ny.AppDriver.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.bririnix.baselibrary.ui.activity.XGWapPayActivity;
import com.quicksdk.Payment;
import com.quicksdk.entity.OrderInfo;

import distribution.DistributionServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;

/** Job 7 (the page's pay) and job 8 (the H5 pay page). */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * Tests edit this by text, replacing "\"600\"" and "G1001", so those must stay unique.
     */
    private static final String ORDER = "{\"serverId\":\"7\",\"propsId\":\"P1\",\"propsName\":\"元宝\","
            + "\"propsPrice\":\"600\",\"propsNumber\":\"1\",\"propsDesc\":\"60元宝\",\"roleId\":\"R42\","
            + "\"roleName\":\"剑客\",\"roleLevel\":\"30\",\"serverName\":\"七区\",\"extend\":\"ext\","
            + "\"gameOrderId\":\"G1001\"}";
    private DistributionServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
        // Payment is a singleton shared by all tests, so each test starts unpaid.
        Payment.getInstance().setPaid(false);
    }

    // started, logged in and with a role reported, as the page does before it pays
    private static MainActivity ready(String gameChannelId) throws Exception {
        MainActivity activity = launch(gameChannelId);
        PageTest.login(activity);
        callPage(activity, "setGameData", PageTest.ROLE);
        // Pay is tried only once the role has reached QuickSDK.
        idleUntil(() -> "R42".equals(PageTest.quickSdkRoleId()));
        return activity;
    }

    private static String payToast(MainActivity activity, String order) throws Exception {
        // Reset first, so a toast from login or an earlier pay is not taken for this one.
        ShadowToast.reset();
        callPage(activity, "pay", order);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // Null if no toast came within about five seconds.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void payRefusedBeforeItStarts() throws Exception {
        MainActivity activity = launch("1");
        assertEquals("支付失败：请先登录再进行支付", payToast(activity, ORDER));
        PageTest.login(activity);
        assertEquals("支付失败：支付金额必须大于0元!", payToast(activity, ORDER.replace("\"600\"", "\"0\"")));
        assertEquals("支付失败：请设置支付订单号!", payToast(activity, ORDER.replace("G1001", "")));
    }

    @Test
    public void testPacketPaysThroughQuickSdkAfterARoleReport() throws Exception {
        MainActivity activity = launch("0");
        PageTest.login(activity);
        // No wait: in the test packet the role reaches QuickSDK at once. vip 9 proves that pay is
        // given this role.
        callPage(activity, "setGameData", PageTest.ROLE.replace("\"vip\":\"2\"", "\"vip\":\"9\""));
        // setUp left Payment unpaid, so the stub fails the pay and the app reports it.
        assertEquals("支付失败：支付失败", payToast(activity, ORDER));
        OrderInfo order = Payment.getInstance().getOrderInfo();
        assertEquals("G1001", order.getCpOrderID());
        // Built as gameOrderId + "_xgsdk_" + extend, so G1001 and ext give G1001_xgsdk_ext.
        assertEquals("G1001_xgsdk_ext", order.getExtrasParams());
        assertEquals("9", Payment.getInstance().getRoleInfo().getVipLevel());
    }

    @Test
    public void serverModeCreatesTheOrderThenPaysThroughQuickSdk() throws Exception {
        MainActivity activity = ready("1");
        // Compared by reference: each pay stores a new OrderInfo.
        OrderInfo before = Payment.getInstance().getOrderInfo();
        Payment.getInstance().setPaid(true);
        callPage(activity, "pay", ORDER);
        idleUntil(() -> Payment.getInstance().getOrderInfo() != before);
        // One more idle runs the stub's posted payNotifier.onSuccess.
        shadowOf(Looper.getMainLooper()).idle();
        // In server mode the extras come from the server's order, starting with FF, and not from
        // the gameOrderId form.
        assertTrue(Payment.getInstance().getOrderInfo().getExtrasParams().startsWith("FF"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverModePayFailures() throws Exception {
        server.setPayOn(false);
        MainActivity activity = ready("1");
        assertEquals("支付失败：当前支付已被禁用", payToast(activity, ORDER));

        server.setPayOn(true);
        server.refuseNext("pay_create", "订单创建失败");
        assertEquals("支付失败：订单创建失败", payToast(activity, ORDER));
    }

    // server mode with the H5 switch on: the pay page starts with ff_order as pay_url
    private ActivityController<XGWapPayActivity> payPage() throws Exception {
        server.setH5Pay(true);
        MainActivity activity = ready("1");
        callPage(activity, "pay", ORDER);
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(XGWapPayActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric does not start the started intent itself, so the pay page is built here from
        // it.
        ActivityController<XGWapPayActivity> controller = Robolectric.buildActivity(XGWapPayActivity.class, intent).setup();
        assertEquals(intent.getStringExtra("pay_url"), shadowOf(pageView(controller.get())).getLastLoadedUrl());
        return controller;
    }

    private static WebView pageView(XGWapPayActivity page) {
        return page.findViewById(page.getResources().getIdentifier("xg_webview", "id", page.getPackageName()));
    }

    // the page's JS object xigufenfa
    private static void pageCalls(XGWapPayActivity page, String method, String... args) throws Exception {
        Object xigufenfa = shadowOf(pageView(page)).getJavascriptInterface("xigufenfa");
        Class<?>[] types = new Class<?>[args.length];
        // Every argument is a String, so the method is found by how many String parameters it
        // takes.
        Arrays.fill(types, String.class);
        Method call = xigufenfa.getClass().getMethod(method, types);
        call.setAccessible(true);
        call.invoke(xigufenfa, (Object[]) args);
    }

    @Test
    public void h5PayPageAsksThePayResultOnResume() throws Exception {
        ActivityController<XGWapPayActivity> controller = payPage();
        XGWapPayActivity page = controller.get();
        String payUrl = page.getIntent().getStringExtra("pay_url");
        // The order number is the last path segment of pay_url.
        String orderNo = payUrl.substring(payUrl.lastIndexOf('/') + 1);
        pageCalls(page, "ff_payData", "wx", orderNo);
        // The page asks the pay result on resume, after ff_payData has given the pay type and
        // order.
        controller.pause().resume();
        // One second of looper time lets a delayed check run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleUntil(page::isFinishing);
        assertEquals("支付失败：订单未支付", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        server.markPaid(orderNo);
        // The first page has finished, so a fresh one is built from the same intent.
        ActivityController<XGWapPayActivity> again = Robolectric.buildActivity(XGWapPayActivity.class, page.getIntent()).setup();
        pageCalls(again.get(), "ff_payData", "wx", orderNo);
        again.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleUntil(again.get()::isFinishing);
        assertTrue(again.get().isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void h5PayPageCancelledAndAppLinks() throws Exception {
        XGWapPayActivity page = payPage().get();
        // A key other than back does nothing.
        page.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertNull(ShadowToast.getTextOfLatestToast());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("支付失败：支付失败，用户取消或关闭支付界面", ShadowToast.getTextOfLatestToast());

        pageCalls(page, "ff_backToGame");
        shadowOf(Looper.getMainLooper()).idle();
        // ff_backToGame gives a differently worded message from the back key's, and it finishes
        // the page.
        assertEquals("支付失败：支付失败，用户取消支付或关闭支付界面", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());

        for (String link : new String[]{"weixin://wap/pay?prepayid=1", "alipays://platformapi/startApp?x=1"}) {
            WebView view = pageView(page);
            assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
            Intent intent = shadowOf(page).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(link, intent.getDataString());
        }
    }
}
