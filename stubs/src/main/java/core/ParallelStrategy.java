/* Stand-in: kotlin.SafePublicationLazyImpl (adapter under the minified name). */
package core;

public class ParallelStrategy {
}
