// Stand-in for the record plugin's IEncoder (the app names it app.encoder.Encoder): takes PCM chunks
// and writes them to the output file or stream.
package app.encoder;

public interface Encoder {
    void start() throws Exception;

    void encode(byte[] pcm) throws Exception;

    void stop();

    void release();
}
