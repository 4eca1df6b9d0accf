/* Stand-in: kotlin.jvm.internal.TypeIntrinsics.asMutableMap (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.runtime;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class MapHelper {
    private MapHelper() {
    }

    public static java.util.Map asMutableMap(Object map) {
        return kotlin.jvm.internal.TypeIntrinsics.asMutableMap(map);
    }
}
