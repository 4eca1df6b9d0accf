// androidx-part:generated
// Stand-in for video size callback.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.media;

public class DefaultCallback {
}
