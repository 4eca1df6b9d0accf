// Adapter for Tink's SecretBytes as the PRF key holds it, under the code's name ia.ImageCache: data =
// the key bytes (m6.ByteArrayWrapper).
package ia;

public final class ImageCache {
    public final Object data;

    public ImageCache(m6.ByteArrayWrapper data) {
        this.data = data;
    }
}
