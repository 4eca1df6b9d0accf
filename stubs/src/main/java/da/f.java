// Adapter for the Flutter embedding's BinaryMessenger under its minified name;
// io.flutter.plugin.common.BinaryMessenger extends it.
package da;

public interface f {
}
