/* Stand-in for helpers of the Kotlin library that the minifier merged under one name (kotlin.comparisons and
   kotlin.io.ByteStreamsKt): e is compareValues, d is compareBy(selectors), g is InputStream.copyTo, I is
   InputStream.readBytes. The code's classes OrderKey and ImageIndex extend it, so it is an open class. */
package l0;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Comparator;

@SuppressWarnings({"rawtypes", "unchecked"})
public class i_2 {
    public i_2() {
    }

    /** compareValues(a, b) */
    public static int e(Comparable a, Comparable b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }

    /** compareBy(first, second) */
    public static Comparator d(kotlin.jvm.functions.Function1 first, kotlin.jvm.functions.Function1 second) {
        return kotlin.comparisons.ComparisonsKt.compareBy(first, second);
    }

    /** copyTo(out) */
    public static long g(InputStream in, OutputStream out) {
        return kotlin.io.ByteStreamsKt.copyTo(in, out, 8192);
    }

    /** readBytes() */
    public static byte[] I(InputStream in) {
        return kotlin.io.ByteStreamsKt.readBytes(in);
    }
}
