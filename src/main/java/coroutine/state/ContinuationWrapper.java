/*
 * Stores a resumed value and re-enters the delegate's select with this wrapper.
 */
package coroutine.state;

import cb.c_2;

public final class ContinuationWrapper extends c_2 {
    public ClauseSelector scope;
    public final ClauseSelector delegate;
    public Object result;
    public int label;

    public ContinuationWrapper(ClauseSelector continuation, c_2 scope) {
        super(scope);
        this.delegate = continuation;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets the sign bit and leaves the lower 31 bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.delegate.select(this);
    }
}
