// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.bridge;

public class DeviceSelector {
    public java.lang.Object config;
    public java.lang.Object context;
    public java.lang.Object handler;
    public java.lang.Object networkCallback;
    public java.lang.Object pendingCallback;
    public java.lang.Object pendingRequest;
    public java.lang.Object refreshTask;
    public java.lang.Object resumed;
    public java.lang.Object selected;
    public DeviceSelector(com.ralvevia.cockpit_mobile.MainActivity p0) {
    }
    public java.lang.Object pause() {
        return null;
    }
    public java.lang.Object refresh() {
        return null;
    }
    public java.lang.Object resume() {
        return null;
    }
    public java.lang.Object setSelected(java.lang.Object p0) {
        return null;
    }
}
