// Stand-in for media3's DRM session id of a placeholder ExoMediaDrm.
package drm;

public final class SessionHandle {
    public static final SessionHandle EMPTY = new SessionHandle();

    private SessionHandle() {
    }
}
