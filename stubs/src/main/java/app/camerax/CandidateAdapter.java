/* Stand-in: kotlin.jvm.internal.Intrinsics.areEqual (only the class so far: its members are not written yet). */
package app.camerax;

public class CandidateAdapter {
}
