/*
 * A shared singleton three-argument q_2 callback that ignores its inputs and returns null.
 */
package coroutine.state;

import jb.q_2;

public final class NoOpBlock implements q_2 {
    public static final NoOpBlock INSTANCE = new NoOpBlock();

    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        return null;
    }
}
