/*
 * Adapts a Kotlin Function1 step to java.util.function.Function so it can be passed to
 * thenCompose. Kind 1 calls the delegate as a VoidFunction, and every other kind calls it as a
 * ChainFunction. In both cases the result is cast to CompletionStage.
 */
package app.attribution;

import app.bridge.VoidFunction;
import java.util.concurrent.CompletionStage;
import java.util.function.Function;
import kotlin.jvm.functions.Function1;

public final class SwitchFunction implements Function {
    public final int kind;
    public final Function1 delegate;

    public SwitchFunction(int kind, Function1 delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object apply(Object arg) {
        switch (kind) {
            case 0:
                return (CompletionStage) ((ChainFunction) delegate).invoke(arg);
            case 1:
                // A delegate whose type does not match its kind throws ClassCastException here.
                return (CompletionStage) ((VoidFunction) delegate).invoke(arg);
            default:
                return (CompletionStage) ((ChainFunction) delegate).invoke(arg);
        }
    }
}
