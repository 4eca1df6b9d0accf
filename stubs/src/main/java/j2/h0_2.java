// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package j2;

public class h0_2 {
    public h0_2(app.task.SessionController p0) {
    }
}
