package app.attribution;

import app.analysis.CodecFactory;
import app.identity.PendingRequest;
import app.platform2.PlatformChannelHandler;
import app.request.RequestState;
import app.task.Cancellation;
import attempts.Attempt;
import dalberel.DalbeRelManager;

/**
 * One identity flow of the keyboard's host: the association it started from, the step it has
 * reached and the handles each step leaves for the next. Every field is written under the
 * manager's lock, after checkFlow.
 */
public final class IdentityFlow {
    /** The identity (channel session) that opened the flow. */
    public final PlatformChannelHandler owner;
    /** The flow's key, as the host names it in every call. */
    public final String flowId;
    /** The host's phone lease, stored as the operation label. */
    public final String phoneLease;
    /** The host's own origin and session reference, checked again when the flow completes. */
    public final String origin;
    public final String sessionRef;
    /** True when the host asked to switch identity rather than restore one. */
    public final boolean switchIntent;
    /** True when the user authorized the flow explicitly. */
    public final boolean explicit;
    /** True when the association was already published to the keyboard. */
    public final boolean published;
    /** The association the flow started from (login response JSON). */
    public final String association;
    public final Cancellation cancellation = new Cancellation();

    public FlowPhase phase = FlowPhase.SOURCE;
    public String phaseToken;
    /** The association the flow will save: the start one, or the one the tenant step rewrote. */
    public String expectedAssociation;
    public Long revision;
    public long lastRevision;
    public boolean durable;
    public boolean active;
    public boolean autoRestore;
    public boolean authorized;
    /** The authorization scope of the flow's attempt (the one the flow was opened with). */
    public CodecFactory codec;
    /** The scope that arming and publishing need; the same scope as codec once it is known. */
    public CodecFactory pendingScope;
    /** The user-centre request in progress and the tenant directory it loaded. */
    public RequestState pendingHandle;
    public Attempt attempt;
    /** The user-centre scope of the chosen tenant (DalbeRelManager mode 7). */
    public DalbeRelManager subscription;
    public DalbeRelManager dalbeRel;
    public String storeHandle;
    public String providerHandle;
    public String writeHandle;
    public PendingRequest snapshot;

    public IdentityFlow(PlatformChannelHandler owner, String flowId, String phoneLease, String origin, String sessionRef,
            boolean switchIntent, boolean explicit, boolean published, String association, Long revision) {
        this.owner = owner;
        this.flowId = flowId;
        this.phoneLease = phoneLease;
        this.origin = origin;
        this.sessionRef = sessionRef;
        this.switchIntent = switchIntent;
        this.explicit = explicit;
        this.published = published;
        this.association = association;
        this.expectedAssociation = association;
        this.revision = revision;
    }
}
