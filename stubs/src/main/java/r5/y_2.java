/* Stand-in for com.google.common.collect.ComparisonChain under its minified name: a is the started chain, b is
   compare(left, right, comparator), a is compare(int, int), e is result(); hands on to Guava. */
package r5;

import java.util.Comparator;

public final class y_2 {
    public static final y_2 a = new y_2(com.google.common.collect.ComparisonChain.start());

    private final com.google.common.collect.ComparisonChain chain;

    y_2(com.google.common.collect.ComparisonChain chain) {
        this.chain = chain;
    }

    /** compare(left, right, comparator) */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public y_2 b(Object left, Object right, Comparator comparator) {
        return new y_2(chain.compare(left, right, comparator));
    }

    /** compare(int, int) */
    public y_2 a(int left, int right) {
        return new y_2(chain.compare(left, right));
    }

    /** result() */
    public int e() {
        return chain.result();
    }
}
