// Stand-in for the Flutter embedding's render target's trim-memory listener under its minified name:
// after a complete trim the texture's surface must be made again.
package io.flutter.plugin.platform;

import android.content.ComponentCallbacks2;

public final class x_2 {
    public final Object owner;
    public boolean surfaceLost;

    public x_2(Object owner) {
        this.owner = owner;
    }

    public void onTrimMemory(int level) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
            surfaceLost = true;
        }
    }
}
