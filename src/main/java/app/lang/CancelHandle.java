// The cancel handle of a scheduled image download (the app names it app.lang.CancelHandle): cancel()
// stops the download if it has not finished. It is the same function object as the download's
// other handles (a Function0: invoke() cancels), which cancelAllDownloads calls.
package app.lang;

public interface CancelHandle extends app.functions.Callback0 {
    void cancel();

    @Override
    default Object invoke() {
        cancel();
        return kotlin.Unit.INSTANCE;
    }
}
