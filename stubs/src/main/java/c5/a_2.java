// androidx-part:generated
// Stand-in for androidx.window extensions provider holder (getWindowExtensions).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package c5;

public class a_2 {
    public java.lang.ClassLoader a;
}
