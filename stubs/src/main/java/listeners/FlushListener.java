// androidx-part:generated
// Stand-in for media3 flush listener interface (low confidence) implemented by lambda group.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package listeners;

public interface FlushListener {
}
