// androidx-part:generated
// Stand-in for imagecapture retry counter.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package recorder;

public class CountHolder {
    public java.util.concurrent.Executor executor;
    public int retries;
}
