// Stand-in for wakelock_plus's pigeon message ToggleMessage (the app names it unnamed.MethodCall):
// whether the screen is to be kept on.
package unnamed;

public final class MethodCall {
    public final Boolean enabled;

    public MethodCall(Boolean enabled) {
        this.enabled = enabled;
    }
}
