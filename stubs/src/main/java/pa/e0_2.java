/* R8 throw outline of kotlin.collections (minOf/maxOf of an empty collection) under its minified name:
   d() throws NoSuchElementException. */
package pa;

import java.util.NoSuchElementException;

public class e0_2 {
    public static void d() {
        throw new NoSuchElementException();
    }
}
