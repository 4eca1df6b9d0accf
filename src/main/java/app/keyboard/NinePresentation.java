/*
 * Holds a snapshot of the grid view: the paged candidate buffer plus one vertical offset for the
 * candidate area and one for the reading area. As a value type, with equals, hashCode and toString
 * covering all three fields, two snapshots with the same pages and offsets are equal.
 */
package app.keyboard;

import app.ime.session.CandidateWindowBuffer;
import kotlin.jvm.internal.Intrinsics;

/**
 * 宫格展示状态：分页数据以及候选区、读音区的纵向位置。
 */
public final class NinePresentation {
    public final CandidateWindowBuffer pages;
    public final int candidateY;
    public final int readingY;

    public NinePresentation(CandidateWindowBuffer pages, int candidateY, int readingY) {
        this.pages = pages;
        this.candidateY = candidateY;
        this.readingY = readingY;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NinePresentation)) {
            return false;
        }
        NinePresentation other = (NinePresentation) o;
        // Any field that differs ends the check with false; pages uses a null-safe comparison.
        if (!Intrinsics.areEqual(pages, other.pages)) {
            return false;
        }
        if (candidateY != other.candidateY) {
            return false;
        }
        return readingY == other.readingY;
    }

    @Override
    public final int hashCode() {
        // pages must be non-null here, since its hashCode is called directly; the two offsets are
        // folded in after it.
        int result = pages.hashCode() * 31;
        int combined = ic.b_2.d(candidateY, result, 31);
        return Integer.hashCode(readingY) + combined;
    }

    @Override
    public final String toString() {
        return ic.b_2.m(new StringBuilder("NinePresentation(pages=").append(pages).append(", candidateY=")
                .append(candidateY).append(", readingY="), readingY, ")");
    }
}
