/*
 * Immutable value that describes a dictionary: a basic flag plus a version string and a revision,
 * either of which may be null. Equality compares isBasic directly and the other two fields through
 * kb.i_2.a.
 */
package dev.octopus.ime.resources;

public final class DictionaryInfo {
    public final boolean isBasic;
    public final String version;
    public final Long revision;

    public DictionaryInfo(boolean isBasicDictionary, String dictVersion, Long dictRevision) {
        this.isBasic = isBasicDictionary;
        this.version = dictVersion;
        this.revision = dictRevision;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DictionaryInfo)) {
            return false;
        }
        DictionaryInfo other = (DictionaryInfo) obj;
        if (this.isBasic != other.isBasic) {
            return false;
        }
        if (!kb.i_2.a(this.version, other.version)) {
            return false;
        }
        if (!kb.i_2.a(this.revision, other.revision)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hashCode = Boolean.hashCode(this.isBasic) * 31;
        String str = this.version;
        int i = 0;
        // A null version or revision adds 0. For example, isBasic=false with both fields null
        // hashes to (1237*31+0)*31+0 = 1188757.
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        Long l = this.revision;
        if (l != null) {
            i = l.hashCode();
        }
        return hashCode2 + i;
    }

    public final String toString() {
        return "DictionaryInfo(isBasic=" + this.isBasic + ", version=" + this.version + ", revision=" + this.revision + ")";
    }
}
