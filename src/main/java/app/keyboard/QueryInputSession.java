/*
 * Runs a self-contained query input that keeps the typed text in composition, mirrors it in
 * previewView and drives a CandidateBar stacked under it in container. Bar callbacks drop events
 * whose session id, and often revision, are stale, wrap the rest in task objects and pass them to
 * enqueueTask. drainTasks then starts them one at a time under the busy flag. Engine results come
 * back through matchesResult, which accepts only this generation at a newer revision and splices
 * any commit text into composition. Nothing is queued before startSession; clearSession ends the
 * session for good by clearing queues and invalidating the engine generation.
 */
package app.keyboard;

import app.task.BatchLambda;
import app.task.CallbackContinuation;
import app.task.ControllerTask;
import app.task.RequestCallback;
import android.view.ContextThemeWrapper;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.customer.MultiStepCallback;
import app.customer.CaseLambda;
import app.customer.RecordsTask;
import app.ime.input.EngineMethodRef;
import app.core.DictionaryCallbacks;
import app.keyboard.settings.ConfigValueSupplier;
import app.keyboard.settings.InputPreferences;
import app.keyboard.settings.KeyboardSettings;
import app.keyboard.settings.PinyinScheme;
import app.keyboard.settings.SettingsStore;
import app.ime.session.Candidate;
import app.ime.session.Span;
import app.ime.session.CandidateActions;
import app.ime.session.EngineHolder;
import app.ime.session.EngineSnapshot;
import app.ime.session.SessionController;

import java.util.Map;
import java.util.Set;

