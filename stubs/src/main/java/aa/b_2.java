// Adapter for the Flutter embedding's ActivityPluginBinding under its minified name; the real
// interface extends it.
package aa;

public interface b_2 {
}
