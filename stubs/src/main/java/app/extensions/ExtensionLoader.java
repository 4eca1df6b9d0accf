// androidx-part:generated
// Stand-in for DefaultExtractorsFactory.ExtensionLoader.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.extensions;

public class ExtensionLoader {
    public java.lang.reflect.Constructor getConstructor() throws ClassNotFoundException {
        return null;
    }
}
