/*
 * Value object holding a list of points with a sum and an optional scope. equals and hashCode both
 * use all three fields, and a null scope hashes as 0. toString prints the form Points(sum=...,
 * scope=..., points=[...]).
 */
package app.keyboard;

import java.util.List;

import common.AppUtils;

public final class Points extends AppUtils {
    public final String sum;
    public final String scope;
    public final List points;

    public Points(List points, String sum, String scope) {
        this.sum = sum;
        this.scope = scope;
        this.points = points;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Points)) {
            return false;
        }
        Points other = (Points) obj;
        // sum is dereferenced directly, so a null sum fails with NullPointerException here and in
        // hashCode; scope may be null.
        if (this.sum.equals(other.sum) && kb.i_2.a(this.scope, other.scope) && this.points.equals(other.points)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int iHashCode = this.sum.hashCode() * 31;
        String str = this.scope;
        int scopeHash;
        if (str == null) {
            scopeHash = 0;
        } else {
            scopeHash = str.hashCode();
        }
        // The hash is (sum hash × 31 + scope hash) × 31 + points hash; for example, 1, 2 and 3
        // give (31 + 2) × 31 + 3 = 1026.
        return this.points.hashCode() + ((iHashCode + scopeHash) * 31);
    }

    @Override
    public final String toString() {
        return q.b_2.m("Points(sum=", this.sum, ", scope=", this.scope, ", points=").append(this.points).append(")").toString();
    }
}
