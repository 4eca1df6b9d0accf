// androidx-part:generated
// Stand-in for camera request coordinator.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package n;

public class h_2 {
    public Requests b;

    /** The coordinator's request set; b(request) drops a request once its job has finished. */
    public interface Requests {
        void b(g_2 request);
    }
}
