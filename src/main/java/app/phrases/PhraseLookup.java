package app.phrases;

import app.task.NamedThreadFactory;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A phrase panel reader as the read callback sees it (PersonalPhraseReader is the one there is):
 * reads run one at a time on the shared executor, and a closed reader answers nothing.
 */
public abstract class PhraseLookup {
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory(2));

    public volatile boolean closed;
}
