/*
 * Value holding a direct count, an overflow count and a ToolbarMode, with equality, hashing and
 * text covering all three.
 */
package app.keyboard;

import app.text.StringFormat;

public final class OverflowPlan {
    public final int directCount;

    public final ToolbarMode more;
    public final int overflowCount;

    public OverflowPlan(int directCount, int overflowCount, ToolbarMode more) {
        this.directCount = directCount;
        this.overflowCount = overflowCount;
        this.more = more;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OverflowPlan)) {
            return false;
        }
        OverflowPlan overflowPlan = (OverflowPlan) obj;
        return this.directCount == overflowPlan.directCount && this.overflowCount == overflowPlan.overflowCount && this.more == overflowPlan.more;
    }

    @Override
    public final int hashCode() {
        // Seeds with directCount times 31, mixes in overflowCount through StringFormat.mixHash,
        // then adds the mode's hash, so equal plans hash alike.
        return this.more.hashCode() + StringFormat.mixHash(this.overflowCount, Integer.hashCode(this.directCount) * 31, 31);
    }

    @Override
    public final String toString() {
        int directCount = this.directCount;
        int overflowCount = this.overflowCount;
        ToolbarMode toolbarMode = this.more;
        // The text opens with Plan( rather than the class name; the mode and the closing
        // parenthesis are appended after the two counts.
        StringBuilder builder = StringFormat.startBuilder("Plan(directCount=", directCount, ", overflowCount=", overflowCount, ", more=");
        builder.append(toolbarMode);
        builder.append(")");
        return builder.toString();
    }
}
