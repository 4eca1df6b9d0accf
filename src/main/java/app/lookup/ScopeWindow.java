/*
 * Pairs two required strings, from and to, into an immutable value that compares, hashes and
 * prints by both fields.
 */
package app.lookup;

import kotlin.jvm.internal.Intrinsics;

public final class ScopeWindow {
    public final String from;
    public final String to;

    public ScopeWindow(String str, String str2) {
        // Both arguments throw NullPointerException here when null, so equals and hashCode below
        // can use them without guards.
        str.getClass();
        str2.getClass();
        this.from = str;
        this.to = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScopeWindow)) {
            return false;
        }
        ScopeWindow scopeWindow = (ScopeWindow) obj;
        if (!Intrinsics.areEqual(this.from, scopeWindow.from)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.to, scopeWindow.to)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: from "a" and to "b" hash to 97 * 31 + 98 = 3105.
        return this.to.hashCode() + (this.from.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Window(from=" + this.from + ", to=" + this.to + ")";
    }
}
