/* Stand-in: com.google.common.collect.ImmutableList.Builder (only the class so far: its members are not written yet). */
package app.collect;

public class LineBuilder {
}
