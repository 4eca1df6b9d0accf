/*
 * Checks errors: invoke reports whether the given object is a NorvoRixException, and both kinds
 * give the same boxed answer.
 */
package app.attribution;

import app.norvorix.NorvoRixException;
import kotlin.jvm.functions.Function1;

public final class EntryMatcher implements Function1 {
    /**
     * Shared instances that callers can pass as predicates instead of creating new ones.
     */
    public static final EntryMatcher entryMatcher = new EntryMatcher(0);
    public static final EntryMatcher entryMatcherAlt = new EntryMatcher(1);
    public final int kind;

    public EntryMatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object errorObj) {
        switch (kind) {
            case 0:
                // The result is a boxed Boolean, true only for NorvoRixException.
                return errorObj instanceof NorvoRixException;
            default:
                return errorObj instanceof NorvoRixException;
        }
    }
}
