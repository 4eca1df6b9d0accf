// Stand-in for the Flutter embedding's io.flutter.plugin.platform.PlatformViewRegistry: view types by
// name (kept in b, as its minified form n_2 holds them).
package io.flutter.plugin.platform;

public class PlatformViewRegistry extends n_2 {
    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        if (b.containsKey(viewTypeId)) {
            return false;
        }
        b.put(viewTypeId, factory);
        return true;
    }

    public PlatformViewFactory getFactory(String viewTypeId) {
        return (PlatformViewFactory) b.get(viewTypeId);
    }
}
