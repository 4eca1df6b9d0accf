// Stand-in for a CameraX use-case stream spec under its minified name h0.q2_2: c holds the stream
// use case (a, the camera2 SCALER_AVAILABLE_STREAM_USE_CASES value) the use case asks for.
package h0;

public class q2_2 {
    /** The requested stream use case. */
    public static final class StreamUseCase {
        public final long a;

        public StreamUseCase(long value) {
            this.a = value;
        }
    }

    public StreamUseCase c;
}
