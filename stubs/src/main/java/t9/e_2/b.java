// Stand-in for one of the Flutter loader's manifest meta-data keys under its minified name (b = the key).
package t9.e_2;

public final class b {
    public static final String b = "aot-shared-library-name";

    private b() {
    }
}
