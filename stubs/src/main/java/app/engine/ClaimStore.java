// androidx-part:generated
// Stand-in for video size change lambda.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.engine;

public class ClaimStore {
    public ClaimStore(app.media.DefaultCallback p0) {
    }
}
