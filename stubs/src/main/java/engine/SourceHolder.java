// androidx-part:generated
// Stand-in for ExoPlayerImpl.MediaSourceHolderSnapshot.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package engine;

public class SourceHolder {
    public java.lang.Object timeline;
}
