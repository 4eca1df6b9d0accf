// androidx-part:generated
// Stand-in for camera2 availability/executor callback.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package v;

public class a_2 {
    public a_2(db.a_2 p0) {
    }
}
