/*
 * Holds header fields as one flat array of alternating names and values, with entry i at positions
 * 2i and 2i+1. Lookup, iteration, printing, equality and hashing all read that array directly, so
 * its pairing must hold.
 */
package app.http;

import java.util.Arrays;
import java.util.Iterator;

public final class HttpHeaders implements Iterable, kotlin.jvm.internal.markers.KMappedMarker {
    public final String[] namesAndValues;

    /**
     * The array is kept by reference, so later writes to it by the caller change these headers.
     */
    public HttpHeaders(String[] strArr) {
        this.namesAndValues = strArr;
    }

    public final HeaderBuilder newBuilder() {
        HeaderBuilder builder = new HeaderBuilder(0);
        xa.r_2.Z(builder.entries, this.namesAndValues);
        return builder;
    }

    @Override
    public final boolean equals(Object other) {
        // Comparison is case-sensitive and order-sensitive on names and values, unlike get.
        return (other instanceof HttpHeaders) && Arrays.equals(this.namesAndValues, ((HttpHeaders) other).namesAndValues);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.namesAndValues);
    }

    @Override
    public final Iterator iterator() {
        int size = size();
        // All pairs are built into a fixed array before the iterator is returned.
        wa.d_2[] pairArr = new wa.d_2[size];
        for (int i = 0; i < size; i++) {
            pairArr[i] = new wa.d_2(name(i), value(i));
        }
        return new kb.a_2(pairArr);
    }

    public final int size() {
        // An odd-length array drops its last element here; for example, length 5 gives 2 entries.
        return this.namesAndValues.length / 2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int size = size();
        for (int i = 0; i < size; i++) {
            String name = name(i);
            String value = value(i);
            sb.append(name);
            sb.append(": ");
            // When cc.b_2.o returns true for the name, only the printed text is replaced, not the
            // stored value.
            if (cc.b_2.o(name)) {
                value = "██";
            }
            sb.append(value);
            sb.append("\n");
        }
        return sb.toString();
    }

    public final String get(String name) {
        String[] other = this.namesAndValues;
        // Scans pairs from last to first, so the last duplicate wins: for [a,1,A,2], get("a")
        // returns 2.
        for (int i = other.length - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase(other[i])) {
                return other[i + 1];
            }
        }
        return null;
    }

    public final String name(int index) {
        // Valid indexes run from 0 to size()-1.
        return this.namesAndValues[index * 2];
    }

    public final String value(int index) {
        return this.namesAndValues[(index * 2) + 1];
    }
}
