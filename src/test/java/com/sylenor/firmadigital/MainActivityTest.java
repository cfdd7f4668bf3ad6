/*
 * Checks how MainActivity starts. It loads the launch page into the first WebView found in its
 * window. A launch with an extra still keeps the task in front. When setInternalConnectionCallback
 * is set to report a mismatch, create throws and no WebView is attached. findWebView is also used
 * by the other tests in this package.
 */
package com.sylenor.firmadigital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import o.setInternalConnectionCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @After
    public void checksPassAgain() {
        // reportMismatch is switched through a static call, so it is turned off after every test.
        // This keeps the failing setting from reaching the next test, whatever order the tests run
        // in.
        setInternalConnectionCallback.reportMismatch(false);
    }

    /** The first WebView under a view, or null. */
    static WebView findWebView(View view) {
        // The search is depth-first: a view is checked before its children, and children in index
        // order, so the first match in that order is returned.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void startLoadsTheLaunchPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs any tasks posted during setup before the last loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = findWebView(activity.getWindow().getDecorView());
        assertEquals("https://localhost/index.html", shadowOf(webView).getLastLoadedUrl());
    }

    /** A launch extra that the protector's decoder does not name leaves the task in front. */
    @Test
    public void aLaunchWithExtrasStillLoadsThePageInFront() {
        Intent launch = new Intent(Intent.ACTION_MAIN).putExtra("background", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The task is not moved to the back, and the launch page still loads.
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        assertEquals("https://localhost/index.html",
                shadowOf(findWebView(activity.getWindow().getDecorView())).getLastLoadedUrl());
    }

    @Test
    public void aFailedCheckStopsTheStartBeforeThePageLoads() {
        setInternalConnectionCallback.reportMismatch(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // With the mismatch reported, create throws an ArrayIndexOutOfBoundsException.
        assertThrows(ArrayIndexOutOfBoundsException.class, controller::create);
        shadowOf(Looper.getMainLooper()).idle();
        // Even after the looper idles, no WebView is in the window, so the page was never loaded.
        assertNull(findWebView(controller.get().getWindow().getDecorView()));
    }
}
