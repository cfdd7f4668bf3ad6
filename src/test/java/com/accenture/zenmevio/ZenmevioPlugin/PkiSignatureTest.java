/*
 * Robolectric tests of the PKI signature flow, in which the signer's card is read over NFC. Each
 * test enables NFC hardware and the NFC system feature before opening a Session. It then starts a
 * pki: signature, saves, and feeds a mock ISO-DEP tag to the view's adapter. The outcomes checked
 * are the card-error toast when a CAN is typed, error 011 when none is typed, and error 010 on a
 * device without NFC.
 */
package com.accenture.zenmevio.ZenmevioPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.zenmevio.solvenex.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PkiSignatureTest {
    /**
     * The tech id passed to Tag.createMockTag, so that the mock tag offers IsoDep.
     */
    private static final int ISO_DEP = 3;
    private Session session;

    @Before
    public void open() throws Exception {
        // Set before the Session is created, so the activity starts on a device that reports NFC
        // hardware and the NFC feature.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_NFC, true);
        session = new Session();
    }

    @After
    public void close() {
        session.close();
    }

    /**
     * The provider name is empty in this source (DNI_PROVIDER = ""), so the card's key store can't
     * load: the read fails and the session shows the card error.
     */
    @Test
    public void aCardReadWithTheCanTypedEndsAtTheEmptyProviderName() {
        // The toast text checked at the end comes from this setting.
        session.bridge().setPkiCardErrorMessage("No se pudo leer el DNIe");
        String[] args = session.args("pki:12345678Z:PGRvYy8+");
        session.sign(args);
        // A pki: signature shows the CAN input together with its text box.
        assertTrue(session.shown(R.id.nacPkiInput) && session.shown(R.id.pkiNacTextBox));
        assertThrows(StringIndexOutOfBoundsException.class, () -> session.find(R.id.imgSign).performClick());

        ((EditText) session.find(R.id.nacPkiInput)).setText("123456");
        session.find(R.id.saveButton).performClick();
        // Waits until the view marks the signature as in progress, then runs two seconds of
        // delayed main-thread work before checking reader mode.
        Session.await(session.view::isSignatureOnProgress);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(session.view.isReaderModeON());

        NfcAdapter adapter = session.view.getNfcAdapter();
        // A mock tag with a 4-byte id, IsoDep as its only tech, and empty extras.
        shadowOf(adapter).dispatchTagDiscovered(
                Tag.createMockTag(new byte[]{1, 2, 3, 4}, new int[]{ISO_DEP}, new Bundle[]{new Bundle()}, 0L));
        Session.await(() -> !session.view.isSignatureOnProgress());
        assertEquals("No se pudo leer el DNIe", ShadowToast.getTextOfLatestToast());
        // The success page in args[5] must not have been loaded.
        assertFalse(session.lastUrl().startsWith(args[5]));
    }

    @Test
    public void aCardReadWithNoCanTypedEndsAtTheErrorPageNotTheSuccessPage() {
        String[] args = session.args("pki:12345678Z:PGRvYy8+");
        session.sign(args);
        // Saves with the CAN field left empty.
        session.find(R.id.saveButton).performClick();
        Session.await(session.view::isSignatureOnProgress);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        shadowOf(session.view.getNfcAdapter()).dispatchTagDiscovered(
                Tag.createMockTag(new byte[]{1, 2, 3, 4}, new int[]{ISO_DEP}, new Bundle[]{new Bundle()}, 0L));
        Session.await(() -> !session.view.isSignatureOnProgress());
        // Expects error 011, NfcSignatureError, on the error page args[6].
        assertEquals(args[6] + "?errorCode=011&errorCause=NfcSignatureError", session.lastUrl());
    }

    @Test
    public void onADeviceWithoutNfcTheSessionEndsAtTheNfcErrorPage() {
        // Overrides the hardware flag from open for this test only, before signing starts; the
        // package feature stays set.
        ShadowNfcAdapter.setNfcHardwareExists(false);
        String[] args = session.args("pki:12345678Z:PGRvYy8+");
        session.sign(args);
        ((EditText) session.find(R.id.nacPkiInput)).setText("123456");
        session.find(R.id.saveButton).performClick();
        Session.await(() -> session.lastUrl().startsWith(args[6]));
        // Runs two more seconds of delayed main-thread work, so that a later navigation would show
        // up in the assertion below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Expects error 010, ErrorPreparingNfc, on the error page args[6].
        assertEquals(args[6] + "?errorCode=010&errorCause=ErrorPreparingNfc", session.lastUrl());
    }
}
