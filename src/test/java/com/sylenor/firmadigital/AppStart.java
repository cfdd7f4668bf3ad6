/*
 * Prints each step of a signing run instead of asserting. printPage stores the current URL in
 * shown and fetches that page to print its title. After save is pressed, the run waits until
 * lastUrl differs from shown, which marks the next page. buttons lists the labels of the visible
 * buttons only. The session's result is passed back to MainActivity as in ZenmevioPluginTest, so
 * the plugin's answer can be printed.
 */
package com.sylenor.firmadigital;

import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.accenture.zenmevio.ZenmevioPlugin.Session;
import com.zenmevio.solvenex.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.PluginEntry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The README's start: launches the app under Robolectric, opens a signing session through
 * ZenmevioPlugin against the signature-server stand-in on 127.0.0.1, signs its document with a
 * handwritten signature, and prints what the app shows on the way. Where the portal's page would
 * call NativeBridge, this run makes that call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "large")
public class AppStart {
    /**
     * The URL that printPage saw last. The wait after save compares against it to detect the next
     * page.
     */
    private String shown;

    @Test
    public void start() throws Exception {
        Session session = new Session();
        try {
            System.out.println("MainActivity started; web view loaded "
                    + shadowOf(MainActivityTest.findWebView(session.main.getWindow().getDecorView())).getLastLoadedUrl());
            // Cordova's ConfigXmlParser reads the app's config.xml, and each plugin entry it
            // registers is printed with its class.
            ConfigXmlParser config = new ConfigXmlParser();
            config.parse(session.main);
            for (PluginEntry entry : config.getPluginEntries()) {
                System.out.println("plugin registered: " + entry.service + " -> " + entry.pluginClass
                        + (entry.onload ? " (loaded at start)" : ""));
            }
            System.out.println("ZenmevioPlugin opened " + session.activity.getClass().getSimpleName());
            printPage(session);

            // The labels are set before sign, so the button list printed below shows them.
            session.bridge().setSignButtonText("Firmar");
            session.bridge().setExitButtonText("Salir");
            session.bridge().setRejectButtonText("Rechazar");
            session.bridge().setPrintButtonText("Imprimir");
            String[] args = session.args("lgtbiosig:12345678Z:doc");
            session.sign(args);
            System.out.println("NativeBridge.sign: document " + args[2] + " shown in a "
                    + ((ViewGroup) session.find(R.id.documentContainer)).getChildAt(0).getClass().getSimpleName() + " with "
                    + buttons(session, R.id.imgCancel, R.id.imgPrint, R.id.imgReject, R.id.imgSign));

            // If pressing sign throws while the panel is being laid out, the exception is caught
            // and printed with the panel's visibility. The run then goes on to the pad either way.
            try {
                session.find(R.id.imgSign).performClick();
            } catch (RuntimeException e) {
                System.out.println("sign pressed: the signature panel is "
                        + (session.shown(R.id.signatureLayout) ? "shown" : "hidden")
                        + "; its layout stopped at " + e);
            }
            View pad = session.find(R.id.signatureView);
            long now = SystemClock.uptimeMillis();
            // MotionEvent.obtain takes down time, event time, action, x, y and meta state. This
            // builds one stroke: down at (10,10), move to (60,40) 10 ms later, and up at (90,20)
            // at 20 ms.
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 90, 20, 0));
            System.out.println("signature drawn on the pad; save pressed");
            session.find(R.id.saveButton).performClick();
            // Save loads a new page in the view, and printPage is called only after lastUrl has
            // moved away from shown.
            Session.await(() -> !session.lastUrl().equals(shown));
            printPage(session);
            System.out.println("biometric states kept by the server: " + session.server.biometricStates.size());

            // The complete-signature event ends the session. Its result code and intent are then
            // handed to MainActivity so the plugin can answer the start page.
            session.bridge().fireCompleteSignatureEvent("<signature/>");
            shadowOf(session.main).receiveResult(session.started, shadowOf(session.activity).getResultCode(),
                    shadowOf(session.activity).getResultIntent());
            System.out.println("session ended with result " + shadowOf(session.activity).getResultCode()
                    + "; the plugin answered the start page: " + session.page.poll());
        } finally {
            // The session is closed even when a step above throws.
            session.close();
        }
    }

    private void printPage(Session session) throws Exception {
        shown = session.lastUrl();
        String title;
        try (InputStream in = new URL(shown).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // 7 is the length of "<title>". For "<html><title>Hi</title>", the start index is 6 +
            // 7 = 13 and the end is 15, which gives "Hi". A page without a title makes substring
            // throw.
            title = html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        }
        System.out.println("the view loaded " + shown + " (page \"" + title + "\")");
    }

    private static String buttons(Session session, int... ids) {
        StringBuilder text = new StringBuilder("buttons");
        for (int id : ids) {
            Button button = session.find(id);
            // Hidden or gone buttons are left out, so the text shows only what the bar displays.
            if (button.getVisibility() == View.VISIBLE) {
                text.append(" [").append(button.getText()).append(']');
            }
        }
        return text.toString();
    }
}
