// androidx-part:generated
// Stand-in for AudioSource feeder lambda.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package b1;

public class m_2 implements java.lang.Runnable {
    public m_2(b1.p_2 p0) {
    }
    public m_2(b1.p_2 p0, int p1) {
    }
    public void run() {
    }
}
