// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.encoder;

public class EncoderInfoImpl {
    public java.lang.Object toSummary() {
        return null;
    }
}
