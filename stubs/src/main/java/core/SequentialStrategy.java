/* Stand-in: kotlin.UnsafeLazyImpl (adapter under the minified name). */
package core;

public class SequentialStrategy {
}
