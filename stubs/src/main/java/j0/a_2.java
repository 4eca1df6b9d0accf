// androidx-part:generated
// Stand-in for androidx.camera.core stabilization mode enum (OFF, PREVIEW).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package j0;

public class a_2 {
    public static j0.a_2 OFF = new a_2();
    public static j0.a_2 PREVIEW = new a_2();
    public java.lang.Object name() {
        return null;
    }
    public java.lang.Object ordinal() {
        return null;
    }
}
