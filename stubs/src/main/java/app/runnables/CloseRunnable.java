// Stand-in for CameraX's processor-node task that hands an output surface to the node (kind 6);
// a node released in the meantime closes the output instead.
package app.runnables;

import app.surface.Closeable;
import app.surface.ProcessorNode;

public class CloseRunnable implements Runnable {
    public final int kind;
    private final ProcessorNode node;
    private final Closeable output;

    public CloseRunnable(int kind, ProcessorNode node, Closeable output) {
        this.kind = kind;
        this.node = node;
        this.output = output;
    }

    @Override
    public void run() {
        if (node.released.get()) {
            output.close();
        }
    }
}
