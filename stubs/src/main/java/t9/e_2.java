// Stand-in for the Flutter embedding's loader's manifest meta-data keys under their minified name
// (b = the key).
package t9;

public enum e_2 {
    a("io.flutter.embedding.engine.loader.FlutterLoader.aot-shared-library-name"),
    b("aot-shared-library-name"),
    c("io.flutter.embedding.engine.loader.FlutterLoader.flutter-assets-dir"),
    d("flutter-assets-dir"),
    f("io.flutter.embedding.engine.loader.FlutterLoader.vm-snapshot-data"),
    g("io.flutter.embedding.engine.loader.FlutterLoader.isolate-snapshot-data");

    public final String b;

    e_2(String key) {
        this.b = key;
    }
}
