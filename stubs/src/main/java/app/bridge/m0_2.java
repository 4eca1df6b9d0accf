// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.bridge;

public class m0_2 {
    public kotlin.Lazy c;
    public kotlin.Lazy d;
    public kotlin.Lazy e;
    public kotlin.Lazy f;
    public boolean equals(app.bridge.m0_2 p0) {
        return false;
    }
}
