/* Stand-in: Iterable-from-iterator lambda (kind 19) (adapter under the minified name). */
package app.analysis;

public class IterableAdapter {
}
