// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package tracing;

public class TraceIds {
    public static int ID;
}
