/*
 * Stand-in for the signing portal and the biometric signature server, which can't be had here: an
 * HTTP server on 127.0.0.1 at a free port. It serves the portal's pages (session, success, cancel,
 * reject, error), a small PDF that it makes, the document provider's GetSigningDocument and
 * SetSignedDocument, the PKI upload, and answers the SOAP calls of the biometric client: begin
 * hands out a token and the document's code, end checks the token and keeps the biometric state
 * it was sent; an end whose state holds no sample points gets a SOAP fault.
 */
package signatureserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class SignatureServer {
    private static final String NAMESPACE = "urn:biometric-signature";
    private static final String PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>%s</title></head>"
            + "<body><h1>%s</h1>%s</body></html>";

    private final HttpServer http;
    private final Map<String, byte[]> openSignatures = new ConcurrentHashMap<>();
    /** The biometric state that each ended signature was sent, by token. */
    public final Map<String, byte[]> biometricStates = new ConcurrentHashMap<>();
    /** What SetSignedDocument and the PKI upload received. */
    public final List<byte[]> signedDocuments = new CopyOnWriteArrayList<>();

    private SignatureServer(HttpServer http) {
        this.http = http;
        http.createContext("/portal/", this::portal);
        http.createContext("/documents/", exchange -> send(exchange, 200, "application/pdf", pdf(pages(exchange))));
        http.createContext("/provider/GetSigningDocument/", exchange -> send(exchange, 200, "application/pdf", pdf(1)));
        http.createContext("/provider/SetSignedDocument/", exchange -> {
            signedDocuments.add(body(exchange));
            send(exchange, 200, "text/plain", new byte[0]);
        });
        http.createContext("/upload", exchange -> {
            signedDocuments.add(body(exchange));
            send(exchange, 200, "text/plain", new byte[0]);
        });
        http.createContext("/soap", this::soap);
    }

    public static SignatureServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        SignatureServer server = new SignatureServer(http);
        http.start();
        return server;
    }

    public String url(String path) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + path;
    }

    public void stop() {
        http.stop(0);
    }

    private void portal(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/portal/".length());
        String body;
        switch (name) {
            case "session":
                body = "<p>Documento para firmar.</p>";
                break;
            case "success":
            case "cancel":
            case "reject":
            case "error":
                body = "<p>" + exchange.getRequestURI() + "</p>";
                break;
            default:
                send(exchange, 404, "text/plain", new byte[0]);
                return;
        }
        send(exchange, 200, "text/html; charset=utf-8",
                String.format(PAGE, name, name, body).getBytes(StandardCharsets.UTF_8));
    }

    private void soap(HttpExchange exchange) throws IOException {
        String answer;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document request = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body(exchange)));
            if (field(request, "BeginSignature") != null) {
                String token = UUID.randomUUID().toString();
                String document = text(request, "document");
                byte[] code = MessageDigest.getInstance("SHA-256").digest(
                        document != null ? Base64.getDecoder().decode(document) : pdf(1));
                openSignatures.put(token, code);
                answer = "<BeginSignatureResponse xmlns=\"" + NAMESPACE + "\"><token>" + token + "</token><documentCode>"
                        + Base64.getEncoder().encodeToString(code) + "</documentCode></BeginSignatureResponse>";
            } else if (field(request, "EndSignature") != null) {
                String token = text(request, "token");
                byte[] state = Base64.getDecoder().decode(text(request, "biometricState"));
                String[] lines = new String(state, StandardCharsets.UTF_8).split("\n");
                if (token == null || !openSignatures.containsKey(token) || !token.equals(lines[0])) {
                    answer = fault("soap:Client", "Unknown signature token");
                } else if (samplePoints(lines) == 0) {
                    answer = fault("soap:Client", "411: the biometric state holds no sample points");
                } else {
                    openSignatures.remove(token);
                    biometricStates.put(token, state);
                    byte[] signed = (new String(pdf(1), StandardCharsets.ISO_8859_1) + "%biometric-signature " + token
                            + "\n").getBytes(StandardCharsets.ISO_8859_1);
                    answer = "<EndSignatureResponse xmlns=\"" + NAMESPACE + "\"><signedDocument>"
                            + Base64.getEncoder().encodeToString(signed) + "</signedDocument></EndSignatureResponse>";
                }
            } else {
                answer = fault("soap:Client", "Unknown operation");
            }
        } catch (Exception e) {
            answer = fault("soap:Server", e.toString());
        }
        send(exchange, answer.contains("Fault>") ? 500 : 200, "text/xml; charset=utf-8",
                ("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + answer
                        + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8));
    }

    private static int samplePoints(String[] lines) {
        int points = 0;
        for (int i = 2; i < lines.length; i++) {
            for (String point : lines[i].split(";")) {
                points += point.trim().split("\\s+").length == 3 ? 1 : 0;
            }
        }
        return points;
    }

    private static String fault(String code, String message) {
        return "<soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + message + "</faultstring></soap:Fault>";
    }

    private static Node field(Document request, String name) {
        return request.getElementsByTagNameNS(NAMESPACE, name).item(0);
    }

    private static String text(Document request, String name) {
        Node node = field(request, name);
        return node == null ? null : node.getTextContent();
    }

    private static int pages(HttpExchange exchange) {
        String query = exchange.getRequestURI().getQuery();
        return query != null && query.startsWith("pages=") ? Integer.parseInt(query.substring(6)) : 1;
    }

    /** A PDF of blank A4 pages. */
    static byte[] pdf(int pages) {
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(3 + i).append(" 0 R ");
        }
        List<Integer> offsets = new ArrayList<>();
        offsets.add(pdf.length());
        pdf.append("1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n");
        offsets.add(pdf.length());
        pdf.append("2 0 obj << /Type /Pages /Kids [").append(kids).append("] /Count ").append(pages).append(" >> endobj\n");
        for (int i = 0; i < pages; i++) {
            offsets.add(pdf.length());
            pdf.append(3 + i).append(" 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >> endobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(offsets.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer << /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref)
                .append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] body(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(bytes);
        }
        return bytes.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
