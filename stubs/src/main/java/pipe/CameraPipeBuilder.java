// androidx-part:generated
// Stand-in for an AndroidX/media3 library class the code names pipe.CameraPipeBuilder.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package pipe;

public class CameraPipeBuilder {
    public static pipe.CameraPipe build(pipe.CameraPipeConfig p0) {
        return null;
    }
}
