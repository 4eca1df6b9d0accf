// androidx-part:generated
// Stand-in for media3 renderer output listener.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.renderer;

public class OutputListener {
}
