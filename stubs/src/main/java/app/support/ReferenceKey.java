// Stand-in for the pigeon runtime's callback of the instance manager's removeStrongReference message
// (the app names it app.support.ReferenceKey): logs a failed removal of the given identifier.
package app.support;

public final class ReferenceKey implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
    public final int kind;
    public final long identifier;

    public ReferenceKey(int kind, long identifier) {
        this.kind = kind;
        this.identifier = identifier;
    }

    @Override
    public kotlin.Unit invoke(Object outcome) {
        if (outcome instanceof Throwable) {
            android.util.Log.e("PigeonInstanceManager",
                    "Failed to remove Dart strong reference with identifier: " + identifier, (Throwable) outcome);
        }
        return kotlin.Unit.INSTANCE;
    }
}
