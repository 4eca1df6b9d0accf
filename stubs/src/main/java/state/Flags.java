/* Stand-in for kotlinx atomicfu's atomic(initial) for a Boolean (an AtomicBoolean at run time) under a renamed
   name: create(initial) gives the flag. */
package state;

import java.util.concurrent.atomic.AtomicBoolean;

public class Flags {
    public static AtomicBoolean create(boolean initial) {
        return new AtomicBoolean(initial);
    }
}
