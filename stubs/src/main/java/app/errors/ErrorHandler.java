// Stand-in for CameraX's processor-node failure callback (kind 16): closes the output surface the
// failed task was handing on.
package app.errors;

import app.surface.Closeable;
import java.util.function.Consumer;

public class ErrorHandler implements Consumer<Throwable> {
    public final int kind;
    private final Closeable output;

    public ErrorHandler(int kind, Closeable output) {
        this.kind = kind;
        this.output = output;
    }

    @Override
    public void accept(Throwable error) {
        output.close();
    }
}
