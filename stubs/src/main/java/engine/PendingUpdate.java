// androidx-part:generated
// Stand-in for ExoPlayerImplInternal.PlaybackInfoUpdate.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package engine;

public class PendingUpdate {
    public boolean hasReason;
    public int operationAcks;
    public java.lang.Object position;
    public java.lang.Object reason;
}
