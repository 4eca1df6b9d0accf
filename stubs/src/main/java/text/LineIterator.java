/* Stand-in: kotlin.text LinesIterator (lineSequence) (adapter under the minified name). */
package text;

public class LineIterator {
}
