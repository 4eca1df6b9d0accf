package app.keyboard;

import app.ime.session.CandidateWindow;
import app.ime.session.Span;

/**
 * Listener for input-session events. Most defaults do nothing, so implementors override only what
 * they need. Abstract methods must be implemented.
 *
 * The keyboard view, its keys and panels call the listener under the names at the end of this
 * file. Those that mean an event the listener declares above hand on to it (insertSpace is
 * onSpaceKey, a candidate pick onLayoutChanged, a layout choice onCandidate, typed text
 * commitText/onKeyPressed). The editing actions (deleteBackward, sendEnter, commitComposing,
 * hideKeyboard, toggleLanguage) and the service-only actions (switching the input method,
 * settings, symbols, clipboard, extensions, swipe clear/restore) do nothing by default: the
 * query-input session and the input method service each implement the ones they support.
 */
public interface InputEventListener {
    default void onEntryCommitted(Object h) {
    }

    default void onCandidateSelected(CandidateWindow bar, int i, Span span) {
        // These getClass calls only make null arguments throw NullPointerException.
        bar.getClass();
        span.getClass();
    }

    default void onDelayChanged(long b) {
    }

    default Object createState() {
        // Each call returns a new, distinct Object.
        return new Object();
    }

    default void onTimingRecorded(long f, long b, long e, int p3) {
    }

    default void onResultReady(Object s) {
        // By default a ready result is handled as a plain update.
        onUpdate();
    }

    default void onPairSet(String a, String b) {
    }

    default void onCleared() {
    }

    default void onRangeChanged(int d, long f, long c) {
    }

    default void onEnter() {
        // Enter defaults to committing a line feed through commitText.
        commitText("\n");
    }

    default void onKeyChanged(CandidateWindow bar, int i, boolean z) {
        bar.getClass();
    }

    default void onDataUpdated(long e, String b, String b2) {
        b.getClass();
        b2.getClass();
    }

    default void onSpanChanged(long c, long d) {
    }

    void onTextRecorded(String text, long c, long d);

    void onIndexChanged(int f, long c, long b);

    void onDurationChanged(long d, long b);

    boolean isAccepted(Object id);

    void onFinish();

    void onStart();

    void onSpaceKey();

    void onPause();

    void onCountChanged(int b, long c, long d);

    void onModeChanged(int t);

    void onOffsetChanged(long g);

    Object takeSnapshot();

    void onReset();

    void onDataLoaded(long g, long f, ActionCallback code);

    void onFlush();

    void onItemBound(int t, Object tx);

    void onTick(long b, long b2, long c2);

    void onTouchRecorded(int g, long x, long y, Span span);

    void onFlagChanged(KeyType bar, boolean z);

    void onTimeout(long d);

    void onQueryDone(String item, long t, long n, jb.l_2 callback);

    void onItemChanged(Object i, boolean b);

    void commitText(String s);

    void onClear();

    void onRangeSet(long c, long b);

    void onSizeChanged(int index, long width, long count);

    Boolean isEnabledFor(long e);

    void onKeyPressed(String item);

    void onLabelSet(long width, String id);

    void onDismiss();

    void onRefresh(long a, long b, boolean c);

    void onLayoutChanged(int mode, long g, long c);

    void onResultUpdated(long a, ActionCallback name);

    void onUpdate();

    void onCandidate(String str);

    void onPositionChanged(int i, long c, long y);

    void onClipboardRequested();

    void onStringSet(String t, long index, long length);

    void onDetach();

    default void deleteBackward() {
    }

    default void sendEnter() {
    }

    default void insertSpace() {
        onSpaceKey();
    }

    default void commitComposing() {
    }

    default void hideKeyboard() {
    }

    /** The 中/英 key. */
    default void toggleLanguage() {
    }

    /** Text typed as a key (the nine-key separator "'" goes to the engine). */
    default void insertText(String text) {
        onKeyPressed(text);
    }

    default void sendKey(String key) {
        onKeyPressed(key);
    }

    default void onKeyClick(String key) {
        commitText(key);
    }

