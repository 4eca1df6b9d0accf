// androidx-part:generated
// Stand-in for camera probe session.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.analysis;

public class ProbeSession {
    public java.lang.Object handler;
}
