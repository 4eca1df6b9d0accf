package dispatch;

import camerautil.AnalysisRequest;

import java.util.ArrayDeque;

/** Holds the analysis requests handed to it (task.TaskRunnable's default kind puts them in store). */
public final class Dispatcher {
    public final Store store = new Store();

    public static final class Store {
        private final ArrayDeque<AnalysisRequest> queue = new ArrayDeque<>();

        public synchronized void put(AnalysisRequest request) {
            queue.addLast(request);
        }
    }
}
