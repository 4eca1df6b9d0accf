// androidx-part:generated
// Stand-in for androidx.camera.video.internal.encoder.EncoderImpl.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package f1;

public class x_2 {
    public java.lang.Object F;
    public java.lang.Object a;
    public java.lang.Object b;
    public java.util.List l = new java.util.ArrayList();
    public java.util.List m_3 = new java.util.ArrayList();
    public f1.k_2 t;
    public java.util.concurrent.Executor u;
    public java.lang.Object b(int p0, java.lang.String p1, android.media.MediaCodec.CodecException p2) {
        return null;
    }
    public java.lang.Object o(java.lang.Long p0) {
        return null;
    }
}
