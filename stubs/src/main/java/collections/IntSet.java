/* Stand-in: low confidence: int set (CameraX uses Guava-like set) – maybe kotlin HashSet of Int (adapter under the minified name). */
package collections;

public class IntSet {
}
