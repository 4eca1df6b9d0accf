// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.bridge;

public class e0_2 {
    public boolean equals(app.bridge.e0_2 p0) {
        return false;
    }
}
