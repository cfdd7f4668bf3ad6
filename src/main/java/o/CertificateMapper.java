/*
 * Maps one X509 certificate to another through a single method.
 */
package o;

import java.security.cert.X509Certificate;

public interface CertificateMapper {
    X509Certificate map(X509Certificate certificate);
}
