// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package r2;

public class m_2 {
    public java.util.List b;
    public java.lang.String b() {
        return null;
    }
}
