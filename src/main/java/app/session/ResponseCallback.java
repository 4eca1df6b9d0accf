package app.session;

import app.customer.RemoteCustomerData;
import app.customer.ShareToken;
import app.octopus.ResponseSource;
import app.task.Candidate;

import org.json.JSONObject;

/**
 * The reply to the one request RemoteCustomerData has in flight. A reply that comes after a reset
 * or for another request is ignored. Otherwise the request is no longer in flight; while its
 * customer is still the shown one, the reply's result scope goes to the extension (orderMapper)
 * and a failed status to its error handling (tagMapper), the data is parsed and handed to the
 * request's callback, and a failure or an unreadable answer runs the request's onDropped (its
 * callback gets null). Then the next queued request goes out.
 */
public final class ResponseCallback extends kb.j_2 implements jb.l_2 {
    public final RemoteCustomerData owner;
    public final ShareToken request;
    public final long generation;
    public final int kind;

    public ResponseCallback(RemoteCustomerData owner, ShareToken request, long generation, int kind) {
        super(1);
        this.owner = owner;
        this.request = request;
        this.generation = generation;
        this.kind = kind;
    }

    @Override
    public final Object a(Object value) {
        ResponseSource result = (ResponseSource) value;
        RemoteCustomerData owner = this.owner;
        ShareToken request = this.request;
        if (owner.generation != this.generation || owner.current != request) {
            return wa.k_2.a;
        }
        owner.current = null;
        if (owner.isCurrent(request)) {
            jb.a_2 delivery = request.onDropped;
            Candidate candidate = result.getResult();
            if (candidate != null) {
                owner.orderMapper.accept(candidate);
            }
            JSONObject data = result.getData();
            if (!"OK".equals(result.getName())) {
                owner.tagMapper.a(result.getName());
            } else if (data != null) {
                try {
                    delivery = (jb.a_2) request.handler.a(data);
                } catch (Exception e) {
                    delivery = request.onDropped;
                }
            }
            delivery.b();
        }
        owner.drain();
        return wa.k_2.a;
    }
}
