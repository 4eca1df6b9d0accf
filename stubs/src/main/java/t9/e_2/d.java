// Stand-in for one of the Flutter loader's manifest meta-data keys under its minified name (b = the key).
package t9.e_2;

public final class d {
    public static final String b = "flutter-assets-dir";

    private d() {
    }
}
