/*
 * Indexes CA certificates by subject name so findIssuer can tell which of them signed a given
 * certificate. The constructor groups the certs into insertion-ordered sets per subject;
 * findIssuer narrows by the cert's issuer name, then confirms by signature. Equality and hash code
 * come from that map alone, so two indexes built from the same certs compare equal whatever order
 * the certs were passed in.
 */
package app.security.cert;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class TrustRootIndex implements TrustAnchorFinder {
    public final LinkedHashMap certsByIssuer;

    public TrustRootIndex(X509Certificate... caCerts) {
        this.certsByIssuer = new LinkedHashMap();
        int index = 0;
        int count = caCerts.length;

        while(index < count) {
            X509Certificate caCert = caCerts[index];
            ++index;
            // Index the CA cert by its subject, the name that certs it signed carry as issuer
            X500Principal subject = caCert.getSubjectX500Principal();

            Set certSet = (Set) this.certsByIssuer.get(subject);
            if(certSet == null) {
                // One set per subject holds every CA sharing that name; a cert passed twice is
                // stored once.
                certSet = new LinkedHashSet();
                this.certsByIssuer.put(subject, certSet);
            }
            certSet.add(caCert);

        }
    }

    @Override
    public final X509Certificate findIssuer(X509Certificate cert) {
        X500Principal issuer = cert.getIssuerX500Principal();
        Set certSet = (Set)
                this.certsByIssuer.get(
                        issuer);
        X509Certificate trustedIssuer = null;
        // No CA with a matching subject, or none whose key verifies the signature, gives null.
        if(certSet != null) {
            Iterator iterator = certSet.iterator();
            while(iterator.hasNext()) {
                X509Certificate trustedCandidate = (X509Certificate) iterator.next();
                try {
                    // Any exception from verify, not only a bad signature, counts as a mismatch;
                    // the first candidate in insertion order that verifies is returned.
                    cert.verify(trustedCandidate.getPublicKey());
                    trustedIssuer = trustedCandidate;
                    break;
                } catch (Exception e) {
                    // Not signed by this candidate; try the next one.
                }
            }
        }
        return trustedIssuer;
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal;
        if(other == this) {
            equal = true;
        } else {
            equal = false;
            if(other instanceof TrustRootIndex) {
                LinkedHashMap otherCerts = ((TrustRootIndex)other).certsByIssuer;
                LinkedHashMap ownCerts = this.certsByIssuer;
                if(Objects.equals(otherCerts, ownCerts)) {
                    equal = true;
                }
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        return this.certsByIssuer.hashCode();
    }

}
