// Stand-in for the random id source of the sdk: a fresh random UUID string.
package app.ids;

import java.util.UUID;

public final class IdSource {
    private IdSource() {
    }

    public static String next() {
        return UUID.randomUUID().toString();
    }
}
