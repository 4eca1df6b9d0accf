/* Stand-in: kotlin.jvm.internal.markers.KMappedMarker (adapter under the minified name). */
package lb;

public interface a_2 {
}
