/*
 * Value object for a neural scoring report, compared and hashed by status, scoredCandidates,
 * promoted and contextBytes.
 */
package app.ime.session;

import app.text.StringFormat;

/** Neural scoring state reported with a composition snapshot. */
public final class MsimeNeuralState {
    public final String status;
    public final int scoredCandidates;
    public final boolean promoted;
    public final int contextBytes;

    /**
     * The constructor takes its arguments in a different order from the fields: the two counts
     * first, then status and promoted. Callers must not pass them in field order.
     */
    public MsimeNeuralState(int scoredCandidates,
                            int contextBytes,
                            String status,
                            boolean promoted) {
        // status must not be null, since equals and hashCode call methods on it.
        this.status = status;
        this.scoredCandidates = scoredCandidates;
        this.promoted = promoted;
        this.contextBytes = contextBytes;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof MsimeNeuralState) {
                MsimeNeuralState other = (MsimeNeuralState) o;
                if (status.equals(other.status) && scoredCandidates == other.scoredCandidates
                        && promoted == other.promoted && contextBytes == other.contextBytes) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, so equal states always hash alike.
        int i = status.hashCode() * 31;
        int e = StringFormat.mixBoolean(StringFormat.mixInt(scoredCandidates, i, 31), 31, promoted);
        return Integer.hashCode(contextBytes) + e;
    }

    @Override
    public String toString() {
        return "MsimeNeuralState(status=" + status + ", scoredCandidates=" + scoredCandidates + ", promoted="
                + promoted + ", contextBytes=" + contextBytes + ")";
    }
}
