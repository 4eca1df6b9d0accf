package app.keyboard;

import app.ime.session.CandidateWindow;
import app.ime.session.Span;

/**
 * Listener for input-session events. Most defaults do nothing, so implementors override only what
 * they need. Abstract methods must be implemented.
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
}
