// androidx-part:generated
// Stand-in for androidx.window.core.Version (a,b,c = major,minor,patch).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package d5;

public class h_2 {
    public int a;
    public int b;
    public int c;
}
