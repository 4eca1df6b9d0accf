// Stand-in for emoji2's EmojiCompat.MetadataRepoLoaderCallback under this name (callbacks.AppUtils is the same
// class): onFailed is the name the default loader's task reports a failure under.
package support;

public abstract class SupportCallback extends callbacks.AppUtils {
    public void onFailed(java.lang.Throwable failure) {
        onError(failure);
    }
}
