/* Stand-in: com.google.common.collect.ImmutableList (adapter under the minified name). */
package app.guava;

public class ImmutableItems {
}
