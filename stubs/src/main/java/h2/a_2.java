// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package h2;

public class a_2 {
    public a_2(app.task.Cancellation p0, java.lang.Object p1, n2.y_2 p2) {
    }
}
