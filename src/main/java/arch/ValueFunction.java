package arch;

import com.google.common.util.concurrent.ListenableFuture;

/** Maps a value to a future of the next value (an asynchronous transform step). */
public interface ValueFunction {
    ListenableFuture apply(Object value);
}
