// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package v;

public class a_2 {
    public a_2(db.a_2 p0) {
    }
}