    /** A layout from the chooser: qwerty, nine, english or shuangpin. */
    default void onLayoutSelected(String layout) {
        onCandidate(layout);
    }

    /** An English suggestion or phrase picked for the session. */
    default void onPhraseSelected(long sessionId, String text) {
        onLabelSet(sessionId, text);
    }

    /** Text typed on the numeric keypad or picked from the shortcut rows. */
    default void commitCandidate(String text, long candidateId, long cursor) {
        commitText(text);
    }

    /** Selects the candidate at index in the page of the given generation and revision. */
    default void commitCandidate(int index, long generation, long revision) {
        onLayoutChanged(index, generation, revision);
    }

    default void loadCandidates(int count, long generation, long revision) {
        onPositionChanged(count, generation, revision);
    }

    /** Selects (or, with forget, forgets) the candidate at index of a candidate window. */
    default void selectCandidate(CandidateWindow window, int index, boolean forget) {
        onKeyChanged(window, index, forget);
    }

    default void requestCandidates(CandidateWindow window, int index, boolean forget) {
        onKeyChanged(window, index, forget);
    }

    default void openCandidateWindow(CandidateWindow window, int index, boolean forget) {
        onKeyChanged(window, index, forget);
    }

    default void handleKeyTap(long syllableId, long downTime, long eventTime) {
        onTick(syllableId, downTime, eventTime);
    }

    default void adjustSyllable(long syllableId, long start, long end) {
        onTick(syllableId, start, end);
    }

    default void showHint(long candidateId, String candidate, String composing) {
        onDataUpdated(candidateId, candidate, composing);
    }

    default void selectItem(int index, Object item) {
        onItemBound(index, item);
    }

    default void toggleItem(Object item, boolean on) {
        onItemChanged(item, on);
    }

    default void loadItem(String text, long key, long value, jb.l_2 consumer) {
        onQueryDone(text, key, value, consumer);
    }

    /** The symbol panel's delete key (ToolbarVisibilityAction mode 0). */
    default void update(long key, long value) {
        deleteBackward();
    }

    default void moveCursor(int delta) {
        onModeChanged(delta);
    }

    /** Delete-key snapshot taken at touch down, for swipe-to-clear and restore. */
    default Object takeDeleteSnapshot() {
        return takeSnapshot();
    }

    /** Whether a cleared text can be restored by swiping back (swipe restore hint). */
    default Boolean isPinned(long candidateId) {
        return isEnabledFor(candidateId);
    }

    default void showEditor(Object snapshot) {
        onResultReady(snapshot);
    }

    /** The space key is pressed: the item its drag steps (onItemBound) and release (onItemChanged) act on. */
    default Object inputState() {
        return takeSnapshot();
    }

    /** Whether a gesture's item (the space key's drag session) is still live: isAccepted. */
    default Object resolve(Object value) {
        return Boolean.valueOf(isAccepted(value));
    }

    /** Key repeat while a key is held; the delete key repeats backspace. */
    default void repeatKey(int keyCode) {
        if (keyCode == android.view.KeyEvent.KEYCODE_DEL) {
            deleteBackward();
        }
    }

    /** Text picked by a swipe on a nine-key key, for the composition of that generation/revision. */
    default void commitSwipe(String text, long generation, long revision) {
        onStringSet(text, generation, revision);
    }

    default void onSwipeClear(long candidateId) {
    }

    default void onSwipeRestore(long candidateId) {
    }

    default void switchInputMethod() {
    }

    default void openSettings() {
    }

    default void openSymbols() {
    }

    default void openClipboard() {
    }

    default void openExtension(String id, Object data) {
    }

    /** An extension picked in the overflow panel. */
    default void onEntrySelected(String id, Object data) {
        openExtension(id, data);
    }

    /** The toolbar's hide key. */
    default void performToolbarAction() {
        hideKeyboard();
    }

    /** An engine snapshot handed on with its flag, token and prefix (BatchLambda's last kind); nothing by default. */
    default void handle(app.ime.session.EngineSnapshot snapshot, boolean flag, Object token, String prefix) {
    }
}
