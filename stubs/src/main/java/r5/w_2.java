/* Stand-in for the part of com.google.common.collect.ComparisonChain that R8 moved out under this name:
   f(c) is the chain after a first comparison whose result is c (ComparisonChain.start().compare(...) inlined
   to its classify step); hands on to Guava. */
package r5;

public final class w_2 {
    private w_2() {
    }

    /** the chain after a first comparison with result c: LESS, GREATER or still active */
    public static y_2 f(int c) {
        return new y_2(com.google.common.collect.ComparisonChain.start().compare(c, 0));
    }
}
