// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package y0;

public class f {
    public java.util.List d;
    public static y0.f e;
    public static java.lang.Object m;
}
