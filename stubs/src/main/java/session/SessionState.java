// androidx-part:generated
// Stand-in for CameraX capture session state.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package session;

public class SessionState {
}
