// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package engine;

public class PendingUpdate {
    public boolean hasReason;
    public int operationAcks;
    public java.lang.Object position;
    public java.lang.Object reason;
}
