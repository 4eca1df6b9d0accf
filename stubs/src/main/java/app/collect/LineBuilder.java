/* Stand-in: com.google.common.collect.ImmutableList.Builder (adapter under the minified name). */
package app.collect;

public class LineBuilder {
}
