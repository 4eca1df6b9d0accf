// Stand-in for the Flutter embedding's engine context bound to an Android context.
package app.engine;

import android.content.Context;

public final class ContextBinding extends EngineContext {
    public final Context context;
    public final Object engineContext;

    public ContextBinding(Context context, Object engineContext) {
        this.context = context;
        this.engineContext = engineContext;
    }
}
