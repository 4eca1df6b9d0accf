// Stand-in for camera_android_camerax's removeStrongReference reply context under its minified name
// ia.w_2: b is the identifier whose removal was sent.
package ia;

public final class w_2 {
    public final long b;

    public w_2(long identifier) {
        this.b = identifier;
    }
}
