package app.hooks;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.Map;

import app.identity.IdentityPhase2;
import app.identity.StoredIdentity;
import app.state.Logger2;

/**
 * The lambda group of the identity flows and the user-centre client, chosen by kind:
 * 17 and 18 are the store mutations of a clear and a revoke (the association is dropped and its
 * revision raised by one; the record ends NO_ASSOCIATION or SIGNED_OUT), 19 writes a query entry
 * as key=value (URL-encoded), 21 is the identity store's step hook (nothing is done at a step in
 * the app), 25 writes a stack frame as Class.method:line for a failure log, and 26 opens the
 * HTTP connection for a URI.
 */
public class DefaultStepHooks implements Consumer, app.function.Consumer {
    public final int kind;

    public DefaultStepHooks(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        try {
            switch (kind) {
                case 17:
                    return dropAssociation((StoredIdentity) value, IdentityPhase2.NO_ASSOCIATION);
                case 18:
                    return dropAssociation((StoredIdentity) value, IdentityPhase2.SIGNED_OUT);
                case 19: {
                    Map.Entry entry = (Map.Entry) value;
                    return URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8") + "="
                            + URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8");
                }
                case 21:
                    return kotlin.Unit.INSTANCE;
                case 25: {
                    StackTraceElement frame = (StackTraceElement) value;
                    String className = frame.getClassName();
                    return className.substring(className.lastIndexOf('.') + 1) + "." + frame.getMethodName() + ":" + frame.getLineNumber();
                }
                case 26:
                    return ((URI) value).toURL().openConnection();
                default:
                    throw new IllegalStateException("DefaultStepHooks kind " + kind);
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The record without its association: revision + 1, the given phase, no receipt or
     * eligibility; epoch, transition, policy, operation, payload digest, migration flag and
     * participants are kept.
     */
    static StoredIdentity dropAssociation(StoredIdentity identity, IdentityPhase2 phase) {
        long revision = identity.associationRevision;
        if (revision >= Long.MAX_VALUE) {
            Logger2.fail("Check failed.");
            return null;
        }
        return StoredIdentity.copy(identity, 0L, null, revision + 1L, phase, null, null, null, null, null, false, null,
                0x2 | 0x4 | 0x20 | 0x40 | 0x80 | 0x400 | 0x800);
    }
}
