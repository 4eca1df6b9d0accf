/*
 * Immutable value pairing a list of values with the target, native generation, revision and key
 * epoch they belong to. Equality covers all five fields, so a binding equals only one made for the
 * same values and the same counters.
 */
package app.keyboard;

import java.util.List;

import app.camera2.Utils;
import app.text.StringFormat;
import kotlin.jvm.internal.Intrinsics;

public final class SymbolRailBinding {
    public final long target;
    public final long nativeGeneration;
    public final long revision;
    public final long keyEpoch;
    public final List values;

    public SymbolRailBinding(long target, long nativeGeneration, long revision, long keyEpoch, List values) {
        // A null list throws NullPointerException here, so values is never null.
        values.getClass();
        
        this.target = target;
        this.nativeGeneration = nativeGeneration;
        this.revision = revision;
        this.keyEpoch = keyEpoch;
        this.values = values;
    }
    
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) { return true; }
        if (!(obj instanceof SymbolRailBinding)) { return false; }
        SymbolRailBinding symbolRailBinding = (SymbolRailBinding) obj;
        return this.target == symbolRailBinding.target &&
                this.nativeGeneration == symbolRailBinding.nativeGeneration &&
                this.revision == symbolRailBinding.revision &&
                this.keyEpoch == symbolRailBinding.keyEpoch &&
                Intrinsics.areEqual(this.values, symbolRailBinding.values);
    }
    
    @Override
    public final int hashCode() {
        // The four longs are folded in declaration order through Utils.hashWithLong with 31, and
        // the list hash is added last without a multiplier.
        return this.values.hashCode() + Utils.hashWithLong(Utils.hashWithLong(Utils.hashWithLong(Long.hashCode(this.target) * 31, 31, this.nativeGeneration), 31, this.revision), 31, this.keyEpoch);
    }
    
    @Override
    public final String toString() {
        StringBuilder sb = StringFormat.builderWithLong(this.target, "SymbolRailBinding(target=", ", nativeGeneration=");
        sb.append(this.nativeGeneration);
        StringFormat.appendLong(sb, ", revision=", this.revision, ", keyEpoch=");
        return sb.append(this.keyEpoch).append(", values=").append(this.values).append(")").toString();
    }
}
