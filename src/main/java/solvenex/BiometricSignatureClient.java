/*
 * Talks SOAP over HTTP POST to a biometric signature server. The server URL and Basic credentials
 * are copied from BiometricServer's static fields when the client is constructed, so configure
 * must run first, and later configure calls do not affect an existing client. beginSignature can
 * download the document from a DocumentProvider, sends it Base64-encoded, and wraps the returned
 * token and document code in a SignatureContext. endSignature sends the biometric state and hands
 * any returned signed document to the provider. Both go through call, which builds the envelope,
 * posts it, and turns faults and non-XML answers into exceptions.
 */
package solvenex;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import com.zenmevio.solvenex.SolveNexUtils;

import org.ksoap2.SoapFault;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * SOAP client of the biometric signature server that BiometricServer.configure chose before this
 * client was made: begin hands out a signature's token and document code, end sends the captured
 * biometric state.
 */
public class BiometricSignatureClient {
    static final String NAMESPACE = "urn:biometric-signature";
    private static final String ENVELOPE = "http://schemas.xmlsoap.org/soap/envelope/";

    /**
     * The three fields are copied once at construction. If configure was never called they are
     * null, and new URL(null) in call then throws.
     */
    private final String serverUrl = BiometricServer.serverUrl;
    private final String user = BiometricServer.user;
    private final String password = BiometricServer.password;

    /** Begins a signature; the document comes from the provider when there is one. */
    public SignatureContext beginSignature(String signer, String reason, String signatureInfo,
            String providerParameter, int timeoutMs, DocumentProvider documentProvider) throws Exception {
        // The document is fetched before the SOAP call with the same timeout, so a begin can take
        // several timeouts. With no provider, no document element is sent at all.
        byte[] document = documentProvider != null ? documentProvider.fetch(timeoutMs) : null;
        Element response = call("BeginSignature", timeoutMs, "signer", signer, "reason", reason,
                "signatureInfo", signatureInfo, "providerParameter", providerParameter,
                "document", document != null ? Base64.encodeToString(document, Base64.NO_WRAP) : null);
        String token = text(response, "token");
        String code = text(response, "documentCode");
        // A response without a token gives null instead of a context, so callers must check. A
        // missing documentCode still gives a context whose code is null.
        return token == null ? null : new SignatureContext(token, code != null ? Base64.decode(code, Base64.DEFAULT) : null);
    }

    /** Ends a signature with its biometric state; the provider, when there is one, gets the signed document. */
    public void endSignature(String token, byte[] biometricState, String signatureInfo,
            String providerParameter, int timeoutMs, DocumentProvider documentProvider) throws Exception {
        // Unlike the optional fields, biometricState is always encoded and sent.
        Element response = call("EndSignature", timeoutMs, "token", token,
                "biometricState", Base64.encodeToString(biometricState, Base64.NO_WRAP),
                "signatureInfo", signatureInfo, "providerParameter", providerParameter);
        String signed = text(response, "signedDocument");
        // A response without signedDocument leaves the provider untouched, with no error.
        if (documentProvider != null && signed != null) {
            documentProvider.store(Base64.decode(signed, Base64.DEFAULT), timeoutMs);
        }
    }

    /** Posts one operation with its (name, value) fields and returns the response element. */
    private Element call(String operation, int timeoutMs, String... fields) throws Exception {
        Document request = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element envelope = request.createElementNS(ENVELOPE, "soap:Envelope");
        request.appendChild(envelope);
        Element body = request.createElementNS(ENVELOPE, "soap:Body");
        envelope.appendChild(body);
        Element call = request.createElementNS(NAMESPACE, operation);
        body.appendChild(call);
        // fields alternates names and values. For example, ("token", "t1", "reason", null) yields
        // only <token>t1</token>, because a null value drops its whole pair.
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i + 1] != null) {
                Element field = request.createElementNS(NAMESPACE, fields[i]);
                field.setTextContent(fields[i + 1]);
                call.appendChild(field);
            }
        }
        // Serialized without an XML declaration and sent as UTF-8, matching the charset given in
        // Content-Type.
        byte[] xml = SolveNexUtils.xmlToString(request).getBytes(StandardCharsets.UTF_8);

        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl).openConnection();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        // The SOAPAction is the namespace plus the operation, for example
        // urn:biometric-signature/BeginSignature.
        connection.setRequestProperty("SOAPAction", NAMESPACE + "/" + operation);
        // Basic authentication is sent only for a non-empty user.
        if (user != null && user.length() > 0) {
            connection.setRequestProperty("Authorization", "Basic " + Base64.encodeToString(
                    (user + ":" + password).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(xml);
        }
        // The body is read even on an error status, because SOAP 1.1 faults come with HTTP 500 and
        // still need parsing.
        byte[] answer = DocumentProvider.read(connection);
        Document response;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Namespace awareness is required for the getElementsByTagNameNS lookups below;
            // without it they match nothing.
            factory.setNamespaceAware(true);
            response = factory.newDocumentBuilder().parse(new ByteArrayInputStream(answer));
        } catch (Exception e) {
            // Only a body that is not XML ends here, and the HTTP status is reported in place of
            // the parse error.
            throw new IOException("HTTP " + connection.getResponseCode() + " from " + serverUrl);
        }
        // A Fault anywhere in the response takes precedence over a result and becomes a SoapFault
        // carrying its faultcode and faultstring.
        Node fault = response.getElementsByTagNameNS(ENVELOPE, "Fault").item(0);
        if (fault != null) {
            throw new SoapFault(text((Element) fault, "faultcode"), text((Element) fault, "faultstring"));
        }
        // The result must be an element named operation plus "Response" in NAMESPACE, for example
        // BeginSignatureResponse.
        Node result = response.getElementsByTagNameNS(NAMESPACE, operation + "Response").item(0);
        if (result == null) {
            throw new IOException("no " + operation + "Response from " + serverUrl);
        }
        return (Element) result;
    }

    /** The text of the first child element with that local name, or null. */
    private static String text(Element parent, String name) {
        // Only direct children are searched. The getNodeName check also matches elements that have
        // no local name, such as those built without namespaces.
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (name.equals(child.getLocalName()) || name.equals(child.getNodeName())) {
                return child.getTextContent();
            }
        }
        return null;
    }
}
