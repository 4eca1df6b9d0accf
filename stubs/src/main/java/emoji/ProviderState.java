// androidx-part:generated
// Stand-in for FontRequestMetadataLoader state (lock, executor).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package emoji;

public class ProviderState {
    public java.util.concurrent.Executor executor;
    public java.lang.Object lock;
}
