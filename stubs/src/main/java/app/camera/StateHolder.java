// androidx-part:generated
// Stand-in for value holder for audio routing list (media3).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.camera;

public class StateHolder {
    public java.lang.Object value;
}
