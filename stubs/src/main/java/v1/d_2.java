// androidx-part:generated
// Stand-in for androidx.core.provider request Callable.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package v1;

public class d_2 {
    public java.lang.Object call() {
        return null;
    }
}
