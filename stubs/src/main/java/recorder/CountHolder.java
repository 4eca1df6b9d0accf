// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package recorder;

public class CountHolder {
    public java.util.concurrent.Executor executor;
    public int retries;
}
