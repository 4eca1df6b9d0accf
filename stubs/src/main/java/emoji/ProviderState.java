// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package emoji;

public class ProviderState {
    public java.util.concurrent.Executor executor;
    public java.lang.Object lock;
}
