/*
 * Holds a single lookup; a null return means none of the finder's CA certificates issued cert.
 */
package app.security.cert;

import java.security.cert.X509Certificate;

/**
 * Finds the trusted CA certificate that issued a certificate, or null.
 */
public interface TrustAnchorFinder {
    X509Certificate findIssuer(X509Certificate cert);
}
