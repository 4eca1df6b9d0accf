// androidx-part:generated
// Stand-in for state transform function.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.engine;

public class StateTransform {
    public java.lang.Object apply(java.lang.Object p0) {
        return null;
    }
}
