// Stand-in for the Flutter embedding's io.flutter.embedding.engine.FlutterJNI. There is no native Flutter
// engine here: SurfaceControl is never in use.
package io.flutter.embedding.engine;

public class FlutterJNI {
    public boolean IsSurfaceControlEnabled() {
        return false;
    }
}
