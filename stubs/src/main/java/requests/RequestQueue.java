// androidx-part:generated
// Stand-in for camera request queue interface (low confidence).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package requests;

public class RequestQueue {
}
