/* Stand-in for kotlin.collections.CollectionsKt (__IterablesKt) under its minified name. */
package xa;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class m_2 {
    private m_2() {
    }

    /** collectionSizeOrDefault(default) */
    public static int X(Iterable items, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }
}
