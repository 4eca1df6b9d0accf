/* R8 outline helper under the name the code calls: R8 outlined hash helper (mixHash); it hands on to app.text.StringFormat. */
// generated-members
package util;

public final class StringFormat {
    private StringFormat() {
    }

    public static int mixHash(int value, int hash, int multiplier) { return app.text.StringFormat.mixInt(value, hash, multiplier); }
}
