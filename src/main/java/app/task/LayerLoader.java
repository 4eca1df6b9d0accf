/*
 * Callback that receives an ImageDragSession and starts the original download for it. invoke wraps
 * the captured data, share action, result reference, host, listener and callbacks, together with
 * the session, into a kind-0 DeferredAction2. It then calls CustomerData.startOriginalDownload
 * with the items, state reference, options and target, with 0 and that deferred action as the last
 * two arguments. When that action is invoked, it runs the share action with an ImageDragHandler.
 */
package app.task;

import java.util.ArrayList;

import app.customer.SwitchingLambda;
import app.keyboard.ImageDragSession;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LayerLoader extends kb.j_2 implements Function1 {
    public final CustomerData data;
    public final WechatShareAction action;
    public final kb.p_2 resultRef;
    public final Candidate host;
    public final ActionListener listener;
    public final LookupDispatcher callbacks;
    public final ArrayList items;
    public final kb.l_2 stateRef;
    public final InsertTextMapping options;
    public final SwitchingLambda target;

    public LayerLoader(CustomerData data, WechatShareAction action, kb.p_2 resultRef, Candidate host,
            ActionListener listener, LookupDispatcher callbacks, ArrayList items, kb.l_2 stateRef, InsertTextMapping options,
            SwitchingLambda target) {
        super(1);
        this.data = data;
        this.action = action;
        this.resultRef = resultRef;
        this.host = host;
        this.listener = listener;
        this.callbacks = callbacks;
        this.items = items;
        this.stateRef = stateRef;
        this.options = options;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be an ImageDragSession, or the cast throws ClassCastException. A new
        // DeferredAction2 is made on every call, so each session gets its own action.
        ImageDragSession session = (ImageDragSession) obj;
        WechatShareAction action = this.action;
        CustomerData data = this.data;
        kb.p_2 resultRef = this.resultRef;
        Candidate host = this.host;
        ActionListener listener = this.listener;
        LookupDispatcher callbacks = this.callbacks;
        DeferredAction2 deferred = new DeferredAction2(data, action, session, resultRef, host, listener, callbacks);
        CustomerData.startOriginalDownload(resultRef, items, stateRef, data, options, listener, host, callbacks, target, 0,
                deferred);
        return Unit.INSTANCE;
    }
}
