// androidx-part:generated
// Stand-in for androidx.camera.video.Quality (e, m).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package y0;

public class f {
    public java.util.List d = new java.util.ArrayList();
    public static y0.f e = new f();
    public static java.util.List m = new java.util.ArrayList();
}
