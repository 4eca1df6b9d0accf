/* Stand-in: com.google.common.base.Joiner (adapter under the minified name). */
package app.text;

public class LineJoiner {
}
