package app.cards;

import app.channel.ChannelDispatcher;

/**
 * The state of one card share (a receipt card prepared by the back end, then loaded and handed to
 * the share host). A share opens one channel (DelayedAction kind 2); results of any other channel,
 * or of one that has finished, are dropped (CardResultHandler).
 */
public final class CardState {
    /** jb.a_2 answering whether a share may start now. */
    public final Object enabled;
    /** jb.a_2 giving the target of a new share channel. */
    public final Object factory;
    /** jb.a_2 run when a share starts, clearing what the last one showed. */
    public final Object resetter;
    /** Consumer of the status text the share host reports. */
    public final Object onMessage;
    /** Action run once a share has ended and result is set. */
    public final Object completion;
    /** The CustomerData session that loads the card. */
    public final Object customer;
    public ChannelDispatcher channel;
    public Object pending;
    /** The channel whose request is running; null once it has ended. */
    public Object activeRequest;
    /** Pair2(channel target, message) of the share that ended last. */
    public Object result;

    public CardState(Object enabled, Object factory, Object resetter, Object onMessage, Object completion, Object customer) {
        this.enabled = enabled;
        this.factory = factory;
        this.resetter = resetter;
        this.onMessage = onMessage;
        this.completion = completion;
        this.customer = customer;
    }

    /** Takes dispatcher as the running request when it is still this state's channel. */
    public final boolean commit(ChannelDispatcher dispatcher) {
        if (channel != dispatcher) {
            return false;
        }
        activeRequest = dispatcher;
        return true;
    }

    public final boolean isCurrent(ChannelDispatcher session) {
        return session != null && channel == session && activeRequest == session;
    }
}
