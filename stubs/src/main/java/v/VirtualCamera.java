// @handwritten androidx-part
// Stand-in for camera2-pipe's virtual camera state, the camera that an open request (v.c3_2) brings up for a
// graph: a = its camera id; a(error) disconnects it, as the request queue does with a request it drops
// (app.customer.CaseConsumer kind 7). The camera device layer is not rebuilt, so there is nothing to close.
package v;

public class VirtualCamera {
    public String a;

    /** disconnect(lastError) */
    public void a(Object lastError) {
    }
}
