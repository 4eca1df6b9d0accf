// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package g0;

public class q_2 {
    public g0.f a;
    public java.util.concurrent.Future c;
    public boolean g;
    public java.lang.Object a() {
        return null;
    }
}
