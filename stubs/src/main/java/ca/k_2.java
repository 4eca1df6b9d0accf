// Adapter for the Flutter embedding's MethodChannel.Result under its minified name (d = success,
// a = error, b = notImplemented); io.flutter.plugin.common.MethodChannel.Result implements it.
package ca;

public interface k_2 {
    void d(Object result);

    void a(String errorCode, String errorMessage, Object errorDetails);

    void b();
}
