package app.channel;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import app.task.CustomerData;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The loader of a documents view (SaleDocumentsView): load builds the button that fetches one
 * part of the view (the receipt), and at most one fetch runs at a time. A fetch is held in active
 * together with the state key the view had when it started; it stays valid while the view is
 * current and its state key is unchanged, and only a valid fetch may hand its result on.
 */
public final class ChannelGuard {
    /** The kind of the ChannelDispatcher that stands for a running fetch (a token, never run). */
    static final int FETCH = -1;

    public final CustomerData host;
    public final Function0 current;
    public final Function0 stateKey;
    public final Function0 render;
    public final Function1 onError;
    /** The fetch that runs (a ChannelDispatcher: target is its cancel action, delegate its key). */
    public Object active;

    public ChannelGuard(CustomerData host, Function0 current, Function0 stateKey, Function0 render, Function1 onError) {
        this.host = host;
        this.current = current;
        this.stateKey = stateKey;
        this.render = render;
        this.onError = onError;
    }

    /** True while fetch is the running one, the view is current and its state key is unchanged. */
    public final boolean isValid(ChannelDispatcher fetch) {
        return fetch != null && fetch == active && Boolean.TRUE.equals(current.invoke())
                && Objects.equals(stateKey.invoke(), fetch.delegate);
    }

    /** Stops the running fetch, if any; its result is then dropped. */
    public final void cancel() {
        ChannelDispatcher fetch = (ChannelDispatcher) active;
        active = null;
        if (fetch != null && fetch.target instanceof Function0) {
            ((Function0) fetch.target).invoke();
        }
    }

    /**
     * The button that starts fetch. fetch gets the consumer of the result and returns the action
     * that cancels it (or null when nothing was started). The result is handed to the view only
     * while both valid and the fetch hold: a String is an error for onError, anything else is
     * followed by a render.
     */
    public final View load(Context context, String tag, Function0 valid, boolean fullBleed, Function1 fetch) {
        Button button = new Button(context);
        button.setTag(tag);
        button.setAllCaps(false);
        if (fullBleed) {
            button.setMinimumHeight(0);
        }
        button.setOnClickListener(v -> {
            if (!Boolean.TRUE.equals(valid.invoke()) || !Boolean.TRUE.equals(current.invoke())) {
                return;
            }
            cancel();
            ChannelDispatcher started = new ChannelDispatcher(FETCH, stateKey.invoke(), null);
            active = started;
            button.setEnabled(false);
            // The fetch and its result handler read the consumer under the code's Function1 names.
            app.functions.Callback1 consumer = new app.functions.Callback1() {
                @Override
                public Object invoke(Object result) {
                    if (isValid(started) && Boolean.TRUE.equals(valid.invoke())) {
                        active = null;
                        button.setEnabled(true);
                        if (result instanceof String) {
                            onError.invoke(result);
                        }
                        render.invoke();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            };
            Object cancelAction = fetch.invoke(consumer);
            if (cancelAction == null) {
                if (active == started) {
                    active = null;
                }
                button.setEnabled(true);
                return;
            }
            started.target = cancelAction;
        });
        return button;
    }
}
