/* Stand-in: ImmutableList.asImmutableList (adapter under the minified name). */
package app.guava;

public class ImmutableFactory {
}
