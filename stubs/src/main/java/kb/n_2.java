/* Stand-in for kotlin.jvm.internal.Ref.IntRef under its minified name: a is element. */
package kb;

public class n_2 implements java.io.Serializable {
    public int a;

    public n_2() {
    }

    @Override
    public String toString() {
        return String.valueOf(a);
    }
}
