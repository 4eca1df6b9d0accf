// androidx-part:generated
// Stand-in for androidx.camera.video.internal.audio.AudioSource.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package b1;

public class e_2 {
    public b1.p_2 d;
    /** The audio stream's flag holder (b = released), which release sets. */
    public Stream e = new Stream();
    public java.lang.Object g;
    public java.lang.Object l;
    public double t;
    public java.lang.Object b(f1.t_2 p0) {
        return null;
    }
    public java.lang.Object b(java.lang.Object p0) {
        return null;
    }
    public java.lang.Object d(int p0) {
        return null;
    }
    public java.lang.Object e() {
        return null;
    }

    /** Stand-in for the AudioSource's audio stream: only its released flag b. */
    public static class Stream {
        public final java.util.concurrent.atomic.AtomicBoolean b = new java.util.concurrent.atomic.AtomicBoolean();
    }
}
