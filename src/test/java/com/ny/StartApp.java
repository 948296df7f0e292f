package com.ny;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric, its host here: GameApplication and MainActivity from the manifest, the
 * permissions granted, the stand-in server at demain_url. Not part of the test suite: see the README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // null keeps the manifest's mode.
        MainActivity activity = AppDriver.start(null).get();
        // Stops on either the page load or a toast. Both are printed, so a failed init shows its
        // message.
        AppDriver.idleUntil(() -> shadowOf(AppDriver.webView(activity)).getLastLoadedUrl() != null
                || ShadowToast.getTextOfLatestToast() != null);
        System.out.println("web view loaded: " + shadowOf(AppDriver.webView(activity)).getLastLoadedUrl());
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }
}
