// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package pipe;

public class CameraPipeBuilder {
    public static pipe.CameraPipe build(pipe.CameraPipeConfig p0) {
        return null;
    }
}
