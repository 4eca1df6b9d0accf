// androidx-part:generated
// Stand-in for renderer callback interface.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.player.internal;

public class Channel {
}
