/*
 * Holds a request's owner, kind, source, timestamp and value, and is built in one of two shapes.
 * The first constructor sets only owner, kind and source, leaving value null. The second fills
 * every field.
 */
package app.customer;

import androidx.camera.video.internal.compat.quirk.CameraUseInconsistentTimebaseQuirk;

import app.channel.ChannelDispatcher;
import h0.Timebase;

public final class PendingRequest {
    public final Object owner;
    public final Enum kind;
    /**
     * Stays at -1 when the first constructor is used.
     */
    public long timestamp = -1;
    public Object value;
    public final Object source;

    public PendingRequest(
            ChannelDispatcher owner,
            Timebase kind,
            CameraUseInconsistentTimebaseQuirk source
    ) {
        this.owner = owner;
        this.kind = kind;
        this.source = source;
    }

    public PendingRequest(
            Object owner,
            long timestamp,
            LookupKind kind,
            String source,
            String value
    ) {
        this.owner = owner;
        this.timestamp = timestamp;
        this.kind = kind;
        this.source = source;
        this.value = value;
    }



}
