/* R8 outline helper under the name the code calls: R8 outlined hashCode combine helper; each hands on to app.text.StringFormat. */
// generated-members
package hashing;

public final class StringFormat {
    private StringFormat() {
    }

    public static int hashCombineWithBoolean(int hash, int multiplier, boolean value) { return app.text.StringFormat.hashCombineWithBoolean(hash, multiplier, value); }
}
