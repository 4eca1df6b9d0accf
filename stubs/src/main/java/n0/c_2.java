// androidx-part:generated
// Stand-in for androidx.core.util.Consumer (accept error).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package n0;

public class c_2 {
    public java.lang.Object accept(java.lang.Throwable p0) {
        return null;
    }
}
