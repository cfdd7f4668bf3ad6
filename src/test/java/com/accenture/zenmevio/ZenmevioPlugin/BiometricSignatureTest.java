/*
 * Robolectric tests of the hand-drawn biometric signature flow. Each test runs against a fresh
 * Session, which starts the test signature server and opens ZenmevioActivity through the plugin.
 * signByHand drives the successful path: start signing, open the signature panel, draw a
 * three-point stroke, save, and wait for the success page in args[5]. The other tests check the
 * provider upload under the Biohand settings, the error page for an empty pad, and the clear and
 * close buttons.
 */
package com.accenture.zenmevio.ZenmevioPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zenmevio.solvenex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BiometricSignatureTest {
    private Session session;

    /**
     * A new Session for every test, so no server or activity state carries over.
     */
    @Before
    public void open() throws Exception {
        session = new Session();
    }

    @After
    public void close() {
        // Stops that test's server.
        session.close();
    }

    /** Signs with args: shows the documents, presses sign, draws on the pad and saves. */
    private void signByHand(String[] args) {
        session.sign(args);
        // The panel shows; its layout then stops at drawSignaturePanel's Color.parseColor("").
        assertThrows(StringIndexOutOfBoundsException.class, () -> session.find(R.id.imgSign).performClick());
        // Even though the click threw, the panel is visible, which lets the drawing below go
        // ahead.
        assertTrue(session.shown(R.id.signatureLayout));
        draw(session.find(R.id.signatureView));
        session.find(R.id.saveButton).performClick();
        // Success means the view has loaded exactly args[5], the portal's success page.
        Session.await(() -> args[5].equals(session.lastUrl()));
    }

    private void draw(View pad) {
        long now = SystemClock.uptimeMillis();
        // Down, move and up events with rising times trace one stroke through (10,10), (40,30) and
        // (80,20), which gives the pad a non-empty signature.
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 40, 30, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 80, 20, 0));
    }

    @Test
    public void aDrawnSignatureIsSavedAndTheSessionGoesToSuccess() {
        signByHand(session.args("lgtbiosig:12345678Z:doc"));
        // The server recorded exactly one biometric state for the one save.
        assertEquals(1, session.server.biometricStates.size());
    }

    @Test
    public void withTheBiohandSettingsTheDocumentProviderGetsTheSignedDocument() {
        // The Biohand server, provider URL and session id are set on the bridge before signing
        // starts.
        session.bridge().setBiohandServerUrl(session.server.url("/soap"));
        session.bridge().setBiohandDocProviderUrl(session.server.url("/provider"));
        session.bridge().setBiohandJsessionid("A1B2");
        String[] args = session.args("lgtbiosig:12345678Z:doc");
        // args[1] points to an unused path, so success here depends on the Biohand server URL set
        // above.
        args[1] = session.server.url("/unused");
        signByHand(args);
        // The provider endpoint received exactly one signed document.
        assertEquals(1, session.server.signedDocuments.size());
    }

    @Test
    public void savingAnEmptyPadGoesToTheErrorPageWithItsCode() {
        String[] args = session.args("lgtbiosig:12345678Z:doc");
        session.sign(args);
        // Saves without drawing anything on the pad.
        session.find(R.id.saveButton).performClick();
        Session.await(() -> session.lastUrl().startsWith(args[6]));
        // The error page gets errorCode 009 and errorCause GetSignatureStateError as query
        // parameters.
        assertEquals(args[6] + "?errorCode=009&errorCause=GetSignatureStateError", session.lastUrl());
    }

    @Test
    public void clearEmptiesThePadAndCloseHidesThePanel() {
        session.sign(session.args("lgtbiosig:12345678Z:doc"));
        assertThrows(StringIndexOutOfBoundsException.class, () -> session.find(R.id.imgSign).performClick());
        // While the panel is open, the reject button is disabled.
        assertFalse(session.find(R.id.imgReject).isEnabled());
        draw(session.find(R.id.signatureView));
        // Clearing after drawing leaves the pad empty, so the save ends with the same 009 error as
        // an untouched pad.
        session.find(R.id.clearButton).performClick();
        session.find(R.id.saveButton).performClick();
        Session.await(() -> session.lastUrl().contains("errorCode=009"));

        // Closing hides the panel and re-enables both reject and sign.
        session.find(R.id.closeButton).performClick();
        assertFalse(session.shown(R.id.signatureLayout));
        assertTrue(session.find(R.id.imgReject).isEnabled());
        assertTrue(session.find(R.id.imgSign).isEnabled());
    }
}
