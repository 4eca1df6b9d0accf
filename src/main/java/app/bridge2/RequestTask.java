/*
 * Holds the six arguments of one lookup, all fixed at construction, and passes them unchanged to
 * the static LookupHandler.processRequest when the task runs. The request can therefore be queued
 * and carried out later on another thread.
 */
package app.bridge2;

import org.json.JSONObject;

import app.lookup.LookupHandler;
import app.task.ImportCallback;
import scheduling.CacheEntry;

/**
 * One lookup request on the handler's worker thread: it hands the request to
 * LookupHandler.processRequest, which answers through the callback.
 */
public final class RequestTask implements Runnable {
    public final LookupHandler handler;
    public final String action;
    public final JSONObject requestData;
    public final long requestId;
    public final CacheEntry timeout;
    public final ImportCallback callback;

    /**
     * Every field is final and set only here, so nothing can change the request between queueing
     * and run.
     */
    public RequestTask(LookupHandler handler, String action, JSONObject requestData, long requestId,
            CacheEntry timeout, ImportCallback callback) {
        this.handler = handler;
        this.action = action;
        this.requestData = requestData;
        this.requestId = requestId;
        this.timeout = timeout;
        this.callback = callback;
    }

    @Override
    public void run() {
        // processRequest is static, so the handler is passed to it as an ordinary argument.
        LookupHandler.processRequest(handler, action, requestData, requestId, timeout, callback);
    }
}
