// Stand-in for media3's CryptoConfig of a DRM session.
package drm;

public class CryptoSettings {
}
