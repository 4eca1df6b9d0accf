// Adapter for the Flutter embedding's PlatformViewRegistryImpl under its minified name (b = the view
// factories by type); PlatformViewRegistry extends it.
package io.flutter.plugin.platform;

import java.util.HashMap;

public class n_2 {
    public final HashMap b = new HashMap();
}
