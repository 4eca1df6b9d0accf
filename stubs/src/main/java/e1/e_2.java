// androidx-part:generated
// Stand-in for CameraX video quality/dynamic-range registry (a tag, g lazy map).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package e1;

public class e_2 {
    public static java.lang.String a;
    public static kotlin.Lazy g;
}
