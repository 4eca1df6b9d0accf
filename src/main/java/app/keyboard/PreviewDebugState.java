/*
 * Immutable debug snapshot holding three timestamps, nine boolean checks and two enum outcomes,
 * TraceCause and ExitReason. The short constructor fills defaults through a bitmask in the Kotlin
 * default-argument style. copy$default rebuilds a snapshot with only shownAt, closedAt, rejected
 * and closed replaced, leaving every other field as in the source. equals, hashCode and toString
 * cover all fourteen fields.
 */
package app.keyboard;

import app.camera2.Utils;
import app.text.StringFormat;

public final class PreviewDebugState {

    public final long downAt;

    public final long shownAt;

    public final long closedAt;

    public final boolean enabled;

    public final boolean sensitive;

    public final boolean epochMatches;

    public final boolean targetMatches;

    public final boolean revisionMatches;

    public final boolean modeMatches;

    public final boolean attached;

    public final boolean visible;

    public final boolean geometryReady;

    public final TraceCause rejected;

    public final ExitReason closed;

    /**
     * No null checks are made, yet rejected and closed must be non-null, since hashCode calls
     * hashCode on both.
     */
    public PreviewDebugState(long downAt, long shownAt, long closedAt, boolean enabled, boolean sensitive, boolean epochMatches, boolean targetMatches, boolean revisionMatches, boolean modeMatches, boolean attached, boolean visible, boolean geometryReady, TraceCause detail, ExitReason method) {
        this.downAt = downAt;
        this.shownAt = shownAt;
        this.closedAt = closedAt;
        this.enabled = enabled;
        this.sensitive = sensitive;
        this.epochMatches = epochMatches;
        this.targetMatches = targetMatches;
        this.revisionMatches = revisionMatches;
        this.modeMatches = modeMatches;
        this.attached = attached;
        this.visible = visible;
        this.geometryReady = geometryReady;
        this.rejected = detail;
        this.closed = method;
    }

    /**
     * Each set bit in i replaces its argument with a default: bit 1 gives downAt 0, and bits 8 to
     * 2048 give false for enabled through geometryReady, in parameter order. Bits 2 and 4 are not
     * read, because shownAt and closedAt are always 0 here, and rejected and closed are always
     * NONE. Example: i = 8 | 1024 = 1032 keeps downAt but forces enabled and visible to false.
     */
    public PreviewDebugState(long downAt, boolean enabled, boolean sensitive, boolean epochMatches, boolean targetMatches, boolean revisionMatches, boolean modeMatches, boolean attached, boolean visible, boolean geometryReady, int i) {
        this(((i & 1) != 0 ? 0L : downAt), 0L, 0L, (i & 8) != 0 ? false : enabled, (i & 16) != 0 ? false : sensitive, (i & 32) != 0 ? false : epochMatches, (i & 64) != 0 ? false : targetMatches, (i & 128) != 0 ? false : revisionMatches, (i & 256) != 0 ? false : modeMatches, (i & 512) != 0 ? false : attached, (i & 1024) != 0 ? false : visible, (i & 2048) != 0 ? false : geometryReady, TraceCause.NONE, ExitReason.NONE);
    }

    /**
     * Bit 2 keeps source.shownAt instead of j, bit 4 keeps source.closedAt instead of j2, bit 4096
     * keeps source.rejected and bit 8192 keeps source.closed. A clear bit takes the argument.
     * Example: i = 2 | 4096 with j2 = 900 and closed = X yields the source's shownAt and rejected,
     * closedAt 900 and closed X.
     */
    public static PreviewDebugState copy$default(PreviewDebugState source, long j, long j2, TraceCause rejected, ExitReason closed, int i) {
        j = ((i & 2) != 0 ? source.shownAt : j);
        j2 = ((i & 4) != 0 ? source.closedAt : j2);
        return new PreviewDebugState(source.downAt, j, j2, source.enabled, source.sensitive, source.epochMatches, source.targetMatches, source.revisionMatches, source.modeMatches, source.attached, source.visible, source.geometryReady, ((i & 4096) != 0 ? source.rejected : rejected), ((i & 8192) != 0 ? source.closed : closed));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PreviewDebugState)) {
            return false;
        }
        PreviewDebugState that = (PreviewDebugState) other;

        // Enums compare by identity, which is exact because each constant is a single instance.
        return this.downAt == that.downAt && this.shownAt == that.shownAt && this.closedAt == that.closedAt && this.enabled == that.enabled && this.sensitive == that.sensitive && this.epochMatches == that.epochMatches && this.targetMatches == that.targetMatches && this.revisionMatches == that.revisionMatches && this.modeMatches == that.modeMatches && this.attached == that.attached && this.visible == that.visible && this.geometryReady == that.geometryReady && this.rejected == that.rejected && this.closed == that.closed;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier chain: the downAt hash times 31, then shownAt and closedAt through
        // Utils.hashWithLong, then the nine booleans in field order through
        // StringFormat.hashBoolean, and finally rejected and closed. This keeps it consistent with
        // equals.
        int j = StringFormat.hashBoolean(StringFormat.hashBoolean(StringFormat.hashBoolean(StringFormat.hashBoolean(
                StringFormat.hashBoolean(StringFormat.hashBoolean(StringFormat.hashBoolean(StringFormat.hashBoolean(
                StringFormat.hashBoolean(
                        Utils.hashWithLong(Utils.hashWithLong(Long.hashCode(this.downAt) * 31, 31, this.shownAt), 31, this.closedAt),
                        31, this.enabled), 31, this.sensitive), 31, this.epochMatches), 31, this.targetMatches),
                31, this.revisionMatches), 31, this.modeMatches), 31, this.attached), 31, this.visible), 31, this.geometryReady);
        return (this.rejected.hashCode() + j) * 31 + this.closed.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("PreviewDebug(downAt=");
        stringBuilder.append(this.downAt);
        stringBuilder.append(", shownAt=");
        stringBuilder.append(this.shownAt);
        stringBuilder.append(", closedAt=");
        stringBuilder.append(this.closedAt);
        stringBuilder.append(", enabled=");
        stringBuilder.append(this.enabled);
        stringBuilder.append(", sensitive=");
        stringBuilder.append(this.sensitive);
        stringBuilder.append(", epochMatches=");
        stringBuilder.append(this.epochMatches);
        stringBuilder.append(", targetMatches=");
        stringBuilder.append(this.targetMatches);
        stringBuilder.append(", revisionMatches=");
        stringBuilder.append(this.revisionMatches);
        stringBuilder.append(", modeMatches=");
        stringBuilder.append(this.modeMatches);
        stringBuilder.append(", attached=");
        stringBuilder.append(this.attached);
        stringBuilder.append(", visible=");
        stringBuilder.append(this.visible);
        stringBuilder.append(", geometryReady=");
        stringBuilder.append(this.geometryReady);
        stringBuilder.append(", rejected=");
        stringBuilder.append(this.rejected);
        stringBuilder.append(", closed=");
        stringBuilder.append(this.closed);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
