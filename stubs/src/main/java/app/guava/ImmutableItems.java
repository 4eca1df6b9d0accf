/* Stand-in: com.google.common.collect.ImmutableList (only the class so far: its members are not written yet). */
package app.guava;

public class ImmutableItems {
}
