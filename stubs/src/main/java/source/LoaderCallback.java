// Stand-in for media3's SequenceableLoader.Callback.
package source;

public interface LoaderCallback {
    void continueLoadingRequested(ContinuableLoader source);
}
