/* R8 outline helper under the name the code calls: throws UnsupportedOperationException. */
package compat;

public final class CloseSupport {
    private CloseSupport() {
    }

    public static void reportUnsupported() {
        throw new UnsupportedOperationException();
    }
}
