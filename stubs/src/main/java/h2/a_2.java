// androidx-part:generated
// Stand-in for media3 handler-bound listener (AudioBecomingNoisyManager-like).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package h2;

public class a_2 {
    public a_2(app.task.Cancellation p0, java.lang.Object p1, n2.y_2 p2) {
    }
}
