// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.engine;

public class StateTransform {
    public java.lang.Object apply(java.lang.Object p0) {
        return null;
    }
}
