// androidx-part:generated
// Stand-in for media3 player event delivered to listener (ListenerSet event).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package bridge;

public class BridgeEvent {
}
