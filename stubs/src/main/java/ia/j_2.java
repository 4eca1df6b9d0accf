/* Stand-in: com.google.common.collect.Ordering (used by media3/CameraX comparator) (adapter under the minified name). */
package ia;

public class j_2 {
}
