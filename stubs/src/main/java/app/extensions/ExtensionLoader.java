// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.extensions;

public class ExtensionLoader {
    public java.lang.Object getConstructor() {
        return null;
    }
}
