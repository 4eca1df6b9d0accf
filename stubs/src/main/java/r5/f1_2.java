/* Stand-in for com.google.common.collect.RegularImmutableMap under its minified name: g is the empty
   ImmutableMap (ImmutableMap.of()); hands on to Guava. */
package r5;

public final class f1_2 {
    private f1_2() {
    }

    /** ImmutableMap.of() */
    public static final com.google.common.collect.ImmutableMap g = com.google.common.collect.ImmutableMap.of();
}
