/* Stand-in for kotlin.collections.EmptyList under a renamed name: INSTANCE is the stdlib's empty list. */
package values;

import java.util.List;

public class Empty {
    public static final List INSTANCE = kotlin.collections.CollectionsKt.emptyList();
}
