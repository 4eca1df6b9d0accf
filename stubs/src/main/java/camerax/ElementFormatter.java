/* Stand-in for a joinToString element formatter lambda (kotlin): kind 28 formats one element of an
   array-valued camera characteristic, spelling out primitive and nested arrays. */
package camerax;

import java.util.Arrays;

public class ElementFormatter implements functions.Consumer {
    public final int kind;

    public ElementFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object element) {
        if (element instanceof int[]) {
            return Arrays.toString((int[]) element);
        }
        if (element instanceof long[]) {
            return Arrays.toString((long[]) element);
        }
        if (element instanceof float[]) {
            return Arrays.toString((float[]) element);
        }
        if (element instanceof double[]) {
            return Arrays.toString((double[]) element);
        }
        if (element instanceof boolean[]) {
            return Arrays.toString((boolean[]) element);
        }
        if (element instanceof byte[]) {
            return Arrays.toString((byte[]) element);
        }
        if (element instanceof Object[]) {
            return Arrays.deepToString((Object[]) element);
        }
        return String.valueOf(element);
    }
}
