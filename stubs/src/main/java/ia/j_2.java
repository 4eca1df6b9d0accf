/* Stand-in: com.google.common.collect.Ordering (used by media3/CameraX comparator) (only the class so far: its members are not written yet). */
package ia;

public class j_2 {
}
