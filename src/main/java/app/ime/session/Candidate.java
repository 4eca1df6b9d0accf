/*
 * Immutable candidate record: its text and comment, a canForget flag, an optional fixedPosition,
 * optional firstHan and lastHan strings, and the CandidateActions allowed for it. equals, hashCode
 * and toString all cover the same seven fields in declaration order.
 */
package app.ime.session;

import app.bridge.PluginUtils;
import app.camera2.Utils;
import app.text.StringFormat;

public final class Candidate {
    public final String text;
    public final String comment;
    public final boolean canForget;
    public final Integer fixedPosition;
    public final String firstHan;
    public final String lastHan;
    public final CandidateActions actions;

    public Candidate(String text, String comment, boolean canForget, Integer fixedPosition, String firstHan, String lastHan, CandidateActions actions) {
        this.text = text;
        this.comment = comment;
        this.canForget = canForget;
        this.fixedPosition = fixedPosition;
        this.firstHan = firstHan;
        this.lastHan = lastHan;
        this.actions = actions;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Candidate)) {
            return false;
        }
        Candidate other = (Candidate) o;
        // text and comment are dereferenced directly, so both must be non-null. hashCode treats
        // the other four fields as possibly null.
        return this.text.equals(other.text) && this.comment.equals(other.comment) && this.canForget == other.canForget && kb.i_2.a(this.fixedPosition, other.fixedPosition) && kb.i_2.a(this.firstHan, other.firstHan) && kb.i_2.a(this.lastHan, other.lastHan) && kb.i_2.a(this.actions, other.actions);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with factor 31. A null fixedPosition, firstHan,
        // lastHan or actions contributes 0, and the hash of actions is added last without a
        // further multiply.
        int combined = StringFormat.hashCombineWithBoolean(PluginUtils.hashCombineWithString(this.text.hashCode() * 31, 31, this.comment), 31, this.canForget);
        Integer num = this.fixedPosition;
        int hash = (combined + (num == null ? 0 : num.hashCode())) * 31;
        String str = this.firstHan;
        int hash2 = (hash + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.lastHan;
        int hash3 = (hash2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        CandidateActions candidateActions = this.actions;
        return hash3 + (candidateActions != null ? candidateActions.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Produces Candidate(text=…, comment=…, canForget=…, fixedPosition=…, firstHan=…,
        // lastHan=…, actions=…), matching the field order used by equals.
        StringBuilder builder = Utils.builderOfFive("Candidate(text=", this.text, ", comment=", this.comment, ", canForget=");
        builder.append(this.canForget);
        builder.append(", fixedPosition=");
        builder.append(this.fixedPosition);
        builder.append(", firstHan=");
        Utils.appendFour(builder, this.firstHan, ", lastHan=", this.lastHan, ", actions=");
        builder.append(this.actions);
        builder.append(")");
        return builder.toString();
    }
}
