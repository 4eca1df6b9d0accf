// Stand-in for CameraX's processor-node output config: the use-case targets it feeds (flags).
package app.surface;

public class NodeState {
    public final int targets;

    public NodeState(int targets) {
        this.targets = targets;
    }
}
