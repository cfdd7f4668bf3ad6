/*
 * Signs and verifies XML documents with SHA256withRSA, optionally through a named JCA provider,
 * and posts signed results to a URL. sign decodes the Base64 document, hashes its serialized text
 * with SHA-256, signs that digest, and appends a ds:Signature holding the digest, signature value,
 * certificate and provider parameter. verifySignature reverses this: it removes the first
 * ds:Signature, hashes what remains, and checks the digest, the signature and the certificate
 * subject. Both hash through the same parse and xmlToString path, so any change in how a document
 * serializes changes its digest.
 */
package solvenex;

import android.util.Base64;

import com.zenmevio.solvenex.SolveNexUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Enveloped XML signatures made with the card's key: the SHA-256 digest of the document is signed
 * and a ds:Signature element with the digest, the signature, the certificate and the provider
 * parameter is appended to the document's root.
 */
public final class SignatureUtils {
    private static final String DSIG = "http://www.w3.org/2000/09/xmldsig#";
    private static final String ALGORITHM = "SHA256withRSA";

    private SignatureUtils() {}

    /** Signs the Base64-encoded XML document; an empty provider name means the default provider. */
    public static String sign(PrivateKey key, X509Certificate certificate, String document, String providerParameter,
            String provider) throws Exception {
        // The input is Base64 of UTF-8 XML text; it is decoded to a String before parsing.
        Document xml = parse(new String(Base64.decode(document, Base64.DEFAULT), StandardCharsets.UTF_8));
        // The digest covers the document before the signature element is added, which is the same
        // tree verifySignature restores by removing that element.
        byte[] digest = digest(xml);
        Signature signer = signature(provider);
        signer.initSign(key);
        // The 32-byte digest is what gets signed, not the document text; SHA256withRSA hashes it
        // again internally.
        signer.update(digest);
        Element signature = xml.createElementNS(DSIG, "ds:Signature");
        add(signature, "ds:DigestValue", digest);
        add(signature, "ds:SignatureValue", signer.sign());
        // getEncoded gives the DER form of the certificate, stored as Base64 text.
        add(signature, "ds:X509Certificate", certificate.getEncoded());
        Element object = xml.createElementNS(DSIG, "ds:Object");
        // The provider parameter is stored as plain text, not Base64 like the three values above.
        object.setTextContent(providerParameter);
        signature.appendChild(object);
        // Appended as the root's last child, after all the signed content.
        xml.getDocumentElement().appendChild(signature);
        return SolveNexUtils.xmlToString(xml);
    }

    /**
     * True when the signed document's digest and signature hold and its certificate belongs to the
     * holder whose serial number is pkiId.
     */
    public static boolean verifySignature(String signed, String provider, String pkiId) throws Exception {
        Document xml = parse(signed);
        // Only the first ds:Signature is examined, and a document without one returns false.
        Element signature = (Element) xml.getElementsByTagNameNS(DSIG, "Signature").item(0);
        if (signature == null) {
            return false;
        }
        // Removing the signature restores the tree that sign hashed, so the recomputed digest can
        // match.
        signature.getParentNode().removeChild(signature);
        byte[] digest = digest(xml);
        // The digests must be byte-equal. A mismatch returns false before the certificate is
        // parsed.
        if (!Arrays.equals(digest, value(signature, "DigestValue"))) {
            return false;
        }
        X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(value(signature, "X509Certificate")));
        Signature verifier = signature(provider);
        verifier.initVerify(certificate.getPublicKey());
        verifier.update(digest);
        // The signature must verify with the embedded certificate's key, and the subject DN must
        // contain SERIALNUMBER= plus pkiId, compared case-insensitively. For example, pkiId
        // 12345678z matches a subject containing SERIALNUMBER=12345678Z.
        return verifier.verify(value(signature, "SignatureValue"))
                && certificate.getSubjectDN().toString().toUpperCase(Locale.US)
                        .contains("SERIALNUMBER=" + pkiId.toUpperCase(Locale.US));
    }

    /** Posts the signed data to url, which must start with one of the trusted URLs when there are any. */
    public static void sendSignedData(String signedData, String url, String[] trustedURLs) throws Exception {
        // A null list skips the check. An empty array leaves trusted false and rejects every URL.
        if (trustedURLs != null) {
            boolean trusted = false;
            for (String trustedURL : trustedURLs) {
                // Compared as a plain string prefix; matching one entry is enough.
                trusted |= url.startsWith(trustedURL);
            }
            if (!trusted) {
                throw new IOException("Not a trusted URL: " + url);
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/xml; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(signedData.getBytes(StandardCharsets.UTF_8));
        }
        // A status of 300 or above that reaches this check is an error, and the response body is
        // not read.
        if (connection.getResponseCode() >= 300) {
            throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
        }
    }

    private static Document parse(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for the DSIG lookups in verifySignature.
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    private static byte[] digest(Document xml) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(SolveNexUtils.xmlToString(xml).getBytes(StandardCharsets.UTF_8));
    }

    private static Signature signature(String provider) throws Exception {
        // A null or empty name uses the default provider list; any other name must be an installed
        // provider, or getInstance throws.
        return provider == null || provider.isEmpty() ? Signature.getInstance(ALGORITHM)
                : Signature.getInstance(ALGORITHM, provider);
    }

    private static void add(Element parent, String name, byte[] value) {
        Element element = parent.getOwnerDocument().createElementNS(DSIG, name);
        element.setTextContent(Base64.encodeToString(value, Base64.NO_WRAP));
        parent.appendChild(element);
    }

    private static byte[] value(Element signature, String name) {
        Node node = signature.getElementsByTagNameNS(DSIG, name).item(0);
        // Decodes the first matching element; the element is expected to be present.
        return Base64.decode(node.getTextContent(), Base64.DEFAULT);
    }
}
