// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package b1;

public class m_2 implements java.lang.Runnable {
    public m_2(b1.p_2 p0) {
    }
    public m_2(b1.p_2 p0, int p1) {
    }
    public void run() {
    }
}
