/*
 * SessionHandle variant wrapping a possibly null Integer count of code units; equality, hashing
 * and the text form depend on that count alone.
 */
package app.ime.session;

public final class CodeUnitsBefore extends SessionHandle {
    public final Integer codeUnits;

    public CodeUnitsBefore(Integer codeUnits) {
        this.codeUnits = codeUnits;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CodeUnitsBefore)) {
            return false;
        }
        return kb.i_2.a(this.codeUnits, ((CodeUnitsBefore) obj).codeUnits);
    }

    public final int hashCode() {
        Integer codeUnits = this.codeUnits;
        // A null count hashes to 0, the same as Integer 0, so null and 0 share a hash bucket but
        // equals still tells them apart.
        if (codeUnits == null) {
            return 0;
        }
        return codeUnits.hashCode();
    }

    public final String toString() {
        return "Before(codeUnits=" + this.codeUnits + ")";
    }
}
