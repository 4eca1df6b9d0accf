package net.evvavel;

import app.bridge.PluginUtils;

import app.collections.EmptyList;

import app.compat.CompatUtils;

import app.text.StringFormat;

import app.hosts.HostPatterns;

import kotlin.jvm.internal.Intrinsics;

import app.state.Logger2;

import app.text.StringChecks;
import app.text.StringUtils;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

/**
 * Checks that a TLS peer's certificate names the host being connected to. verify accepts only
 * names whose length equals their UTF-8 size as counted by isIpAddress, then passes the first peer
 * certificate to matchesHostname. That method compares IP-literal hosts with the certificate's
 * IP-address alternative names after normalizing both sides, and compares other hosts with its DNS
 * names, allowing one leading wildcard label. A certificate without matching alternative names
 * never matches.
 */
public final class StrictHostnameVerifier implements HostnameVerifier {
    /**
     * Holds no state, so this one instance can be shared.
     */
    public static final StrictHostnameVerifier INSTANCE = new StrictHostnameVerifier();

    /**
     * Collects the string values of subject alternative names of the given type, in certificate
     * order; entries with fewer than two elements or a null value are skipped, and a certificate
     * without the extension, or one that fails to parse, yields an empty list.
     */
    public static List getSubjectAltNames(X509Certificate cert, int type) {
        try {
            Collection idTypeAndNames = cert.getSubjectAlternativeNames();
            if (idTypeAndNames != null) {
                ArrayList altNames = new ArrayList();

                for (Object element : (Iterable) idTypeAndNames) {
                    List idTypeAndName = (List) element;
                    if (idTypeAndName != null && idTypeAndName.size() >= 2 && Intrinsics.areEqual(idTypeAndName.get(0), type)) {
                        Object nameValue = idTypeAndName.get(1);
                        if (nameValue == null) {
                            continue;
                        }
                        altNames.add((String) nameValue);
                    }
                }

                return altNames;
            }
        } catch (CertificateParsingException e) {
        }
        return EmptyList.INSTANCE;
    }

    // True when the string length equals its UTF-8 encoded size.
    public static boolean isIpAddress(String host) {
        int hostLen = host.length();
        int end = host.length();
        if (end < 0) {
            Logger2.fail(StringFormat.format(end, "endIndex < beginIndex: ", " < 0"));
            return false;
        } else if (end > host.length()) {
            throw new IllegalArgumentException(PluginUtils.formatBuilder(end, "endIndex > string.length: ", " > ").append(host.length()).toString());
        } else {
            int accumulator = 0;

            // Counts one byte below 128, two below 2048, four for a valid surrogate pair and three
            // otherwise; "héllo" has 5 chars but counts 6, so it is rejected, and any char at 128
            // or above makes the count exceed the length unless it is an unpaired surrogate.
            for (int cursor = 0; cursor < end; cursor++) {
                int charBytes;
                char charVal = host.charAt(cursor);
                if (charVal < 128) {
                    charBytes = 1;
                } else {
                    if (charVal < 2048) {
                        charBytes = 2;
                    } else if (55296 <= charVal && 57343 >= charVal) {
                        int lookAhead = cursor + 1;
                        char codepoint = 0;
                        if (lookAhead < end) {
                            codepoint = host.charAt(lookAhead);
                        }

                        // An unpaired surrogate counts one byte, the same as an ASCII char, so it
                        // keeps length and count equal.
                        if (charVal > 56319 || 56320 > codepoint || 57343 < codepoint) {
                            charBytes = 1;
                            accumulator += charBytes;
                            continue;
                        }

                        // A surrogate pair takes four bytes and two chars.
                        charBytes = 4;
                        cursor = lookAhead;
                        accumulator += charBytes;
                        continue;
                    } else {
                        charBytes = 3;
                    }
                }

                accumulator += charBytes;
            }

            return hostLen == accumulator;
        }
    }

