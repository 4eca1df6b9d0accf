// androidx-part:generated
// Stand-in for media3 player event payload.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package engine;

public class EventPayload {
}
