// Stand-in for the Flutter embedding's engine context provider: each call makes a new context object.
package app.context;

import app.engine.EngineContext;

public final class ContextProvider {
    public final int kind;

    public ContextProvider(int kind) {
        this.kind = kind;
    }

    public EngineContext createContext() {
        return new EngineContext();
    }
}
