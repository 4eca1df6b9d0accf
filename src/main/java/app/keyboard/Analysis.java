/*
 * Immutable value holder for a result made of stats and structure lists, an optional range string
 * and a scopeLimited flag, with field-by-field equals, hashCode and toString. The two-argument
 * constructor fills range with null and scopeLimited with false.
 */
package app.keyboard;

import java.util.List;

public final class Analysis {
    public final List stats;
    public final List structure;
    public final String range;
    public final boolean scopeLimited;

    public Analysis(List stats, List structure, String range, boolean scopeLimited) {
        this.stats = stats;
        this.structure = structure;
        this.range = range;
        this.scopeLimited = scopeLimited;
    }

    /**
     * Two Analysis objects are equal when kb.i_2.a accepts each pair of stats, structure and range
     * and the two flags match; an object of any other type is never equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Analysis)) {
            return false;
        }
        Analysis analysis = (Analysis) obj;
        if (!kb.i_2.a(this.stats, analysis.stats)) {
            return false;
        }
        if (!kb.i_2.a(this.structure, analysis.structure)) {
            return false;
        }
        if (!kb.i_2.a(this.range, analysis.range)) {
            return false;
        }
        return this.scopeLimited == analysis.scopeLimited;
    }

    /**
     * Folds the fields in declaration order with the factor 31, using 0 for a null list or range;
     * for example, all fields null and scopeLimited false gives Boolean.hashCode(false), which is
     * 1237.
     */
    public final int hashCode() {
        List list = this.stats;
        int i = 0;
        int hashCode = (list == null ? 0 : list.hashCode()) * 31;
        List structureList = this.structure;
        int combined = (hashCode + (structureList == null ? 0 : structureList.hashCode())) * 31;
        String str = this.range;
        if (str != null) {
            i = str.hashCode();
        }
        return Boolean.hashCode(this.scopeLimited) + ((combined + i) * 31);
    }

    public final String toString() {
        return "Analysis(stats=" + this.stats + ", structure=" + this.structure + ", range=" + this.range + ", scopeLimited=" + this.scopeLimited + ")";
    }

    public Analysis(List stats, List structure) {
        this(stats, structure, null, false);
    }
}
