/*
 * A Runnable that runs one of four follow-ups chosen by mode: finishing an admitted or rejected
 * share dispatch, applying a phrase edit's result to PhraseSettingsActivity, forwarding a load
 * error through a dispatcher, and a default case that recomputes binder.w.
 * WechatShareSession.admit posts mode 0 to the main handler after winning the shared flag. Mode 1
 * takes an outcome that is either the new UserPhrases or a wa.e_2. The boolean flag means
 * "admitted" in mode 0 and "clear the draft" in mode 1; modes 2 and 3 pass it on.
 */
package app.dalberel;

import android.content.Context;
import android.util.Log;
import android.util.Pair;
import android.view.inputmethod.InputMethodManager;

import app.octopus.util.OctopusUtils;
import app.phrases2.UserPhrases;

import d3.c0_2;

import dev.octopus.ime.dalberel.DalbeRelMediaProvider;
import dev.octopus.ime.phrases.PhraseSettingsActivity;

import h0.c2_2;
import h0.e0_2;
import h0.t2_2;

import dalberel.DalbeRelManager;

import java.io.IOException;
import java.io.Serializable;
import java.util.Objects;

import n2.x0_2;

import y0.n0_2;
import y0.p0;

public final class PostDispatchTask implements Runnable {
    // selects which action this task runs
    public final int mode;
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Fixes mode 1. message goes to third and fallback to fifth; run uses third as the text to
     * refresh with on success and fifth as the error text kept for PHRASE_CONFLICT.
     */
    public PostDispatchTask(PhraseSettingsActivity activity, Object outcome, boolean flag, String message, UserPhrases previous, String fallback) {
        this.mode = 1;
        this.first = activity;
        this.second = outcome;
        this.flag = flag;
        this.third = message;
        this.fourth = previous;
        this.fifth = fallback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                DispatchTask trackedContext = (DispatchTask) this.first;
                DalbeRelManager store = (DalbeRelManager) this.second;
                String shareId = (String) this.third;
                Context context = (Context) this.fourth;
                Listener token = (Listener) this.fifth;
                store.getClass();
                shareId.getClass();
                token.getClass();
                // Removing the timeout keeps DispatchTask mode 0 from running later. Its
                // compareAndSet would fail anyway, since admit has already set the flag.
                WechatShare.getMainHandler().removeCallbacks(trackedContext);
                Log.i("OctopusWechatShare", this.flag ? "dispatch_admitted" : "dispatch_rejected");
                // An admitted share is marked launched. A rejected one is marked failed and its
                // lease revoked. The SDK is detached in both cases.
                store.execute(shareId, this.flag ? "launched" : "failed");
                if (!this.flag) {
                    int flags = DalbeRelMediaProvider.NO_FLAGS;
                    context.getClass();
                    OctopusUtils.revokeDalbeRelLease(context, shareId);
                }
                ((WechatClient) token).api.detach();
                return;
            }
            case 1: {
                PhraseSettingsActivity activity = (PhraseSettingsActivity) this.first;
                Object outcome = this.second;
                String proposed = (String) this.third;
                UserPhrases previous = (UserPhrases) this.fourth;
                String message = (String) this.fifth;
                int defaultMode = PhraseSettingsActivity.defaultMode;
                activity.getClass();
                // A result that arrives after the activity is finishing or destroyed is dropped,
                // with no state change.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.setBusy(false);
                    // Any outcome that is not a wa.e_2 is taken as the updated UserPhrases. With
                    // flag set, the draft is cleared and the soft keyboard hidden before the
                    // content is refreshed.
                    if (!(outcome instanceof wa.e_2)) {
                        activity.phraseStore = (UserPhrases) outcome;
                        if (this.flag) {
                            activity.draftId = null;
                            activity.draftText = "";
                            Object systemService = activity.getSystemService("input_method");
                            systemService.getClass();
                            ((InputMethodManager) systemService).hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                        }
                        activity.refreshContent(proposed);
                    }
                    Throwable th = wa.f.a(outcome);
                    if (th != null) {
                        // On failure, the previous store and its revision are put back when one
                        // was captured, so the screen shows the pre-edit phrases.
                        if (previous != null) {
                            activity.phraseStore = previous;
                            activity.draftRevision = previous.revision;
                        }
                        String error = th.getMessage();
                        if (error != null) {
                            // Each known code picks a fixed message, and PHRASE_CONFLICT keeps the
                            // fallback passed in. An unknown code or a null message gets the
                            // generic retry message; for example, "PHRASE_LIMIT" shows the limit
                            // text and "X" shows the retry text.
                            switch (error) {
                                case "PHRASE_EMPTY_OR_INVALID":
                                    message = "请输入有效内容，不能只含空白。";
                                    break;
                                case "PHRASE_CONFLICT":
                                    break;
                                case "PHRASE_TOO_LONG":
                                    message = "每条最多300字，请缩短后保存。";
                                    break;
                                case "PHRASE_DUPLICATE":
                                    message = "这条常用语已存在。";
                                    break;
                                case "PHRASE_LIMIT":
                                    message = "最多100条，请先删除不需要的常用语。";
                                    break;
                                default:
                                    message = "操作未完成，内容已保留，请重试。";
                                    break;
                            }
                        } else {
                            message = "操作未完成，内容已保留，请重试。";
                        }
                        activity.refreshContent(message);
                    }
                }
                return;
            }
            case 2: {
                x0_2 dispatcher = (x0_2) this.first;
                Pair pair = (Pair) this.second;
                d3.u_2 loadInfo = (d3.u_2) this.third;
                a3.g_2 loadData = (a3.g_2) this.fourth;
                IOException error = (IOException) this.fifth;
                // Unpacks the pair into an Integer and a c0_2, and forwards them with the load
                // info, load data, error and flag.
                dispatcher.b.h.o((Integer) pair.first, (c0_2) pair.second, loadInfo, loadData, error, this.flag);
                return;
            }
            default: {
                n0_2 binder = (n0_2) this.first;
                r0.o_2 configLoader = (r0.o_2) this.second;
                e0_2 current = (e0_2) this.third;
                c2_2 token2 = (z0.a_2) this.fourth;
                t2_2 context2 = (t2_2) this.fifth;
                // Acts only while the captured e0_2 is still what binder.e() returns, so a post
                // made for an older one is ignored.
                if (current == binder.e()) {
                    binder.w = configLoader.d(current, true);
                    p0 renderKey = (p0) token2.g(z0.a_2.O);
                    // Fails fast with NullPointerException when the lookup for O yields null,
                    // before e is called.
                    Objects.requireNonNull(renderKey);
                    renderKey.e(binder.w, context2, this.flag);
                    binder.R();
                }
                return;
            }
        }
    }

    /**
     * Fixes mode 0: first is the timeout task to cancel, and flag says whether the share was
     * admitted.
     */
    public PostDispatchTask(DispatchTask timeout, boolean flag, DalbeRelManager store, String shareId, Context context, Listener client) {
        this.mode = 0;
        this.first = timeout;
        this.flag = flag;
        this.second = store;
        this.third = shareId;
        this.fourth = context;
        this.fifth = client;
    }

    /**
     * General constructor. The caller must place in each slot the type that the chosen mode's case
     * casts it to.
     */
    public PostDispatchTask(Object first, Object second, Object third, Object fourth, Serializable fifth, boolean flag, int i) {
        this.mode = i;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flag = flag;
    }
}
