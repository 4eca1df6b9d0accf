// androidx-part:generated
// Stand-in for LiveDataObservable source.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.camera;

public class ValueSource {
    public java.lang.Object state;
}
