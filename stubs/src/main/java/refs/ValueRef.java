/*
 * Stand-in: kotlin.jvm.internal.Ref.ObjectRef (a mutable cell: value), which KeyboardPanel also
 * builds in two other forms: around a context and package name, the cell holds the AGConnect
 * resource reader (crypto.ResourceReader, fixed key material, mode 0) that reads that package's
 * agc_ resources; around a kind and an owner, the cell is the method handler of the engine's
 * "flutter/platform" (23) or "flutter/platform_views" (24) channel. The engine's platform handlers
 * are not rebuilt here: their calls are answered as not implemented.
 */
package refs;

import android.content.Context;

import crypto.ResourceReader;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class ValueRef implements MethodChannel.MethodCallHandler {
    public final int kind;
    public final Object owner;
    public Object value;

    public ValueRef() {
        this.kind = 0;
        this.owner = null;
    }

    public ValueRef(Context context, String packageName) {
        this.kind = 3;
        this.owner = null;
        this.value = new ResourceReader(context, packageName, 0);
    }

    public ValueRef(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.value = owner;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        result.notImplemented();
    }
}
