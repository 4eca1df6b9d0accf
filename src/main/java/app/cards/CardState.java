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

    /** Takes dispatcher as the running request when it is still this state's channel (pending marks it committed). */
    public final boolean commit(ChannelDispatcher dispatcher) {
        if (channel != dispatcher) {
            return false;
        }
        activeRequest = dispatcher;
        pending = dispatcher;
        return true;
    }

    /** The channel while it opens (before commit; a redraw then must not drop it) and while its request runs. */
    public final boolean isCurrent(ChannelDispatcher session) {
        return session != null && channel == session && (activeRequest == session || pending != session);
    }

    /** Drops the share channel (cancelling the request it still runs); what the last share reported stays. */
    public final void clear() {
        ChannelDispatcher running = channel;
        channel = null;
        pending = null;
        activeRequest = null;
        if (running != null && running.delegate instanceof jb.a_2) {
            ((jb.a_2) running.delegate).b();
        }
    }

    /** clear(), and forgets what the last share reported: the panel moved to other content. */
    public final void reset() {
        clear();
        result = null;
    }

    /**
     * The share control for the current content: a button that starts the share (DelayedAction
     * kind 2 with handler, which loads what the card is built from) while enabledCheck and this
     * state allow it (kind 1), and under it the message of the last share of the same content.
     * footer picks the filled style used in the panel's footer bar.
     */
    public final android.view.View start(android.content.Context context, String tag, jb.a_2 enabledCheck, boolean footer, jb.l_2 handler) {
        app.keyboard.UiFactory ui = new app.keyboard.UiFactory(context);
        android.widget.LinearLayout box = new android.widget.LinearLayout(context);
        box.setOrientation(android.widget.LinearLayout.VERTICAL);
        boolean running = activeRequest != null;
        app.task.DelayedAction canStart = new app.task.DelayedAction(enabledCheck, this);
        boolean enabled = !running && ((Boolean) canStart.b()).booleanValue();
        android.widget.TextView button = app.keyboard.UiFactory.createButton(ui, running ? "正在准备小票卡片…" : "发送小票到微信",
                footer ? app.keyboard.ButtonStyle.PRIMARY : app.keyboard.ButtonStyle.OUTLINE, enabled, 15.0f, canStart,
                new app.task.DelayedAction(this, handler), 0);
        button.setTag(tag);
        box.addView(button, new android.widget.LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, ui.dpToPx(44)));
        Object last = result;
        if (!running && last instanceof wa.d_2 && kb.i_2.a(((wa.d_2) last).a, ((jb.a_2) factory).b())) {
            android.widget.TextView note = app.keyboard.UiFactory.createTextView(ui, (String) ((wa.d_2) last).b, 13.0f, ui.secondaryTextColor, false, false, 0, 56);
            android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = ui.dpToPx(8);
            box.addView(note, params);
        }
        return box;
    }
}
