// Stand-in for the camera plugin's request-to-key mapper used by ResponseSender's callers.
package mapping;

import requests.Request;

public final class RequestMapper {
    private RequestMapper() {
    }

    public static Object toKey(Request request) {
        return request.getKey();
    }
}
