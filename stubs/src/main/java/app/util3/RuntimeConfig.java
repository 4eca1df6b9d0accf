// Stand-in for CameraX camera-pipe's interop configuration that is handed on when the CameraPipe is
// built (the app names it app.util3.RuntimeConfig); no member of it is called.
package app.util3;

public final class RuntimeConfig {
}
