// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.camera;

public class QuirkSettings {
    public QuirkSettings(boolean p0) {
    }
    public QuirkSettings(boolean p0, java.util.HashSet p1, java.util.HashSet p2) {
    }
}
