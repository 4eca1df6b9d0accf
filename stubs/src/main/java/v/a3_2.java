// androidx-part:generated
// Stand-in for camera2-pipe graph item: the queued request that closes every camera (a = the deferred that
// ends when it is done; requests dropped before it hand theirs on to it, app.customer.CaseConsumer kind 7).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package v;

public class a3_2 implements v.g1_2 {
    public rb.q_2 a;
}
