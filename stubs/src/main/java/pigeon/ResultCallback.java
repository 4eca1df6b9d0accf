// Stand-in for the pigeon runtime's result callback of a pigeon_newInstance message (the app names it
// pigeon.ResultCallback): receives the kotlin Result (Unit, or a failure holding the error).
package pigeon;

public interface ResultCallback {
    void onResult(Object result);
}
