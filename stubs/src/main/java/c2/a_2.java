// @handwritten androidx-part
// Stand-in for the library's named thread factory (renamed c2.a_2; EmojiCompat's initializer uses
// it): threads carry the given name; the second argument is the merged class's kind (0 here).
package c2;

import java.util.concurrent.ThreadFactory;

public class a_2 implements ThreadFactory {
    private final String name;
    private final int kind;

    public a_2(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setPriority(Thread.MIN_PRIORITY + kind);
        return thread;
    }
}
