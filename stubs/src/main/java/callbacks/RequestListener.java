// androidx-part:generated
// Stand-in for CameraX capture request listener.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package callbacks;

public class RequestListener {
}
