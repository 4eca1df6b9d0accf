package app.update;

/**
 * Told when an update request fails; ScrollTask (kind 2) posts the call to the main thread with
 * the request's token and position as they were.
 */
public interface UpdateHandler {
    void onError(UpdateRequest request, long token, int position, Throwable error);
}
