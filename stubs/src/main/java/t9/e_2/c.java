// Stand-in for one of the Flutter loader's manifest meta-data keys under its minified name (b = the key).
package t9.e_2;

public final class c {
    public static final String b = "io.flutter.embedding.engine.loader.FlutterLoader.flutter-assets-dir";

    private c() {
    }
}
