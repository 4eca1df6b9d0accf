// Stand-in for CameraX's processor-node callback holder: the node an output surface belongs to.
package app.cameratools;

public class Holder2 {
    public final Object node;

    public Holder2(Object node) {
        this.node = node;
    }
}
