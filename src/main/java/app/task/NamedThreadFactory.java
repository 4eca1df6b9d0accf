/*
 * Creates threads for executors and names each one by the threadKind fixed at construction, so
 * each pool's threads carry a distinct name. The runnable goes straight to the Thread constructor,
 * and nothing is started here.
 */
package app.task;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    /**
     * Read on every newThread call: values 0 to 10 pick a named case, and any other value,
     * negatives included, falls to the default branch.
     */
    public final int threadKind;

    public NamedThreadFactory(int threadKind) {
        this.threadKind = threadKind;
    }

    @Override
    public final Thread newThread(Runnable candidateRunnable) {
        switch (threadKind) {
            case 0:
                Thread ownerThread = new Thread(candidateRunnable, "sample-customer-hints");
                // Daemon threads do not keep the process alive. Kinds 1, 2 and 10 skip setDaemon,
                // so they inherit the daemon status of the thread that calls newThread.
                ownerThread.setDaemon(true);
                return ownerThread;
            case 1:
                // Kind 1 uses an audio-track release name instead of the sample- or native-
                // prefixes the other kinds use.
                return new Thread(candidateRunnable, "ExoPlayer:AudioTrackReleaseThread");
            case 2:
                return new Thread(candidateRunnable, "sample-local-phrases");
            case 3:
                Thread galdeZoThread = new Thread(candidateRunnable, "sample-phrase-sync");
                galdeZoThread.setDaemon(true);
                return galdeZoThread;
            case 4:
                Thread symbolsThread = new Thread(candidateRunnable, "sample-public-symbols");
                symbolsThread.setDaemon(true);
                return symbolsThread;
            case 5:
                Thread identityThread = new Thread(candidateRunnable, "native-identity-flow");
                identityThread.setDaemon(true);
                return identityThread;
            case 6:
                Thread cleanupThread = new Thread(candidateRunnable, "native-uc-cleanup");
                cleanupThread.setDaemon(true);
                return cleanupThread;
            case 7:
                Thread deadlineThread = new Thread(candidateRunnable, "native-uc-deadline");
                deadlineThread.setDaemon(true);
                return deadlineThread;
            case 8:
                Thread usageThread = new Thread(candidateRunnable, "sample-usage");
                usageThread.setDaemon(true);
                return usageThread;
            case 9:
                Thread customerProductsThread = new Thread(candidateRunnable, "sample-product-customers");
                customerProductsThread.setDaemon(true);
                return customerProductsThread;
            case 10:
                return new Thread(candidateRunnable, "sample-input");
            default:
                // Any threadKind outside 0 to 10 ends here and gets a daemon thread with this
                // name.
                Thread englishThread = new Thread(candidateRunnable, "sample-english-completion");
                englishThread.setDaemon(true);
                return englishThread;
        }
    }
}
