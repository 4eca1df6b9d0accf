/*
 * Zero-argument callback that runs the wrapped RenderAllowedTask and returns its result cast to
 * Boolean. Both kind values take the same path, so a non-Boolean result throws ClassCastException.
 */
package app.keyboard;

import kotlin.jvm.functions.Function0;

public final class BooleanTask extends kb.j_2 implements Function0, app.functions.Callback0 {
            public final int kind;
            public final RenderAllowedTask source;

            public BooleanTask(RenderAllowedTask renderAllowedTask, int kind) {
                super(0);
                this.kind= kind;
                this.source = renderAllowedTask;
            }
@Override
public final Object invoke() {
    
switch (kind) {
                case 0: {
    return (Boolean) source.invoke();
}default: {
    return (Boolean) source.invoke();
}}}
        }
