// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package j2;

public class g0_2 {
    public g0_2(app.task.SessionController p0) {
    }
    public g0_2(app.task.SessionController p0, boolean p1, boolean p2) {
    }
}
