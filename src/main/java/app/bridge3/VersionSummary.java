/*
 * Value object holding a version string, a build number and an edition string, any of which may be
 * null. It compares, hashes and prints all three fields in that order.
 */
package app.bridge3;

import app.text.StringFormat;
import app.lang.Intrinsics;

public final class VersionSummary {

    public final String version;

    public final Integer build;

    public final String edition;

    public VersionSummary(String str, Integer num, String str2) {
        this.version = str;
        this.build = num;
        this.edition = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VersionSummary)) {
            return false;
        }
        // Compares version, build and edition in turn and returns false at the first field that
        // differs.
        VersionSummary other = (VersionSummary) obj;
        if (!Intrinsics.areEqual(this.version, other.version)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.build, other.build)) {
            return false;
        }
        return Intrinsics.areEqual(this.edition, other.edition);
    }

    @Override
    public final int hashCode() {
        // Combines the fields as (h(version) * 31 + h(build)) * 31 + h(edition), with each null
        // counting as 0. For example, a null version, build 1 and null edition give (0 * 31 + 1) *
        // 31 + 0 = 31.
        String str = this.version;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        Integer num = this.build;
        int hashCode2 = (hashCode + (num == null ? 0 : num.hashCode())) * 31;
        String str2 = this.edition;
        return hashCode2 + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Summary(version=");
        sb.append(this.version);
        sb.append(", build=");
        sb.append(this.build);
        sb.append(", edition=");
        return StringFormat.appendEnd(sb, this.edition, ")");
    }
}
