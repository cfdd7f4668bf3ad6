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
        twuov.a(server.url("/soap"), "portal", "secret");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void endAnswersFaultsForAStateWithoutSamplePointsAndForAnUnknownToken() throws Exception {
        xwjue client = new xwjue();
        String token = client.a("", "", "lgtbiosig:1:doc", "", 5000, null).a((String) null);
        SoapFault empty = assertThrows(SoapFault.class, () -> client.a(token,
                (token + "\n\n").getBytes(StandardCharsets.UTF_8), "lgtbiosig:1:doc", "", 5000, null));
        assertTrue(empty.toString().contains("411"));
        assertThrows(SoapFault.class, () -> client.a("other", ("other\n\n1 2 3;\n").getBytes(StandardCharsets.UTF_8),
                "lgtbiosig:1:doc", "", 5000, null));
    }
}
