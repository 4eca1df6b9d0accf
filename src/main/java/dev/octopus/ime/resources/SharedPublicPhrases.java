/*
 * Fetches public pack data through SharedCloudPhrases.post and returns the envelope's data as
 * UTF-8 bytes; both reads share one path that throws once closed, or when the status is not 0 or
 * data is absent.
 */
package dev.octopus.ime.resources;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reader of the public phrase library: the pack list and one pack's content at a revision. Needs no
 * account. A failed read throws PUBLIC_PHRASE_UNAVAILABLE.
 */
public final class SharedPublicPhrases implements AutoCloseable {
    /**
     * Volatile so a close on another thread is seen by the next read; a post already under way
     * still runs.
     */
    public volatile boolean closed;

    public byte[] readPackBytes() {
        return read("public/packs", new JSONObject());
    }

    public byte[] readPhraseBytes(long revision, String id) {
        try {
            return read("public/pack", new JSONObject().put("id", id).put("revision", revision));
        } catch (JSONException e) {
            // put declares JSONException; it becomes the same error a failed read throws.
            throw new IllegalStateException("PUBLIC_PHRASE_UNAVAILABLE");
        }
    }

    private byte[] read(String route, JSONObject body) {
        if (closed) {
            throw new IllegalStateException("PUBLIC_PHRASE_CLOSED");
        }
        SharedCloudPhrases.Envelope reply = SharedCloudPhrases.post(route, body, null);
        if (reply.status != 0 || reply.data == null) {
            throw new IllegalStateException("PUBLIC_PHRASE_UNAVAILABLE");
        }
        // String.valueOf gives an object or array as its JSON text, a string as itself.
        return String.valueOf(reply.data).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void close() {
        closed = true;
    }
}
