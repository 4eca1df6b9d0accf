// Stand-in for the Flutter embedding's FlutterApplicationInfo under its minified name: what the loader
// reads from the manifest, with the usual defaults for the AOT library and the assets directory.
package fc;

public final class d_2 {
    public final String a;
    public final String b;
    public final String c;
    public final String d;
    public final boolean e;

    public d_2(String aotSharedLibraryName, String flutterAssetsDir, String domainNetworkPolicy, String nativeLibraryDir,
            boolean automaticallyRegisterPlugins) {
        this.a = aotSharedLibraryName == null ? "libapp.so" : aotSharedLibraryName;
        this.b = flutterAssetsDir == null ? "flutter_assets" : flutterAssetsDir;
        this.c = domainNetworkPolicy;
        this.d = nativeLibraryDir;
        this.e = automaticallyRegisterPlugins;
    }
}
