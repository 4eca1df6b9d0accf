/* Stand-in for kotlin.collections.EmptyList under a renamed name: each field is the real empty list. */
package collections;

public final class BlankList {
    /** the one empty read-only list of the Kotlin library */
    public static final java.util.List a = kotlin.collections.CollectionsKt.emptyList();
    public static final java.util.List INSTANCE = a;
    public static final java.util.List EMPTY = a;
    public static final java.util.List items = a;

    private BlankList() {
    }
}
