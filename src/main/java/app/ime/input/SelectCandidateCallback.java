/*
 * Serves two callbacks, chosen by variant. Variant 0 receives an engine snapshot and an error
 * after a candidate selection. It records diagnostics in the service's commitInfo when the service
 * is in synthetic lookup mode, and then applies the edit result in every case. Any other variant
 * receives a number and a Long and passes them with the stored index to a RetryContinuation,
 * unless the target's a flag is set. Both variants return Unit, and any throwable is rethrown
 * unchanged.
 */
package app.ime.input;

import app.ime.session.Candidate;
import app.ime.session.EngineSnapshot;
import app.task.RetryContinuation;

import dev.octopus.ime.service.OctopusInputMethodService;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.json.JSONObject;

public final class SelectCandidateCallback extends kb.j_2 implements Function2 {
    public final int variant;
    public final Object target;
    public final Object source;
    public final int index;

    public SelectCandidateCallback(Object target, Object source, int index, int variant) {
        super(2);
        this.variant = variant;
        this.target = target;
        this.source = source;
        this.index = index;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        try {
            int variant = this.variant;
            Unit unit = Unit.INSTANCE;
            int index = this.index;
            Object source = this.source;
            Object target = this.target;
            switch (variant) {
                case 0: {
                    EngineSnapshot engineSnapshot = (EngineSnapshot) first;
                    String error = (String) second;
                    OctopusInputMethodService service = (OctopusInputMethodService) target;
                    int i = OctopusInputMethodService.INITIAL_MODE_FLAG;
                    if (service.isSyntheticLookupMode()) {
                        // JSONObject.put returns the same object, so each chained put writes into
                        // commitInfo. A null error is stored as NONE, and a missing snapshot as
                        // length 0.
                        JSONObject put =
                                service
                                        .commitInfo
                                        .put("selectError", error == null ? "NONE" : error)
                                        .put(
                                                "selectCommitLength",
                                                engineSnapshot != null
                                                        ? engineSnapshot.commit.length()
                                                        : 0);
                        String commit = engineSnapshot != null ? engineSnapshot.commit : null;
                        // getOrNull gives null for an index outside the source snapshot's
                        // candidates. If the snapshot is also null, both sides of the comparison
                        // are null and matchesDisplayedCandidate is true.
                        Candidate candidate =
                                (Candidate)
                                        CollectionsKt.getOrNull(
                                                ((EngineSnapshot) source).candidates, index);
                        put.put(
                                "matchesDisplayedCandidate",
                                Intrinsics.areEqual(commit, candidate != null ? candidate.text : null));
                    }
                    // Runs in every mode, after any diagnostics have been written.
                    service.applyEditResult(engineSnapshot, error);
                    break;
                }
                default: {
                    // first must be a Number; its long value is passed on together with second,
                    // which may be null.
                    long longValue = ((Number) first).longValue();
                    Long l = (Long) second;
                    if (!((kb.l_2) target).a) {
                        ((RetryContinuation) source).invoke(index, longValue, l);
                    }
                    break;
                }
            }
            return unit;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
