// androidx-part:generated
// Stand-in for media3 listener interface (as the becoming-noisy listener: session is the player it tells).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package n2;

public class y_2 {
    public engine.Player session;
    public y_2(int p0) {
    }
}
