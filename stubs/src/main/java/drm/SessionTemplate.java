// Stand-in for media3's ExoMediaDrm.KeyRequest.
package drm;

public class SessionTemplate {
}
