/*
 * Holds the tags for one item: own, WeChat and AI lists, plus editable, own-available and
 * retryable flags. Instances are never changed after construction. Two static helpers copy a state
 * with a new own list; they differ only in whether ownAvailable is forced to true. equals,
 * hashCode and toString cover all six fields.
 */
package app.keyboard;

import java.util.List;

public final class TagState {

    /**
     * own must not be null, because hashCode calls it directly; wechat and ai may be null, and
     * then each counts as 0 in the hash.
     */
    public final List own;
    public final List wechat;
    public final List ai;
    public final boolean editable;
    public final boolean ownAvailable;
    public final boolean retryable;

    /** The same tags with the own tags replaced (after they were saved). */
    public static final TagState withOwn(TagState state, List own) {
        // Unlike copyWithOwn, this sets ownAvailable to true whatever the old state held.
        return new TagState(own, state.wechat, state.ai, state.editable, true, state.retryable);
    }

    public TagState(List own, List wechat, List ai, boolean editable, boolean ownAvailable,
            boolean retryable) {
        this.own = own;
        this.wechat = wechat;
        this.ai = ai;
        this.editable = editable;
        this.ownAvailable = ownAvailable;
        this.retryable = retryable;
    }

    /**
     * Keeps every flag from tagState, including ownAvailable, and swaps in ownList.
     */
    public static TagState copyWithOwn(TagState tagState, List ownList) {
        List list = tagState.wechat;
        List list2 = tagState.ai;
        boolean z = tagState.editable;
        boolean z2 = tagState.ownAvailable;
        boolean z3 = tagState.retryable;
        tagState.getClass();
        // A null ownList throws NullPointerException here, which keeps own non-null as hashCode
        // needs.
        ownList.getClass();
        return new TagState(ownList, list, list2, z, z2, z3);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TagState)) {
            return false;
        }
        TagState other = (TagState) obj;
        if (!kb.i_2.a(this.own, other.own)) return false;
        if (!kb.i_2.a(this.wechat, other.wechat)) return false;
        if (!kb.i_2.a(this.ai, other.ai)) return false;
        if (this.editable != other.editable) return false;
        if (this.ownAvailable != other.ownAvailable) return false;
        return this.retryable == other.retryable;
    }

    public final int hashCode() {
        // own's hash is multiplied by 31 and wechat's hash is added. ai is folded in the same way
        // before the two flags are mixed in through ic.b_2.e, and retryable's hash is added last.
        int hashCode = this.own.hashCode() * 31;
        List list = this.wechat;
        int iHashCode2 = (hashCode + (list == null ? 0 : list.hashCode())) * 31;
        List list2 = this.ai;
        return Boolean.hashCode(this.retryable) + ic.b_2.e(ic.b_2.e(
                (iHashCode2 + (list2 != null ? list2.hashCode() : 0)) * 31, 31, this.editable),
        31, this.ownAvailable);
    }

    public final String toString() {
        // An example result is Tags(own=[a], wechat=null, ai=[], editable=true,
        // ownAvailable=false, retryable=false).
        return "Tags(own=" + this.own + ", wechat=" + this.wechat + ", ai=" + this.ai + ", editable=" + this.editable + ", ownAvailable=" + this.ownAvailable + ", retryable=" + this.retryable + ")";
    }
}
