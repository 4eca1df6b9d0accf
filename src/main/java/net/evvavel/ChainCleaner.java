/*
 * Rebuilds a presented certificate chain into a path from its first certificate up to a trusted
 * self-signed certificate. Each step asks the issuer lookup for a trusted signer of the last
 * certificate in the path. If none is found, it searches the remaining presented certificates for
 * one whose subject equals the issuer and whose key verifies the signature. The walk returns at a
 * verified self-signed trusted certificate, or when no signer is found after a trusted one was
 * already reached; otherwise it fails with SSLPeerUnverifiedException.
 */
package net.evvavel;

import kotlin.jvm.internal.Intrinsics;

import app.octopus.util.OctopusUtils;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class ChainCleaner extends OctopusUtils {
    public final IssuerLookup trustIndex;

    public ChainCleaner(IssuerLookup index) {
        this.trustIndex = index;
    }

    @Override // app.octopus.util.OctopusUtils
    public final List filterCandidates(String host, List chain) {
        ArrayDeque queue = new ArrayDeque(chain);
        ArrayList result = new ArrayList();
        // An empty chain throws NoSuchElementException here; otherwise the first presented
        // certificate always starts the result.
        Object first = queue.removeFirst();
        result.add(first);
        boolean foundCa = false;

        // Follow the issuers upwards, at most nine steps.
        for (int i = 0; i < 9; i++) {
            X509Certificate current = (X509Certificate) result.get(result.size() - 1);
            X509Certificate issuer = this.trustIndex.findIssuer(current);
            if (issuer != null) {
                // The only case skipped is the first certificate being its own trusted issuer, so
                // it is not listed twice.
                if (result.size() > 1 || !Intrinsics.areEqual(current, issuer)) {
                    result.add(issuer);
                }
                // A trusted issuer whose subject and issuer names are equal and whose signature
                // verifies with its own key ends the walk; if that check fails, the walk goes on.
                if (Intrinsics.areEqual(issuer.getIssuerDN(), issuer.getSubjectDN())) {
                    try {
                        issuer.verify(issuer.getPublicKey());
                        return result;
                    } catch (GeneralSecurityException e) {
                    }
                }

                foundCa = true;
                continue;
            }
            boolean fallbackMatch = false;
            Iterator iterator = queue.iterator();
            while (iterator.hasNext()) {
                X509Certificate candidate = (X509Certificate) iterator.next();
                // A presented certificate is taken only if its subject equals current's issuer and
                // its key verifies current's signature; taken ones leave the queue, so none is
                // used twice.
                if (!Intrinsics.areEqual(current.getIssuerDN(), candidate.getSubjectDN())) {
                    continue;
                } else {
                    try {
                        current.verify(candidate.getPublicKey());
                    } catch (GeneralSecurityException e2) {
                        continue;
                    }
                }
                iterator.remove();
                result.add(candidate);
                fallbackMatch = true;
                break;
            }
            if (!fallbackMatch) {
                // With no signer found, a path that already reached a trusted certificate is
                // returned as it is, and one that never did is rejected.
                if (foundCa) {
                    return result;
                }
                throw sneakyThrow(new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + current));
            } else {
                continue;
            }
        }

        // Nine steps add at most nine certificates after the first, and a walk that has not ended
        // by then fails here.
        throw sneakyThrow(new SSLPeerUnverifiedException("Certificate chain too long: " + result));
    }

    // The merged base's record-codec and PRF roles; a chain cleaner serves none of them.
    @Override
    public final codec.MediaDecoder createDecoder(android.media.MediaFormat mediaFormat, String name) throws IllegalAccessException {
        throw new IllegalAccessException("A chain cleaner has no decoder.");
    }

    @Override
    public final android.media.MediaFormat toMediaFormat(app.audio2.AudioRecordConfig config) {
        throw new UnsupportedOperationException("not a record format");
    }

    @Override
    public final String getMimeType() {
        throw new UnsupportedOperationException("not a record format");
    }

    @Override
    public final byte[] compute(int outputLengthBytes, byte[] input) {
        throw new UnsupportedOperationException("not a PRF");
    }

    @Override
    public final boolean equals(Object other) {
        return other == this || ((other instanceof ChainCleaner) && Intrinsics.areEqual(((ChainCleaner) other).trustIndex, this.trustIndex));
    }

    @Override
    public final int hashCode() {
        return this.trustIndex.hashCode();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
