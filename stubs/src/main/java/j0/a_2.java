// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package j0;

public class a_2 {
    public static j0.a_2 OFF;
    public static j0.a_2 PREVIEW;
    public java.lang.Object name() {
        return null;
    }
    public java.lang.Object ordinal() {
        return null;
    }
}
