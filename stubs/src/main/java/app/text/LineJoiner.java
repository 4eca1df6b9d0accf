/* Stand-in: com.google.common.base.Joiner (only the class so far: its members are not written yet). */
package app.text;

public class LineJoiner {
}
