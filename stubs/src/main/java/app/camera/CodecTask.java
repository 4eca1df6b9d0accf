// androidx-part:generated
// Stand-in for codec task (adapter, resourceLock).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.camera;

public class CodecTask {
    public java.lang.Object adapter;
    public java.lang.Object resourceLock;
}
