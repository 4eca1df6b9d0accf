// Stand-in for a library's per-id instance of util.AppUtils.getOrCreateInstance (the app names it
// camera.SymbolStyle): the instance of an id with its type token, kept in the shared cache.
package camera;

import java.util.HashMap;

public final class SymbolStyle {
    public static final HashMap<Object, Object> cache = new HashMap<>();

    public final String id;
    public final internal.TypeToken typeToken;

    public SymbolStyle(String id, internal.TypeToken typeToken) {
        this.id = id;
        this.typeToken = typeToken;
    }
}
