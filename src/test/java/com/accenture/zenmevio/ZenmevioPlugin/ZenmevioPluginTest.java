/*
 * Drives the plugin's sign action across two activities. The page execs the action from
 * MainActivity, the intent that MainActivity starts is used to build the signing activity, and the
 * signing activity's result is handed back to MainActivity so the plugin's answer can be polled
 * from the page. answer() may only be called once the session has been made to finish.
 */
package com.accenture.zenmevio.ZenmevioPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.sylenor.firmadigital.MainActivity;
import com.sylenor.firmadigital.Page;
import com.zenmevio.solvenex.R;
import com.zenmevio.solvenex.model.WebAppInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ZenmevioPluginTest {
    /**
     * The portal URL is the first argument of sign, and the session's WebView is expected to load
     * it.
     */
    private static final String PORTAL = "http://127.0.0.1:8080/session";
    private MainActivity main;
    private Page page;
    private String callbackId;
    private Intent started;
    private ZenmevioActivity session;

    @Before
    public void openSession() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        page = new Page(main);
        // The second of the four strings is the back dialog's message, as
        // goingBackFromTheDialogAnswersError checks.
        callbackId = page.exec("ZenmevioPlugin", "sign",
                "[\"" + PORTAL + "\",[\"Salir\",\"Salir de la firma?\",\"Si\",\"No\"]]");
        // Idling the main looper runs the plugin's work that was posted to it, so the activity it
        // starts can be read next.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1, forResult.requestCode);
        started = forResult.intent;
        // The signing activity is built from the very intent the plugin started, so it receives
        // the plugin's extras.
        session = Robolectric.buildActivity(ZenmevioActivity.class, started).setup().get();
    }

    /** What the session's result makes the plugin answer the page. */
    private String answer() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(session.isFinishing());
        // Passing the finished activity's result code and intent back to MainActivity lets the
        // plugin answer its callback.
        shadowOf(main).receiveResult(started, shadowOf(session).getResultCode(), shadowOf(session).getResultIntent());
        return page.poll();
    }

    @Test
    public void theSessionShowsThePortalAndACompletedSignatureAnswersSuccess() throws Exception {
        WebView webMain = session.findViewById(R.id.webMain);
        assertEquals(PORTAL, shadowOf(webMain).getLastLoadedUrl());

        ((WebAppInterface) shadowOf(webMain).getJavascriptInterface("NativeBridge"))
                .fireCompleteSignatureEvent("<signature/>");
        // Cordova encodes a success with status OK and no kept callback as "S01", followed by the
        // callback id and the payload. "sOK" is the string OK.
        assertTrue(answer().endsWith("S01 " + callbackId + " sOK"));
    }

    @Test
    public void goingBackFromTheDialogAnswersError() throws Exception {
        session.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Salir de la firma?", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // "F09" is Cordova's failure with status ERROR and no kept callback, followed by the
        // string payload "error".
        assertTrue(answer().endsWith("F09 " + callbackId + " serror"));
    }
}
