// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package j2;

public class h0_2 {
    public h0_2(app.task.SessionController p0) {
    }
    public h0_2(app.task.SessionController p0, java.util.concurrent.atomic.AtomicBoolean p1, boolean p2, boolean p3) {
    }
}
