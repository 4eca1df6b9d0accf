// Stand-in for the pigeon runtime's result callback of a pigeon_newInstance message (the app names it
// app.bridge2.CommitResult): receives the kotlin Result (Unit, or a failure holding the error).
package app.bridge2;

public interface CommitResult {
    void onResult(Object result);
}
