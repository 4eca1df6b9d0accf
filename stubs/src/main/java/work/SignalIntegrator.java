// androidx-part:generated
// Stand-in for media3 latch-signalled task.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package work;

public class SignalIntegrator {
    public java.lang.Object run() {
        return null;
    }
}
