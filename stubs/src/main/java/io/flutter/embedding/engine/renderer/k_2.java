// Adapter for the Flutter embedding's FlutterRenderer under its minified name; FlutterRenderer
// implements it.
package io.flutter.embedding.engine.renderer;

public interface k_2 {
}
