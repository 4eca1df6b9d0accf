/*
 * Fetches the library snapshot from the phrase cloud with the grant headers that
 * SharedUcPhraseManager builds, checking the closed flag and the platform policy both before and
 * after the network call.
 */
package dev.octopus.ime.resources;

import java.nio.charset.StandardCharsets;

/**
 * Read-only view of the personal phrase library for the account resources provider: each read
 * returns the library snapshot as JSON. Codes: 0 ok, 1 unavailable, 2 authorization changed,
 * 3 scope changed.
 */
public final class SharedUcPhraseReader implements AutoCloseable {
    public final String bearer;
    public final long guid;
    public final int saasId;
    public final SharedCloudPhrases.PlatformPolicy policy;
    public volatile boolean closed;

    public static final class Reply {
        public final int code;
        public final byte[] body;

        public Reply(int code, byte[] body) {
            this.code = code;
            this.body = body;
        }
    }

    public SharedUcPhraseReader(String bearer, long guid, int saasId, SharedCloudPhrases.PlatformPolicy policy) {
        this.bearer = bearer;
        this.guid = guid;
        this.saasId = saasId;
        this.policy = policy;
    }

    public synchronized Reply read() {
        if (closed || !policy.isCurrent()) {
            return new Reply(2, null);
        }
        SharedCloudPhrases.Envelope reply = SharedCloudPhrases.post("uc/snapshot", null,
                SharedUcPhraseManager.grantHeaders(bearer, guid, saasId));
        // Checked again after the post, so a close or policy change during the call answers 2 and
        // drops the fetched data.
        if (closed || !policy.isCurrent()) {
            return new Reply(2, null);
        }
        if (reply.status != 0) {
            // Only statuses 2 and 3 pass through; every other failure reads as 1.
            return new Reply(reply.status == 2 || reply.status == 3 ? reply.status : 1, null);
        }
        // A null data field becomes the bytes of the text "null".
        return new Reply(0, String.valueOf(reply.data).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void close() {
        closed = true;
    }
}
