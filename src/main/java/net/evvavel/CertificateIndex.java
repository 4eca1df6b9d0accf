/*
 * Indexes a set of trusted X.509 certificates by subject name and finds which of them signed a
 * given certificate. The constructor groups the certificates into insertion-ordered sets keyed by
 * subject principal. findIssuer looks up the set for the certificate's issuer principal and tries
 * each candidate's public key in turn.
 */
package net.evvavel;

import kotlin.jvm.internal.Intrinsics;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CertificateIndex implements IssuerLookup {
    public final LinkedHashMap subjectIndex;

    /**
     * Certificates sharing a subject go into one insertion-ordered set, so an equal certificate
     * passed twice is stored only once.
     */
    public CertificateIndex(X509Certificate... trustedCerts) {
        this.subjectIndex = new LinkedHashMap();
        int length = trustedCerts.length;

        for (int i = 0; i < length; i++) {
            X509Certificate certificate = trustedCerts[i];
            X500Principal subjectPrincipal = certificate.getSubjectX500Principal();
            Object bucket = this.subjectIndex.get(subjectPrincipal);
            if (bucket == null) {
                bucket = new LinkedHashSet();
                this.subjectIndex.put(subjectPrincipal, bucket);
            }

            ((Set) bucket).add(certificate);
        }
    }

    @Override // net.evvavel.IssuerLookup
    public final X509Certificate findIssuer(X509Certificate cert) {
        // Returns the first candidate, in insertion order, whose public key verifies cert's
        // signature; any exception from verify moves on to the next candidate, and null comes back
        // when no subject matches or no candidate verifies.
        Set candidates = (Set) this.subjectIndex.get(cert.getIssuerX500Principal());
        if (candidates == null) {
            return null;
        } else {
            Iterable candidatesIterable = (Iterable) candidates;

            for (Object element : candidatesIterable) {
                X509Certificate candidate = (X509Certificate) element;

                try {
                    cert.verify(candidate.getPublicKey());
                    return candidate;
                } catch (Exception e) {
                }
            }

            return null;
        }
    }

    @Override
    public final boolean equals(Object other) {
        return other == this || ((other instanceof CertificateIndex) && Intrinsics.areEqual(((CertificateIndex) other).subjectIndex, this.subjectIndex));
    }

    @Override
    public final int hashCode() {
        return this.subjectIndex.hashCode();
    }
}
