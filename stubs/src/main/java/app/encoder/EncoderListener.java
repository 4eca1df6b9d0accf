// Stand-in for the record plugin's EncoderListener (the app names it app.encoder.EncoderListener): gets
// the encoded bytes when recording to a stream, and an encoder's failure.
package app.encoder;

public interface EncoderListener {
    void onEncoderStream(byte[] bytes);

    void onEncoderFailure(Exception error);
}
