/* Stand-in for kotlin.jvm.internal.markers.KMappedMarker under its minified name: the marker that Kotlin puts on
   its read-only collection types. */
package lb;

public interface a_2 extends kotlin.jvm.internal.markers.KMappedMarker {
}
