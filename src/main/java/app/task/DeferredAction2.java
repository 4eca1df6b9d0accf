/*
 * Deferred Function0 with two kinds, fixed by the constructor. Kind 0 runs a WechatShareAction
 * against a new ImageDragHandler and routes failures to the data's error handler. Kind 1 finishes
 * a content request through CustomerData.completeRequest. Both return Unit. The source and target
 * fields hold different types per kind and are cast when used.
 */
package app.task;

import java.io.Serializable;

import app.customer.SwitchingLambda;
import app.keyboard.ImageDragSession;
import app.model.ContentRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredAction2 extends kb.j_2 implements Function0 {
    public final int kind;
    public final Serializable source;
    public final kb.p_2 resultRef;
    public final CustomerData data;
    public final Candidate host;
    public final ActionListener listener;
    public final LookupDispatcher callbacks;
    public final Object target;

    /**
     * Kind 1. source holds the ContentRequest and target holds the SwitchingLambda, and both are
     * passed on unchanged to completeRequest.
     */
    public DeferredAction2(Candidate host, ActionListener listener, CustomerData data, LookupDispatcher callbacks,
            ContentRequest request, SwitchingLambda target, kb.p_2 resultRef) {
        super(0);
        this.kind = 1;
        this.source = request;
        this.resultRef = resultRef;
        this.data = data;
        this.host = host;
        this.listener = listener;
        this.callbacks = callbacks;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                WechatShareAction action = (WechatShareAction) source;
                ImageDragSession session = (ImageDragSession) this.target;
                kb.p_2 resultRef = this.resultRef;
                Candidate host = this.host;
                ActionListener listener = this.listener;
                LookupDispatcher callbacks = this.callbacks;
                CustomerData data = this.data;
                // Read before the try, so a null data throws here, outside the catch. This error
                // handler is separate from the callbacks field that is handed to ImageDragHandler.
                LookupDispatcher dataCallbacks = data.errorHandler;
                try {
                    action.invoke(new ImageDragHandler(session, data, resultRef, host, listener, callbacks));
                } catch (Exception | LinkageError error) {
                    dataCallbacks.failSession(data);
                }
                return Unit.INSTANCE;
            }
            default: {
                SwitchingLambda target = (SwitchingLambda) this.target;
                ContentRequest request = (ContentRequest) source;
                CustomerData.completeRequest(this.host, this.listener, this.data, this.callbacks, request, target,
                        this.resultRef);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 0, created by LayerLoader once an ImageDragSession is available; target holds that
     * session.
     */
    public DeferredAction2(CustomerData data, WechatShareAction action, ImageDragSession session, kb.p_2 resultRef,
            Candidate host, ActionListener listener, LookupDispatcher callbacks) {
        super(0);
        this.kind = 0;
        this.data = data;
        this.source = action;
        this.target = session;
        this.resultRef = resultRef;
        this.host = host;
        this.listener = listener;
        this.callbacks = callbacks;
    }
}
