/*
 * Wraps one HTTP endpoint that BiometricSignatureClient uses on both sides of a signature. fetch
 * sends a GET for the document before beginSignature, and store POSTs the signed PDF after
 * endSignature. Both open their connection through open, which adds Basic authentication for an
 * optional domain-qualified account. Both then read the body through read and reject status 400
 * and above through check. read is also used by the SOAP client, so error bodies are kept instead
 * of thrown away.
 */
package solvenex;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A document provider: the URL that hands out the document to sign or takes the signed one, with
 * its domain account.
 */
public class DocumentProvider {
    private final String url;
    private final String domain;
    private final String user;
    private final String password;

    public DocumentProvider(String url, String domain, String user, String password) {
        this.url = url;
        this.domain = domain;
        this.user = user;
        this.password = password;
    }

    /** The document this provider hands out. */
    byte[] fetch(int timeoutMs) throws IOException {
        HttpURLConnection connection = open(timeoutMs);
        // The body is read before the status check, so on an error the error body is drained and
        // discarded before the IOException.
        byte[] document = read(connection);
        check(connection);
        return document;
    }

    /** Hands the signed document to this provider. */
    void store(byte[] document, int timeoutMs) throws IOException {
        HttpURLConnection connection = open(timeoutMs);
        // setDoOutput switches HttpURLConnection from its default GET to POST.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/pdf");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(document);
        }
        read(connection);
        check(connection);
    }

    private static void check(HttpURLConnection connection) throws IOException {
        // Any status of 400 or above fails the call; lower statuses are accepted.
        if (connection.getResponseCode() >= 400) {
            throw new IOException("HTTP " + connection.getResponseCode() + " from " + connection.getURL());
        }
    }

    private HttpURLConnection open(int timeoutMs) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        if (user != null && user.length() > 0) {
            String account = (domain != null && domain.length() > 0 ? domain + "\\" : "") + user;
            connection.setRequestProperty("Authorization", "Basic " + Base64.encodeToString(
                    (account + ":" + password).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        }
        return connection;
    }

    /** The response body, also of an error status. */
    static byte[] read(HttpURLConnection connection) throws IOException {
        // getErrorStream can be null when there is no body; that case yields an empty array
        // instead of an exception.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream stream = in) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at end of stream.
                for (int n; (n = stream.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
            }
        }
        return bytes.toByteArray();
    }
}