/** 查询输入会话：维护本次查询原文并驱动候选栏，查询内容不写入聊天框。 */
public final class QueryInputSession implements InputEventListener {
    public final TextView previewView;
    public final CandidateBar keyboardView;
    public final ControllerTask finishCallback;
    public long sessionId;
    public final SessionController engine;
    public KeyboardSettings settings;
    public final RequestCallback listener;
    public final ControllerTask pendingCallback;
    public final boolean extendedModes;
    public PinyinScheme inputMode;
    public boolean englishLayout;
    public String composition;
    public Integer cursorOffset;
    public final xa.h_2 history;
    public String pendingCommit;
    public long lastSeq;
    public final xa.h_2 pendingTasks;
    public boolean busy;
    public SyncState activeToken;
    public boolean started;
    public long epoch;
    public String errorMessage;
    public EngineSnapshot currentResult;
    public boolean active;
    public boolean requestPending;
    public boolean initialized;
    public final LinearLayout container;
    public QueryInputSession(ContextThemeWrapper context, SessionController engine, KeyboardSettings settings,
                             RequestCallback requestCallback, ControllerTask pendingCallback,
                             ControllerTask finishCallback, String composition) {
        this.engine = engine;
        this.settings = settings;
        this.listener = requestCallback;
        this.pendingCallback = pendingCallback;
        this.finishCallback = finishCallback;
        // A fresh generation per session lets matchesResult reject results that belong to an
        // earlier session.
        this.sessionId = EngineHolder.nextGeneration();
        this.active = true;
        this.initialized = true;
        this.extendedModes = true;
        // 读取持久化的输入偏好；失败时按默认值处理。
        Object loaded;
        // The cast sits inside the try, so a wrong type is caught like any other failure and
        // wrapped in wa.e_2.
        try {
            SettingsStore store = new SettingsStore(context);
            loaded = (InputPreferences) store.loadCached(new ConfigValueSupplier(store, 3));
        } catch (Throwable throwable) {
            loaded = new wa.e_2(throwable);
        }
        // A failure marker or missing preferences falls back to quanpin with the Chinese layout.
        InputPreferences loadedSettings = (InputPreferences) (loaded instanceof wa.e_2 ? null : loaded);
        PinyinScheme rawMapping =
                loadedSettings != null ? loadedSettings.qwertyScheme : null;
        this.inputMode = rawMapping != null ? rawMapping : PinyinScheme.QUANPIN;
        this.englishLayout = loadedSettings != null ? loadedSettings.english : false;
        this.composition = composition;
        this.lastSeq = -1;
        this.history = new xa.h_2();
        this.pendingTasks = new xa.h_2();
        TextView textView = new TextView(context);
        textView.setTextSize(15);
        textView.setMaxLines(2);
        textView.setPadding(12, 6, 12, 6);
        textView.setContentDescription("\u672c\u6b21\u67e5\u8be2\u5185\u5bb9\uff0c\u4e0d\u5199\u5165\u804a\u5929\u6846");
        this.previewView = textView;
        CandidateBar bar = new CandidateBar(context, this);
        this.keyboardView = bar;
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.addView(textView, new LinearLayout.LayoutParams(-1, -2));
        container.addView(bar, new LinearLayout.LayoutParams(-1, -2));
        this.container = container;
        bar.setQueryDraftMode(false);
        bar.initCandidateSettings(settings, inputMode);
        bar.setEditingAllowed(false);
        // started is still false, so this draws the initial placeholder without queueing work;
        // finishCallback is not run.
        refreshView(false);
    }
    /**
     * Refuses work unless active, started and initialized; the false result lets callers such as
     * onClear undo their own flags. Passing false clears pendingCommit, passing true keeps it.
     */
    public final boolean enqueueTask(jb.l_2 task, boolean clearPending) {
        if (!active || !started || !initialized) return false;
        if (!clearPending) pendingCommit = null;
        // Once pendingTasks.c reaches 256 the task is dropped, an error is shown and
        // refreshView(true) also runs finishCallback.
        if (this.pendingTasks.c >= 256) {
            errorMessage = "\u8f93\u5165\u8fc7\u5feb\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
            refreshView(true);
            return false;
        }
        pendingTasks.addLast(task);
        drainTasks();
        return true;
    }
    /**
     * busy is set before the task runs and is not cleared here, so later tasks stay queued until
     * busy is reset elsewhere, as clearSession does.
     */
    public final void drainTasks() {
        if (active && !busy && !pendingTasks.isEmpty()) {
            busy = true;
            jb.l_2 action = (jb.l_2) pendingTasks.removeFirst();
            action.a(new ToggleFlagAction(this, 0));
        }
    }
    /**
     * Picks the engine's commitInputModePrefix or commitComposition reference and calls it with
     * this sessionId and a BatchLambda carrying after and loadSnapshot.
     */
    public final void commitPending(jb.a_2 after, boolean commitInputModePrefix, jb.a_2 loadSnapshot) {
        (commitInputModePrefix
                ? new EngineMethodRef(2, engine,
                SessionController.class, "commitInputModePrefix", "commitInputModePrefix(JLkotlin/jvm/functions/Function2;)V", 0, 0, 10)
                : new EngineMethodRef(2, engine,
                SessionController.class, "commitComposition",
                "commitComposition(JLkotlin/jvm/functions/Function2;)V", 0, 0, 11))
                .g((sessionId),
                        new BatchLambda(this, loadSnapshot, after, 1));
    }
    /**
     * Example with sessionId 7 and lastSeq 4: a result of generation 7, revision 3 is refused;
     * revision 4 counts only when its commit is empty; revision 5 is taken, lastSeq becomes 5,
     * currentResult is stored, and a commit "ab" is spliced in and reported through
     * deliverSnapshot.
     */
    public static final boolean matchesResult(QueryInputSession session, EngineSnapshot result, String error) {
        if (!session.active) return false;
        if (error != null) {
            // 过期编辑器、过期版本和无会话的错误静默忽略，其余错误提示切换英文输入
            if (!xa.i_2.Y(new String[]{"STALE_EDITOR", "STALE_REVISION", "NO_SESSION"}).contains(error)) {
                session.errorMessage = "\u62fc\u97f3\u6682\u4e0d\u53ef\u7528\uff0c\u53ef\u5207\u6362\u82f1\u6587\u8f93\u5165";
            }
            return false;
        }
        if (result == null) return false;
        // commit is read before the checks and dereferenced by length(), so results reaching here
        // need a non-null commit.
        String push = result.commit;
        if ((result.generation) != session.sessionId || (result.revision) < session.lastSeq) return false;
        if ((result.revision) == session.lastSeq) return push.length() == 0;
        session.lastSeq = (result.revision);
        session.currentResult = (result);
        if (push.length() > 0) {
            boolean applied = session.appendComposition(push);
            session.engine.deliverSnapshot(result, applied);
            return applied;
        }
        return true;
    }
    /**
     * quotePairs maps opening symbols to closings. Example with composition "ab", no cursor and
     * text "(" paired with ")": "()" is appended, the cursor is set to 1+2 = 3 and ")" is
     * remembered. Typing ")" there passes the history.last() and pb.p_2.d0 checks, so the cursor
     * just moves to 4.
     */
    public static final void insertWithAutoPair(QueryInputSession session, String text) {
        xa.h_2 history = session.history;
        Map pairs = (Map) SymbolTables.quotePairs;
        String closing = (String) pairs.get(text);
        if (closing == null) {
            if (pairs.values().contains(text) && !history.isEmpty()) {
                Integer offset = session.cursorOffset;
                int intValue;
                if (offset != null) {
                    intValue = offset;
                } else {
                    intValue = session.composition.length();
                }
                // 输入的正是自动补上的右侧符号时，越过它而不重复插入
                if (kb.i_2.a(history.last(), text) && pb.p_2.d0(session.composition, text, intValue, false)) {
                    history.removeLast();
                    session.cursorOffset = text.length() + intValue;
                    return;
                }
                // A closing symbol that is not skipped forgets all remembered closings before it
                // is inserted.
                history.clear();
            }
            session.appendComposition(text);
            return;
        }
        Integer offset = session.cursorOffset;
        int start = offset != null ? offset.intValue() : session.composition.length();
        // 插入成对符号，光标停在两者之间，并记住待越过的右侧符号
        if (session.appendComposition(text.concat(closing))) {
            session.cursorOffset = text.length() + start;
            history.addLast(closing);
            // Only the 32 most recent remembered closings are kept; older ones go first.
            while (history.c > 32) {
                history.removeFirst();
            }
        }
    }
    /**
     * Splices text at cursorOffset, or at the end when it is null. Example: "abc" with offset 1
     * and text "x" becomes "axbc" with offset 2; a null offset stays null, so the caret keeps
     * following the end.
     */
    public final boolean appendComposition(String text) {
        if (!active) return false;
        Integer offset = this.cursorOffset;
        int intValue;
        if (offset != null) {
            intValue = offset;
        } else {
            intValue = composition.length();
        }
        String updated = ic.b_2.l(composition.substring(0, intValue), text, composition.substring(intValue));
        composition = updated;
        if (this.cursorOffset != null) {
            this.cursorOffset = text.length() + intValue;
        }
        // Going past 128 code points only sets an error and keeps the text; staying within the
        // limit clears any earlier error, engine errors included. The method returns false only
        // when inactive.
        errorMessage = updated.codePointCount(0, updated.length()) > 128
                ? "\u67e5\u8be2\u6700\u591a128\u4e2a\u5b57\uff0c\u8bf7\u5220\u51cf\u540e\u91cd\u8bd5" : null;
        return true;
    }
    public final void clearSession() {
        // pendingCommit is cleared even on a repeat call; everything after the active check runs
        // at most once.
        pendingCommit = null;
        if (!active) return;
        SyncState pendingSuggestions = (activeToken);
        // Marking the token loaded makes isTokenValid refuse it from now on.
        if (pendingSuggestions != null) pendingSuggestions.loaded = (true);
        activeToken = null;
        active = false;
        initialized = false;
        busy = false;
        pendingTasks.clear();
        composition = "";
        cursorOffset = null;
        history.clear();
        currentResult = null;
        errorMessage = null;
        requestPending = false;
        // Invalidating the generation keeps results still in flight for this session from being
        // applied.
        engine.invalidateGeneration(sessionId);
        keyboardView.resetInput();
        CandidateBar.resetComposing(4092, 0L, 0L, keyboardView);
        previewView.setText("");
    }
    public final boolean isTokenValid(SyncState token) {
        // A token must match this session's id and epoch and must not yet be retired.
        return active && started && initialized && token.startTime == sessionId && token.endTime == epoch && !token.loaded;
    }
    /**
     * Runs once; after this enqueueTask starts accepting work, and the first task queued is
     * EditorCommandAction 6.
     */
    public final void startSession() {
        if (active && !started) {
            started = true;
            enqueueTask(new EditorCommandAction(this, 6), false);
        }
    }
    /**
     * Display priority: error text, then the English layout (composing reset with the current
     * revision and generation, or 0), then a waiting message when no result exists yet, and
     * otherwise the full candidate state.
     */
    public final void refreshView(boolean finishOnClose) {
        if (!active) return;
        previewView.setText(composition.length() == 0 ? "\u67e5\u8be2\u5185\u5bb9\u4ec5\u4fdd\u7559\u672c\u6b21\uff0c\u4e0d\u5199\u5165\u804a\u5929\u6846" : q.b_2.u("\u67e5\u8be2\uff1a", composition));

        keyboardView.setEnglish((englishLayout));
        keyboardView.setActionLabel("\u641c\u7d22");
        EngineSnapshot result = (currentResult);
        String error = (errorMessage);
        if (error != null) {
            keyboardView.setReadingText(error);
        } else if (englishLayout) {
            CandidateBar.resetComposing(3900, result != null ? (result.revision) : 0L, result != null ? (result.generation) : 0L, keyboardView);
        } else if (result == null) {
            keyboardView.setReadingText("\u6b63\u5728\u51c6\u5907\u67e5\u8be2\u8f93\u5165\u2026");
        } else {
            keyboardView.updateState(result.getDisplayPreedit(), result.candidates, result.page, result.lastPage, result.syllableOptions, result.fixedSyllables, result.revision, result.generation, result.syllableTargetDigits, result.rawLiteral, result.canInsertSeparator, result.msime);
        }
        if (finishOnClose) finishCallback.b();
    }
    @Override
    public void onPositionChanged(int index, long sessionId, long revision) {}
    @Override
    public void onCountChanged(int size, long sessionId, long revision) {
        // Count and size changes are ignored in the English layout; index and layout changes below
        // are not.
        if (sessionId != (this.sessionId) || (englishLayout)) return;
        enqueueTask(new OrderStatusHandler(sessionId, this, revision, size, 2), false);
    }
    @Override
    public void onSizeChanged(int index, long sessionId, long revision) {
        if (sessionId != (this.sessionId) || (englishLayout)) return;
        enqueueTask(new OrderStatusHandler(sessionId, this, revision, index, 1), false);
    }
    @Override
    public void onIndexChanged(int index, long sessionId, long revision) {
        if (sessionId != (this.sessionId)) return;
        enqueueTask(new OrderStatusHandler(sessionId, this, revision, index, 3), false);
    }
    @Override
    public void onTimeout(long sessionId) {
        if (!active || sessionId != (this.sessionId)) return;
        // true keeps pendingCommit across a timeout.
        enqueueTask(new CaseLambda(2, (sessionId), this), true);
    }
    @Override
    public void onModeChanged(int mode) {
        enqueueTask(new DictionaryCallbacks(this, mode), false);
    }
    @Override
    public void onTextRecorded(String item, long sessionId, long revision) {
        if (!active || sessionId != (this.sessionId)) return;
        EngineSnapshot result = (currentResult);
        // Events tied to an older snapshot revision are dropped.
        if (result == null || revision != (result.revision)) return;
        enqueueTask(new CallbackContinuation(this, item, sessionId, 5), false);
    }
    @Override
    public void onDurationChanged(long sessionId, long revision) {
        if (!active || sessionId != (this.sessionId)) return;
        EngineSnapshot result = (currentResult);
        if (result == null || revision != (result.revision)) return;
        onUpdate();
    }
    @Override
    public void onUpdate() {
        // After a delete, auto-paired closings are no longer skipped.
        history.clear();
        // pendingCommit survives only when neither composition nor the displayed preedit holds any
        // text.
        enqueueTask(new EditorCommandAction(this, 2), composition.length() == 0 && !(currentResult != null && ((currentResult.getDisplayPreedit().length()) != 0)));
    }
    @Override
    public void onClear() {
        if (requestPending || !active) return;
        // The flag blocks a second search request while one is queued; it is reset if queueing
        // fails.
        requestPending = true;
        if (!enqueueTask(new EditorCommandAction(this, 0), false)) requestPending = false;
    }
    @Override
    public boolean isAccepted(Object token) {
        // Only the current token object counts; one marked failed by onItemChanged is refused even
        // if it would otherwise be valid.
        if (token instanceof SyncState && activeToken == token) {
            SyncState acceptedToken = ((SyncState) token);
            if (!acceptedToken.failed && isTokenValid(acceptedToken)) return true;
        }
        return false;
    }
    @Override
    public Object takeSnapshot() {
        if (extendedModes && active && started && initialized && currentResult != null) {
            SyncState previous = activeToken;
            // Each new token retires the previous one, so only the newest passes isAccepted; null
            // comes back before the first result or after clearSession.
            if (previous != null) previous.loaded = true;
            return activeToken = new SyncState(sessionId, epoch);
        }
        return null;
    }
    @Override
    public void onItemChanged(Object token, boolean superseded) {
        if (token instanceof SyncState && activeToken == token) {
            SyncState releasedToken = (SyncState) token;
            releasedToken.failed = true;
            releasedToken.loaded = superseded;
            activeToken = null;
        }
    }
    @Override
    public void onPause() {
        if (!active) return;
        clearSession();
        // clearSession makes active false, so pendingCallback runs at most once across onPause,
        // onDetach and onDismiss.
        pendingCallback.b();
    }
    @Override
    public void onDetach() {
        if (!active) return;
        clearSession();
        pendingCallback.b();
    }
    @Override
    public void onDismiss() {
        if (!active) return;
        clearSession();
        pendingCallback.b();
    }
    @Override
    public void onLayoutChanged(int index, long sessionId, long revision) {
        if (sessionId != (this.sessionId)) return;
        enqueueTask(new OrderStatusHandler(sessionId, this, revision, index, 0), false);
    }
    @Override
    public void onItemBound(int start, Object token) {
        // Only bound offsets from -64 through 64 are forwarded.
        if (!(token instanceof SyncState) || !isAccepted(token) || start < -64 || start >= 65)
            return;
        enqueueTask(new MultiStepCallback(this, token, start, 2), false);
    }
    @Override
    public void onStart() {}
    @Override
    public void onFinish() {}
    @Override
    public void onClipboardRequested() {}
    @Override
    public void onFlagChanged(KeyType kind, boolean isOn) {}
    @Override
    public void onLabelSet(long sessionId, String text) {}
    @Override
    public void onSpaceKey() {
        enqueueTask(new EditorCommandAction(this, 4), false);
    }
    @Override
    public void onFlush() {
        enqueueTask(new EditorCommandAction(this, 1), false);
    }
    @Override
    public void onReset() {
        enqueueTask(new EditorCommandAction(this, 3), false);
    }
    @Override
    public void onDataLoaded(long sessionId, long revision, ActionCallback callback) {
        if (active && sessionId == (this.sessionId)) {
            EngineSnapshot n5 = (currentResult);
            if (n5 != null && revision == (n5.revision)) {
                enqueueTask(new CallbackContinuation(this, callback, sessionId, 7), false);
                return;
            }
        }
        // Stale requests are answered with FALSE at once rather than queued.
        callback.a(Boolean.FALSE);
    }
    @Override
    public void onResultUpdated(long sessionId, ActionCallback callback) {
        if (active && sessionId == (this.sessionId)) {
            enqueueTask(new CallbackContinuation(this, callback, sessionId, 6), false);
            return;
        }
        callback.a(Boolean.FALSE);
    }
    @Override
    public void onQueryDone(String text, long sessionId, long revision, jb.l_2 callback) {
        if (active && sessionId == (this.sessionId)) {
            EngineSnapshot result = (currentResult);
            // Handled only while no preedit is displayed.
            if (result != null && revision == result.revision && result.getDisplayPreedit().length() <= 0) {
                enqueueTask(new RecordsTask(this, text, callback, 13), false);
                return;
            }
        }
        callback.a(Boolean.FALSE);
    }
    @Override
    public void onOffsetChanged(long sessionId) {
        if (sessionId != (this.sessionId) || !active) return;
        enqueueTask(new EditorCommandAction(this, 5), true);
    }
    @Override
    public void onTick(long value, long sessionId, long revision) {
        if (sessionId != (this.sessionId)) return;
        enqueueTask(new LoadOnceAction(sessionId, this, revision, value), false);
    }
    @Override
    public void onTouchRecorded(int index, long sessionId, long revision, Span action) {
        if (active && sessionId == (this.sessionId)) {
            EngineSnapshot result = (currentResult);
            if (result != null && result.revision == revision) {
                Candidate candidate = (Candidate) xa.k_2.l0(index, result.candidates);
                if (candidate != null) {
                    CandidateActions actions = candidate.actions;
                    // A candidate is acted on only when its actions allow this span; a missing
                    // candidate or action set ignores the touch.
                    if (actions != null && actions.isEnabled(action)) {
                        enqueueTask(new SyncedRequestCallback(sessionId, this, revision, index, action), false);
                    }
                }
            }
        }
    }
    @Override
    public void onRangeSet(long sessionId, long revision) {
        if (sessionId != (this.sessionId)) return;
        enqueueTask(new ActionCallback(2, sessionId, revision, this), false);
    }
    @Override
    public void onRefresh(long sessionId, long revision, boolean enabled) {
        if (sessionId != (this.sessionId) || (englishLayout)) return;
        enqueueTask(new CachedPageLoader(sessionId, this, revision, enabled), false);
    }
    @Override
    public void onKeyPressed(String text) {
        enqueueTask(new KeyInputAction(this, text, 0), false);
    }
    @Override
    public void commitText(String text) {
        enqueueTask(new KeyInputAction(this, text, 2), false);
    }
    @Override
    public void onCandidate(String sessionId) {
        // extendedModes is set true in the constructor, so all four layout names are accepted
        // here.
        Set<String> allowed =
                extendedModes ? (Set<String>) xa.i_2.Y(new String[]{"qwerty", "nine", "english", "shuangpin"}) : (Set<String>) xa.i_2.Y(new String[]{"qwerty", "nine"});
        if (!allowed.contains(sessionId)) return;
        enqueueTask(new KeyInputAction(this, sessionId, 1), false);
    }
    @Override
    public void onStringSet(String sessionId, long sessionId2, long mutationCatalogIndex) {
        if (this.active) {
            if (sessionId2 == (this.sessionId)) {
                EngineSnapshot n5 = (this.currentResult);
                if (n5 == null || mutationCatalogIndex != (n5.revision)) return;
                // The first parameter carries the symbol; only entries from
                // SymbolTables.allSymbols are queued.
                if (SymbolTables.allSymbols.contains(sessionId)) {
                    enqueueTask(new ConfirmCallback((sessionId2), this, mutationCatalogIndex, sessionId), false);
                }
            }
        }
    }
    // The keyboard's editing keys act on the query: backspace (onUpdate), search (onClear),
    // commit of the pinyin (onFlush), hide (onPause) and the 中/英 switch (onReset).

    @Override
    public void deleteBackward() {
        onUpdate();
    }

    @Override
    public void sendEnter() {
        onClear();
    }

    @Override
    public void commitComposing() {
        onFlush();
    }

    @Override
    public void hideKeyboard() {
        onPause();
    }

    @Override
    public void toggleLanguage() {
        onReset();
    }

    /** The symbol key opens the symbol panel of the query keyboard. */
    @Override
    public void openSymbols() {
        // Acts on the bar directly instead of through the queue, so it works even before
        // startSession.
        keyboardView.setLayoutType("symbols");
    }

    @Override
    public Boolean isEnabledFor(long sessionId) {
        // A normal keystroke enqueues with false and clears pendingCommit, so this becomes false
        // as soon as typing resumes.
        return this.active && sessionId == this.sessionId && pendingCommit != null && composition.length() == 0 && !(currentResult != null && ((currentResult.getDisplayPreedit().length()) != 0));
    }
}
