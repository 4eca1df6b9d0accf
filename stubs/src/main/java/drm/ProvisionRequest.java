// Stand-in for media3's ExoMediaDrm.ProvisionRequest.
package drm;

public class ProvisionRequest {
}
