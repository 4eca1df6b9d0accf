/* Stand-in for kotlin.jvm.internal.Ref.FloatRef under its minified name: a is element. */
package kb;

public class m_2 implements java.io.Serializable {
    public float a;

    public m_2() {
    }

    @Override
    public String toString() {
        return String.valueOf(a);
    }
}