    public static boolean matchesHostname(X509Certificate cert, String hostname) {
        // IP literals are matched only against IP-address names, type 7, with both sides passed
        // through normalizeHost before comparing.
        if (HostPatterns.IP_ADDRESS.matches(hostname)) {
            String normalizedHost = CompatUtils.normalizeHost(hostname);
            Iterable dnsAltNames = (Iterable) getSubjectAltNames(cert, 7);
            if ((dnsAltNames instanceof Collection) && ((Collection) dnsAltNames).isEmpty()) {
                return false;
            } else {
                Iterator altNameIterator = dnsAltNames.iterator();

                while (altNameIterator.hasNext()) {
                    String altName = (String) altNameIterator.next();
                    if (Intrinsics.areEqual(normalizedHost, CompatUtils.normalizeHost(altName))) {
                        return true;
                    }
                }

                return false;
            }
        } else {
            // Lowercasing uses Locale.US, so the result does not depend on the default locale.
            if (isIpAddress(hostname)) {
                Locale locale = Locale.US;
                hostname = hostname.toLowerCase(locale);
            }

            // All other hosts are matched only against DNS names, type 2.
            Iterable patterns = (Iterable) getSubjectAltNames(cert, 2);
            if ((patterns instanceof Collection) && ((Collection) patterns).isEmpty()) {
                return false;
            } else {
                Iterator patternIterator = patterns.iterator();

                boolean matched;
                do {
                    if (!patternIterator.hasNext()) {
                        return false;
                    }

                    String patternCopy = (String) patternIterator.next();
                    matched = false;
                    // On either side, empty names, names starting with a dot and names ending with
                    // two dots are refused; such a pattern is skipped, and such a host matches no
                    // pattern.
                    if (hostname.length() != 0 && !StringChecks.startsWith(hostname, ".", false) && !StringChecks.endsWith(hostname, "..", false) && patternCopy != null
                            && patternCopy.length() != 0 && !StringChecks.startsWith(patternCopy, ".", false) && !StringChecks.endsWith(patternCopy, "..", false)) {
                        // Both sides get a trailing dot so absolute and relative forms compare
                        // alike: "example.com" and "example.com." both become "example.com.".
                        String hostDotSuffix = !StringChecks.endsWith(hostname, ".", false) ? hostname.concat(".") : hostname;
                        String patternDotSuffix = !StringChecks.endsWith(patternCopy, ".", false) ? patternCopy.concat(".") : patternCopy;
                        String patternIpCompare;
                        if (isIpAddress(patternDotSuffix)) {
                            Locale locale = Locale.US;
                            patternIpCompare = patternDotSuffix.toLowerCase(locale);
                        } else {
                            patternIpCompare = patternDotSuffix;
                        }

                        if (!StringUtils.contains(patternIpCompare, "*", false)) {
                            matched = hostDotSuffix.equals(patternIpCompare);
                        } else if (StringChecks.startsWith(patternIpCompare, "*.", false) && StringUtils.indexOf(patternIpCompare, '*', 1, 4) == -1 && hostDotSuffix.length() >= patternIpCompare.length() && !"*.".equals(patternIpCompare)) {
                            // The wildcard covers exactly one label.
                            String domainTail = patternIpCompare.substring(1);
                            // A wildcard pattern gets here only if it starts with "*.", has no
                            // other star, is not just "*." and is no longer than the host.
                            if (StringChecks.endsWith(hostDotSuffix, domainTail, false)) {
                                // Host "a.example.com." (14 chars) with tail ".example.com." (13
                                // chars) gives index 1, and the backward search from index 0 finds
                                // no dot, so it matches; "b.a.example.com." gives index 3 and
                                // finds the dot at 1, so it does not.
                                int nextDotIndex = hostDotSuffix.length() - domainTail.length();
                                matched = nextDotIndex <= 0 || StringUtils.lastIndexOf(hostDotSuffix, '.', nextDotIndex - 1, 4) == -1;
                            }
                        }
                    }
                } while (!matched);

                return true;
            }
        }
    }

    @Override
    public final boolean verify(String s, SSLSession session) {
        // Names that fail isIpAddress are refused without looking at the certificate.
        if (isIpAddress(s)) {
            try {
                // Only the first peer certificate is checked; an unverified peer raises
                // SSLPeerUnverifiedException, a kind of SSLException, which yields false.
                Certificate cert = session.getPeerCertificates()[0];
                return matchesHostname((X509Certificate) cert, s);
            } catch (SSLException e) {
                return false;
            }
        } else {
            return false;
        }
    }
}
