/* Stand-in for kotlin.jvm.internal.Ref.LongRef under its minified name: a is element. */
package kb;

public class o_2 implements java.io.Serializable {
    public long a;

    public o_2() {
    }

    @Override
    public String toString() {
        return String.valueOf(a);
    }
}
