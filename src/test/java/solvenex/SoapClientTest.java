/*
 * Runs the biometric signature client against a local SignatureServer, which is started before
 * each test and stopped after it, with BiometricServer pointed at that server's /soap URL. The
 * test checks that ending a signature fails with a SOAP fault in two cases: when the sent state
 * has no stroke lines, and when its token was never begun.
 */
package solvenex;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.SoapFault;
import org.robolectric.RobolectricTestRunner;

import signatureserver.SignatureServer;

@RunWith(RobolectricTestRunner.class)
public class SoapClientTest {
    private SignatureServer server;

    @Before
    public void start() throws Exception {
        server = SignatureServer.start();
        BiometricServer.configure(server.url("/soap"), "portal", "secret");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void endAnswersFaultsForAStateWithoutSamplePointsAndForAnUnknownToken() throws Exception {
        BiometricSignatureClient client = new BiometricSignatureClient();
        String token = client.beginSignature("", "", "lgtbiosig:1:doc", "", 5000, null).getToken(null);
        // This state holds only the token line and an empty document-code line, so it has no
        // sample points, and the fault's text is expected to carry 411.
        SoapFault empty = assertThrows(SoapFault.class, () -> client.endSignature(token,
                (token + "\n\n").getBytes(StandardCharsets.UTF_8), "lgtbiosig:1:doc", "", 5000, null));
        assertTrue(empty.toString().contains("411"));
        assertThrows(SoapFault.class, () -> client.endSignature("other", ("other\n\n1 2 3;\n").getBytes(StandardCharsets.UTF_8),
                "lgtbiosig:1:doc", "", 5000, null));
    }
}
