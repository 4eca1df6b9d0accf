// androidx-part:generated
// Stand-in for media3 payload (low confidence).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package player;

public class Payload {
}
