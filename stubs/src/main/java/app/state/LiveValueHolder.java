// androidx-part:generated
// Stand-in for LiveData/observable holder.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.state;

public class LiveValueHolder {
    public java.lang.Object target;
}
