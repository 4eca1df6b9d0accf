/*
 * Handles the two stages of preparing a receipt card and reports the outcome to a CardState. The
 * handler built with a non-zero kind receives the preparation result. A FailedResult ends the flow
 * with an error message. A Ready result starts `loadCard` with a new kind-0 handler, which then
 * turns the returned LookupStatus into a user-facing message. Every branch first checks
 * `receiver.isCurrent(session)`, so results for a superseded session leave the receiver untouched.
 * A finished flow always clears `activeRequest`, stores a (target, message) pair in `result` and
 * then invokes `completion`, in that order.
 */
package app.customer;

import app.cards.CardState;
import app.channel.ChannelDispatcher;
import app.core.Pair2;
import app.core.Unit;
import app.functions.Action;
import app.functions.Consumer;
import app.keyboard.AccessState;
import app.lambdas.Lambda;
import app.octopus.LookupStatus;
import app.task.CustomerData;
import app.util3.AppUtils;

import java.util.Objects;

public final class CardResultHandler extends Lambda implements Consumer, app.functions.Callback1 {
    /**
     * Chooses the branch in `accept`: 0 handles the LookupStatus from `loadCard`, any other value
     * handles the Listener result from preparation.
     */
    public final int kind;
    public final CardState receiver;
    public final ChannelDispatcher session;

    public CardResultHandler(CardState cardState, ChannelDispatcher channelDispatcher, int kind) {
        super(1);
        this.kind = kind;
        this.receiver = cardState;
        this.session = channelDispatcher;
    }

    @Override
    public final Object accept(Object p0) {
        switch (this.kind) {
            case 0: {
                LookupStatus result2 = (LookupStatus) p0;
                Objects.requireNonNull(result2);
                // Stale results are dropped here, before the status message is forwarded.
                if (receiver.isCurrent(session)) {
                    String statusMessage = result2.message;
                    if (statusMessage != null) {
                        ((jb.l_2) receiver.onMessage).invoke(statusMessage);
                    }
                    // The ordinal picks the text: 0 gives the "opening WeChat, pick a friend"
                    // prompt, 2 gives the "host has not enabled mini-program card sharing" notice,
                    // and any other ordinal gives the generic retry message.
                    int ordinal = result2.ordinal();
                    String message = ordinal != 0
                            ? ordinal != 2
                            ? "暂时无法准备小票卡片，请重试。"
                            : "当前宿主尚未启用小程序卡片分享。"
                            : "正在打开微信，请选择好友并确认发送。";
                    // Checked again after the `onMessage` call, so completion runs only if the
                    // session is still current at that point.
                    if (receiver.isCurrent(session)) {
                        // `activeRequest` is cleared before `completion` runs, so the completion
                        // callback already sees no pending request.
                        receiver.activeRequest = null;
                        Object target = session.target;
                        receiver.result = new Pair2(target, message);
                        ((Action) receiver.completion).invoke();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Listener result = (Listener) p0;
                Objects.requireNonNull(result);
                if (receiver.isCurrent(session)) {
                    if (result instanceof FailedResult) {
                        AccessState error = AppUtils.toLookupError(((FailedResult) result).status);
                        String message;
                        // Falls back to the generic retry text when the status maps to no error or
                        // to an error without a message.
                        if (error == null || (message = error.message) == null) {
                            message = "暂时无法准备小票卡片，请重试。";
                        }
                        if (receiver.isCurrent(session)) {
                            receiver.activeRequest = null;
                            Object target = session.target;
                            receiver.result = new Pair2(target, message);
                            ((Action) receiver.completion).invoke();
                        }
                    } else if (result instanceof Ready) {
                        // The delegate is cleared before the second stage starts. The kind-0
                        // handler passed to `loadCard` finishes the flow. Results that are neither
                        // FailedResult nor Ready are ignored.
                        session.delegate = null;
                        ((CustomerData) receiver.customer).loadCard(((Ready) result).result, "receiptCard", new CardResultHandler(receiver, session, 0));
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
