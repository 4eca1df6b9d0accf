// androidx-part:generated
// Stand-in for media3 listener callback (EventDispatcher).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package media;

public class DefaultCallback {
}
