// Stand-in for emoji2's EmojiCompat.MetadataRepoLoaderCallback under this name: told once, either of the
// loaded metadata (a MetadataRepo, app.analysis.BridgeState here) or of the failure.
package callbacks;

public abstract class AppUtils {
    /** onLoaded(MetadataRepo) */
    public abstract void onResult(app.analysis.BridgeState repo);

    /** onFailed(Throwable) */
    public abstract void onError(java.lang.Throwable failure);
}
