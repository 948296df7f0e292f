package com.ny;

import static com.ny.AppDriver.idleUntil;
import static com.ny.AppDriver.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bririnix.baselibrary.NySplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 1 (start), 9 (back key: exit), 10 (lifecycle) and 11 (splash base). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Compared exactly with the URL the app loads after init.
     */
    private static final String PAGE = "http://localhost:18617/h5/index.html";

    @Before
    public void resetServer() throws Exception {
        // Also creates the shared server on the first test.
        AppDriver.server();
    }

    // server mode: channel_pack_status, QuickSDK init, the page loads; its end removes the splash; the whole lifecycle
    @Test
    public void serverModeLoadsThePageAndRunsTheLifecycle() throws Exception {
        ActivityController<MainActivity> controller = AppDriver.start("1");
        MainActivity activity = controller.get();
        WebView view = webView(activity);
        idleUntil(() -> shadowOf(view).getLastLoadedUrl() != null);
        assertEquals(PAGE, shadowOf(view).getLastLoadedUrl());

        // Called by hand, since Robolectric's WebView never finishes a load on its own.
        shadowOf(view).getWebViewClient().onPageFinished(view, PAGE);
        // The splash image is removed from the layout, not just hidden.
        assertNull(activity.findViewById(R.id.img_bg));
        // Runs every lifecycle step through destroy. The test passes if none of them throws.
        controller.pause().stop().restart().resume().pause().stop().destroy();
    }

    @Test
    public void testPacketGoesStraightToQuickSdk() throws Exception {
        AppDriver.server().refuseNext("channel_pack_status", "not to be asked");
        MainActivity activity = AppDriver.launch("0");
        assertEquals(PAGE, shadowOf(webView(activity)).getLastLoadedUrl());
    }

    @Test
    public void serverRefusingInitShowsTheToast() throws Exception {
        AppDriver.server().refuseNext("channel_pack_status", "渠道已关闭");
        MainActivity activity = AppDriver.start("1").get();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("初始化失败：渠道已关闭", ShadowToast.getTextOfLatestToast());
        // After a refused init the page never loads.
        assertNull(shadowOf(webView(activity)).getLastLoadedUrl());
    }

    /**
     * Public and static with a no-argument constructor, so Robolectric can build it.
     */
    public static class GameSplash extends NySplashActivity {
        boolean stopped;

        @Override
        public void onSplashStop() {
            stopped = true;
        }
    }

    @Test
    public void splashShowsBlackThenStops() {
        GameSplash splash = Robolectric.buildActivity(GameSplash.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(Color.BLACK, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        assertFalse(splash.stopped);
        // onSplashStop comes within one second of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.stopped);
    }

    @Test
    public void backKeyAsksBeforeTheProcessEnds() throws Exception {
        MainActivity activity = AppDriver.launch("1");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出游戏？", shadowOf(dialog).getMessage().toString());
        // Negative keeps the game running. Positive kills the process, which ShadowProcess records
        // instead.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
