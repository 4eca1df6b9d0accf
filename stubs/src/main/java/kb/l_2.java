/* Stand-in for kotlin.jvm.internal.Ref.BooleanRef under its minified name: a is element. */
package kb;

public class l_2 implements java.io.Serializable {
    public boolean a;

    public l_2() {
    }

    @Override
    public String toString() {
        return String.valueOf(a);
    }
}
