/*
 * Holds a non-empty, unmodifiable list of capture stages. Null or empty input goes to Errors.fail.
 */
package app.analysis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.errors.Errors;

public final class CaptureStages {
    public final List stages;

    public CaptureStages(List list) {
        if (list == null || list.isEmpty()) {
            Errors.fail("Cannot set an empty CaptureStage list.");
            // Reached only if Errors.fail returns; throwing null raises a NullPointerException, so
            // the object is never built.
            throw null;
        }
        stages = Collections.unmodifiableList(new ArrayList<>(list));
    }
}
