/* Stand-in: kotlin.jvm.internal.TypeIntrinsics.asMutableMap (adapter under the minified name). */
package app.runtime;

public class MapHelper {
}
