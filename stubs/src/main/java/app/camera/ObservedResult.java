// androidx-part:generated
// Stand-in for LiveDataObservable.Result (value).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.camera;

public class ObservedResult {
    public java.lang.Object value;
}
