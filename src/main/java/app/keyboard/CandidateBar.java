package app.keyboard;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.ime.input.ImeScope;
import app.ime.session.Candidate;
import app.ime.session.CandidateWindow;
import app.ime.session.CandidateWindowBuffer;
import app.ime.session.MsimeSnapshot;
import app.keyboard.settings.FeatureFlagStore;
import app.keyboard.settings.KeyboardSettings;
import app.keyboard.settings.NineKeyFlickSettings;
import app.keyboard.settings.PinyinScheme;
import app.phrases2.UserPhrase;
import app.phrases2.UserPhrases;
import app.task.KeypadPanel;
import app.util2.CommonUtils;
import dev.octopus.ime.phrases.PhraseSettingsActivity;
import dev.octopus.ime.service.OctopusInputMethodService;
import kotlin.Pair;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The keyboard view the input method service shows (its Kotlin name is KeyboardView). From top
 * to bottom it holds the composition line (reading text, or the MSIME composition with its caret),
 * the candidate strip, the toolbar with the extension strip, and the board. The board shows the
 * key rows of the configured layout (qwerty, shuangpin, english or nine), or one of the panels
 * named by layoutName: symbols, emoji, numeric keypad, extension overflow, layout chooser, expanded
 * candidates, clipboard or phrases (常用语). Keys and panels report to the listener (colorScheme); the
 * engine state comes back through updateState, setCandidates and setReadingText.
 *
 * Many small long fields are tokens: every rebuild or state change bumps one, and the posted
 * callbacks built before compare the token they captured with the current one (the is...Ready
 * and is...Current helpers below), so work from a replaced view or state is dropped.
 */
public final class CandidateBar extends LinearLayout {
    public final InputEventListener colorScheme;
    public final InputEventListener listener;
    public final OctopusInputMethodService service;
    public ImeScope tabStrip;

    // settings
    public KeyboardSettings settings;
    public KeyboardSettings candidateConfig;
    public NineKeyFlickSettings keyboardConfig;
    public boolean isDarkTheme;
    public boolean darkTheme;
    public boolean punctuationEnabled = true;
    public boolean debugMode;
    public boolean touchTraceEnabled;
    public boolean extensionsEnabled = true;
    public boolean extensionsReady;
    public boolean allowContinuation = true;
    public boolean candidateWindowsEnabled = true;
    public boolean compactLayout;
    public boolean disabled;
    public boolean suspended;
    public boolean queryDraftMode;
    public boolean editingAllowed = true;
    public String actionLabel;
    public int keyboardMode;
    public Object inputMode;

    // colours
    public int keyColor;
    public int keyBackgroundColor;
    public int accentKeyColor;
    public int accentColor2;
    public int textColor;
    public int textColor2;
    public int spaceTextColor;
    public int boardColor;

    // layout state
    public String layoutName;
    public String activePanel;
    /** Set in English mode: the first commit's readers (the nine-key key 1, the punctuation long-press) take it so. */
    public boolean chineseMode;
    public boolean highlighted;
    public boolean capsLockOn;
    public boolean capsOn;
    public long lastDrawTime;
    public boolean composing;
    public boolean composing2;
    public boolean composing3;
    public boolean committed;
    public boolean dirty;
    public int columnCount;
    public boolean inputActive = true;
    public boolean isKeyboardVisible;
    public boolean isPinned;

    // tokens
    public long layoutGeneration;
    public long panelGeneration;
    public long layoutTimestamp;
    public long detachCount;
    public long stateVersion;
    public long extensionTick;
    public long editTick;
    public long overflowCounter;
    public long boardWidthStamp;
    public long commitGeneration;
    public long generation;
    public long cachedPane;
    public long sessionId;
    public long lastTouch;
    public long downTime;
    public long activeCandidateId;
    public long anchor;
    public long composeCursor;
    public int layerIndex;
    public int savedScrollY;

    // engine state
    public String composingText;
    public String composingText2;
    public List candidates2 = Collections.emptyList();
    public Set candidates3 = new LinkedHashSet();
    public List candidates = Collections.emptyList();
    public Object binding;
    public Pair englishCandidates;
    public List syllableOptions = Collections.emptyList();
    public List fixedSyllables = Collections.emptyList();
    public int page;
    public boolean lastPage = true;
    public String syllableTargetDigits;
    public String rawLiteral;
    public boolean canInsertSeparator;
    public MsimeSnapshot candidateState;
    public boolean candidatesLoaded;
    public boolean hasCandidates;
    public boolean hasCandidates2;
    public boolean hasPendingUpdate;
    public boolean inputPending;
    public boolean autoCommit;
    public boolean continuousPending;
    public boolean deleting;
    public boolean isDeleting;
    public CandidateWindow currentCandidate;
    public CandidateAction candidateControl;
    public CandidateWindowBuffer inputSession;
    public CandidateWindowBuffer activeSession;
    public SelectionState activeSlot;
    public InlineCandidateRequest composeBuffer;
    public Object candidateProvider;
    public Pair enterKey;
    public Pair lastCandidateKey;
    public Object pendingEvent;
    public Object pendingSegmentation;
    public Object clipboardState;
    public String clipboardText;
    public String clipboardFallback;
    /** The 常用语 store as the phrase panel last read it: null while it is read, its UserPhrases, or the read's failure (wa.e_2). */
    public Object phraseStore;
    public DispatchSnapshot compositionAnimator;
    public Rect keyBounds;
    public KeypadPanel nineKeypad;
    public scheme actionHandler;
    public final PluginCallbackRegistry registry = new PluginCallbackRegistry(this);
    public SelectionTracker selectionTracker = new IndexSelection(this);

    /**
     * Default tracker: a candidate picked in the expanded window asks for the window page at its
     * start index under the new request token; the page's reply selects it (or opens its actions).
     */
    static final class IndexSelection implements SelectionTracker {
        final CandidateBar bar;

        IndexSelection(CandidateBar bar) {
            this.bar = bar;
        }

        @Override
        public void onSelect(long sessionId, long page, long sequence, int startIndex) {
            bar.colorScheme.onTimingRecorded(bar.anchor, bar.composeCursor, sequence, startIndex);
        }
    }
    public List allCandidates = Collections.emptyList();
    /** The entries the 更多 panel lists: the strip's overflow, or every entry. */
    public List overflowCandidates = Collections.emptyList();

    // views
    public final TextView readingView;
    public final SelectableTextView compositionView;
    public final ScrollInterceptView candidateScroll;
    public final LinearLayout candidateRow;
    public ScrollView optionScroll;
    public ScrollView candidateScroll2;
    public final LinearLayout toolbar;
    public final FrameLayout board;
    public View actionButton;
    public Button backButton;
    public LegendButton activeKey;
    public LegendButton modeKey;
    public LegendButton anchorView;
    public View extensionKeyView;
    public SymbolPanel symbolPanel;
    public CandidatePanel2 candidatePanelView;
    public PopupMenu overflowMenu;
    public jb.a_2 actionListener;
    public final KeyHintController inputDispatcher;
    public SwipeTouchListener2 compositionState;
    public actions.ButtonLambda themeHelper;
    public final LinkedHashMap buttonsById = new LinkedHashMap();
    public final LinkedHashMap buttonsByTag = new LinkedHashMap();
    public final ArrayList candidateViews2 = new ArrayList();
    public final ArrayList debugViews = new ArrayList();
    public boolean overflowAsMenu;
    public jb.a_2 onInputInteractionFinished;

    public CandidateBar(Context context, InputEventListener listener) {
        super(context);
        this.colorScheme = listener;
        this.listener = listener;
        this.service = findService(context);
        this.settings = new KeyboardSettings();
        this.candidateConfig = this.settings;
        this.keyboardConfig = new NineKeyFlickSettings();
        // the punctuation choice the layout chooser stored (PunctuationToggleAction)
        this.punctuationEnabled = new FeatureFlagStore(context, 0).isEnabled();
        setOrientation(VERTICAL);
        applyTheme();
        setBackgroundColor(boardColor);

        readingView = new TextView(context);
        readingView.setTextSize(13.0f);
        readingView.setTextColor(textColor2);
        readingView.setSingleLine(true);
        readingView.setEllipsize(TextUtils.TruncateAt.START);
        readingView.setPadding(dpToPx(10), dpToPx(2), dpToPx(10), 0);
        addView(readingView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        compositionView = new SelectableTextView(context, textColor, accentColor2);
        compositionView.setVisibility(GONE);
        addView(compositionView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(24)));

        candidateScroll = new ScrollInterceptView(this, context);
        candidateScroll.setHorizontalScrollBarEnabled(false);
        candidateRow = new LinearLayout(context);
        candidateRow.setOrientation(HORIZONTAL);
        candidateRow.setGravity(Gravity.CENTER_VERTICAL);
        candidateScroll.addView(candidateRow, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        candidateScroll.setOnScrollChangeListener(new ScrollHideListener(this, candidateScroll));
        addView(candidateScroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(44)));

        toolbar = new LinearLayout(context);
        toolbar.setOrientation(HORIZONTAL);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(44)));

        board = new FrameLayout(context);
        addView(board, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        inputDispatcher = new KeyHintController(this, command(this, 3));
        rebuildCandidateStrip();
        rebuildBoard();
    }

    // ---------------------------------------------------------------- settings and theme

    /** The input method service behind the (themed) context, the query panel's too. */
    private static OctopusInputMethodService findService(Context context) {
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof OctopusInputMethodService) {
                return (OctopusInputMethodService) context;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void applyTheme() {
        int night = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        String theme = settings.theme;
        boolean dark = "dark".equals(theme) || (!"light".equals(theme) && night == Configuration.UI_MODE_NIGHT_YES);
        isDarkTheme = dark;
        darkTheme = dark;
        boardColor = dark ? Color.rgb(32, 33, 36) : Color.rgb(226, 228, 233);
        keyColor = dark ? Color.rgb(70, 72, 77) : Color.WHITE;
        keyBackgroundColor = dark ? Color.rgb(52, 54, 58) : Color.rgb(200, 204, 212);
        accentKeyColor = Color.rgb(30, 136, 229);
        accentColor2 = Color.rgb(30, 136, 229);
        textColor = dark ? Color.rgb(236, 237, 240) : Color.rgb(28, 29, 31);
        textColor2 = dark ? Color.rgb(200, 202, 207) : Color.rgb(70, 72, 77);
        spaceTextColor = dark ? Color.rgb(160, 162, 168) : Color.rgb(110, 112, 118);
    }

    /** Applies the keyboard settings and the qwerty pinyin scheme, then rebuilds the toolbar and the board. */
    public final void initCandidateSettings(KeyboardSettings keyboardSettings, Object scheme) {
        if (keyboardSettings != null) {
            settings = keyboardSettings;
            candidateConfig = keyboardSettings;
        }
        inputMode = scheme;
        applyTheme();
        setBackgroundColor(boardColor);
        layoutGeneration++;
        rebuildToolbar();
        rebuildBoard();
    }

    /** Settings changed while the keyboard is shown (the query session switching layouts). */
    public final void applySettings(KeyboardSettings keyboardSettings, Object scheme) {
        initCandidateSettings(keyboardSettings, scheme);
    }

    public final void setQueryDraftMode(boolean enabled) {
        queryDraftMode = enabled;
    }

    public final void setEditingAllowed(boolean allowed) {
        editingAllowed = allowed;
        updateLayout();
    }

    public final void setEnglish(boolean english) {
        if (chineseMode == english) {
            return;
        }
        chineseMode = english;
        rebuildBoard();
    }

    public final void setActionLabel(String label) {
        if (TextUtils.equals(actionLabel, label)) {
            return;
        }
        actionLabel = label;
        rebuildBoard();
    }

    public final boolean getDebugButtonDispatchEnabled() {
        return debugMode;
    }

    public final jb.a_2 getOnInputInteractionFinished() {
        return onInputInteractionFinished;
    }

    public final int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public final int dpToPx(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public final Drawable roundedBackground(float radiusDp, int color) {
        return new RoundedRectDrawable(dpToPx(radiusDp), color);
    }

    public static final int logoTint(CandidateBar bar) {
        return bar.chineseMode ? bar.textColor2 : bar.accentColor2;
    }

    public static final String formatCandidateLabel(ExtensionEntry entry) {
        return entry.isAvailable() ? entry.title : entry.title + "\uff0c\u6682\u4e0d\u53ef\u7528";
    }

    // ---------------------------------------------------------------- engine state

    public final long getActiveCandidateId() {
        return activeCandidateId;
    }

    public final boolean isCurrentCandidate(long id) {
        return id == activeCandidateId;
    }

    /**
     * Shows an engine snapshot: the preedit, the candidate page and the syllable options. A new
     * revision invalidates every posted callback built for the previous one.
     */
    public final void updateState(String preedit, List candidateList, int pageIndex, boolean isLastPage,
                                  List options, List fixed, long revision, long gen, String targetDigits,
                                  String literal, boolean separator, MsimeSnapshot msime) {
        boolean changed = revision != composeCursor || gen != anchor;
        composingText = preedit == null ? "" : preedit;
        composingText2 = composingText;
        candidates2 = candidateList == null ? Collections.emptyList() : candidateList;
        candidates3 = new LinkedHashSet();
        for (Object item : candidates2) {
            if (item instanceof Candidate) {
                candidates3.add(((Candidate) item).text);
            }
        }
        page = pageIndex;
        lastPage = isLastPage;
        syllableOptions = options == null ? Collections.emptyList() : options;
        fixedSyllables = fixed == null ? Collections.emptyList() : fixed;
        composeCursor = revision;
        anchor = gen;
        syllableTargetDigits = targetDigits;
        rawLiteral = literal;
        canInsertSeparator = separator;
        candidateState = msime;
        candidatesLoaded = !candidates2.isEmpty();
        hasCandidates = candidatesLoaded;
        activeCandidateId++;
        stateVersion++;
        lastTouch = activeCandidateId;
        if (changed) {
            // Window pages and candidate actions belong to one revision: a new one closes them.
            activeSession = null;
            inputSession = null;
            if (autoCommit || "candidateControl".equals(layoutName)) {
                resetInputState(false);
            }
        }
        updateCandidates();
        // the symbol panel acts for the candidate id it was built with: a new state builds it anew
        if ("symbols".equals(layoutName)) {
            rebuildBoard();
        }
    }

    /** English word suggestions for the current word (no engine composition). */
    public final void setCandidates(List words, long session, String text) {
        candidates = words == null ? Collections.emptyList() : words;
        sessionId = session;
        composingText2 = text;
        activeCandidateId++;
        rebuildCandidateStrip();
    }

    /** Shows a one-line message (or the reading) in place of the composition. */
    public final void setReadingText(String text) {
        readingView.setText(text);
        readingView.setVisibility(VISIBLE);
        compositionView.setVisibility(GONE);
    }

    public final boolean hasComposingText() {
        return composingText != null && composingText.length() > 0;
    }

    public final boolean isCandidateReady() {
        return hasComposingText() && !candidates2.isEmpty() && isAttachedToWindow();
    }

    public final boolean canShowCandidates() {
        return inputActive && !suspended && hasComposingText();
    }

    public final boolean canShowExtensions() {
        return inputActive && extensionsEnabled && !hasComposingText() && layoutName == null;
    }

    public final boolean isHintAvailable() {
        return isAttachedToWindow() && isShown();
    }

    public final boolean isQwertyTypingActive() {
        String layout = candidateConfig.layout;
        return layoutName == null && !"nine".equals(layout) && hasComposingText();
    }

    public final boolean endsWithLetter() {
        String text = composingText;
        return text != null && text.length() > 0 && Character.isLetter(text.charAt(text.length() - 1));
    }

    public final boolean matchesCandidateState(CandidateWindow window) {
        return window != null && window.generation == anchor && window.revision == composeCursor;
    }

    /** Clears the composition and candidates shown, and leaves any expanded candidate panel. */
    public final void resetInput() {
        composingText = "";
        composingText2 = "";
        candidates2 = Collections.emptyList();
        candidates3 = new LinkedHashSet();
        candidates = Collections.emptyList();
        candidateState = null;
        candidatesLoaded = false;
        hasCandidates = false;
        currentCandidate = null;
        candidateControl = null;
        inputSession = null;
        activeSession = null;
        activeSlot = null;
        composeBuffer = null;
        autoCommit = false;
        inputPending = false;
        activeCandidateId++;
        stateVersion++;
        readingView.setText("");
        compositionView.setVisibility(GONE);
        if (layoutName != null) {
            layoutName = null;
            activePanel = null;
        }
        rebuildCandidateStrip();
        rebuildBoard();
        rebuildToolbar();
    }

    /**
     * Resets the composition state for the given revision. The mask says what survives: bit 2
     * keeps the board, bit 8 the toolbar; any other bits only matter to the original defaults
     * and are ignored here.
     */
    public static final void resetComposing(int mask, long revision, long gen, CandidateBar bar) {
        bar.composeCursor = revision;
        bar.anchor = gen;
        bar.composingText = "";
        bar.candidates2 = Collections.emptyList();
        bar.candidatesLoaded = false;
        bar.hasCandidates = false;
        bar.autoCommit = false;
        bar.activeCandidateId++;
        bar.readingView.setText("");
        bar.compositionView.setVisibility(GONE);
        bar.rebuildCandidateStrip();
        if ((mask & 2) == 0) {
            bar.rebuildBoard();
        }
        if ((mask & 8) == 0) {
            bar.rebuildToolbar();
        }
    }

    public final void resetInputState(boolean keepBoard) {
        autoCommit = false;
        inputPending = false;
        currentCandidate = null;
        candidateControl = null;
        candidateProvider = null;
        activeSlot = null;
        if ("candidateControl".equals(layoutName)) {
            layoutName = null;
            activePanel = null;
        }
        if (!keepBoard) {
            rebuildBoard();
        }
    }

    public final void cancelPending() {
        hasPendingUpdate = false;
        pendingEvent = null;
        pendingSegmentation = null;
        continuousPending = false;
    }

    public final void flushPendingUpdate() {
        if (hasPendingUpdate) {
            hasPendingUpdate = false;
            rebuildBoard();
        }
    }

    public final void cancelPress() {
        // the key preview only: a key of the long-press popup is clicked while its popup shows
        KeyHintController.dismissIfTargetDefault(inputDispatcher, null, 1);
        if (anchorView != null) {
            anchorView.setPressed(false);
        }
    }

    public static final void cancelButtonPress(Button button, MotionEvent event) {
        MotionEvent cancel = MotionEvent.obtain(event);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        button.onTouchEvent(cancel);
        cancel.recycle();
        button.setPressed(false);
    }

    // ---------------------------------------------------------------- composition and candidates

    /** Refreshes the composition line and the candidate strip from the current state. */
    public final void updateCandidates() {
        MsimeSnapshot msime = candidateState;
        if (msime != null && msime.compositionEditor != null) {
            compositionView.text = msime.compositionEditor;
            compositionView.setVisibility(VISIBLE);
            actionHandler = compositionView;
            compositionView.invalidate();
            readingView.setVisibility(GONE);
        } else {
            compositionView.setVisibility(GONE);
            readingView.setVisibility(VISIBLE);
            actionHandler = null;
            readingView.setText(composingText);
        }
        rebuildCandidateStrip();
        if (autoCommit) {
            rebuildBoard();
        } else if (nineKeypad != null) {
            // The keypad's 重输 and key 1 (分词 / @#) follow the composition without a rebuild.
            nineKeypad.setSecondaryEnabled(hasComposingText());
            nineKeypad.setWordMode(hasComposingText());
        }
        updateLayout();
    }

    public final void updateCandidateStrip() {
        rebuildCandidateStrip();
    }

    /** Rebuilds the candidate strip: engine candidates (or continuations after a commit), else English suggestions, else nothing. */
    public final void rebuildCandidateStrip() {
        candidateRow.removeAllViews();
        candidateViews2.clear();
        long id = activeCandidateId;
        List list = !candidates2.isEmpty() ? candidates2 : candidates;
        // The nine-key syllable picker, the engine's spellings of the digits; a tap picks one.
        List spellings = "nine".equals(candidateConfig.layout) && candidateState != null ? candidateState.spellings : Collections.emptyList();
        for (int i = 0; i < spellings.size(); i++) {
            kb.p_2 key = new kb.p_2(false);
            key.b = createKey(this, (String) spellings.get(i), boardColor, 16.0f, false, false, false,
                    new ButtonAction2(key, this, i, anchor, composeCursor, id, i), 0);
            candidateRow.addView((View) key.b, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            String text = item instanceof Candidate ? ((Candidate) item).text : String.valueOf(item);
            LegendButton view = createKey(this, text, boardColor, 18.0f, i == 0, false, false,
                    new CandidatePick(this, text, i, id), 0);
            view.setBackground(null);
            view.setTextColor(i == 0 ? accentColor2 : textColor);
            view.setAllCaps(false);
            view.setMinWidth(dpToPx(44));
            view.setPadding(dpToPx(10), 0, dpToPx(10), 0);
            view.setContentDescription("\u5019\u9009 " + (i + 1) + "\uff1a" + text);
            if (item instanceof Candidate) {
                view.setOnLongClickListener(new CandidateLongClickListener(anchor, this, composeCursor, i, (Candidate) item));
            }
            candidateRow.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            candidateViews2.add(view);
        }
        // The window's pages come from the input method service (the query panel's keys, on its context too, have none).
        if (hasComposingText() && !candidates2.isEmpty() && candidateWindowsEnabled && service != null && colorScheme == service) {
            LegendButton expand = createKey(this, autoCommit ? "\u2227" : "\u2228", boardColor, 18.0f, false, false, false, new WindowToggle(this), 0);
            expand.setBackground(null);
            expand.setTag("candidate-window-toggle");
            expand.setContentDescription(autoCommit ? "\u6536\u8d77\u5019\u9009" : "\u5c55\u5f00\u5019\u9009");
            candidateRow.addView(expand, new LinearLayout.LayoutParams(dpToPx(44), ViewGroup.LayoutParams.MATCH_PARENT));
        }
        candidateScroll.scrollTo(0, 0);
        updateLayout();
    }

    /** One candidate tap: engine candidates go back by index, English words as text. */
    static final class CandidatePick implements jb.a_2 {
        final CandidateBar bar;
        final String text;
        final int index;
        final long id;

        CandidatePick(CandidateBar bar, String text, int index, long id) {
            this.bar = bar;
            this.text = text;
            this.index = index;
            this.id = id;
        }

        @Override
        public Object b() {
            CandidateBar bar = this.bar;
            if (id != bar.activeCandidateId) {
                return wa.k_2.a;
            }
            if (!bar.candidates2.isEmpty()) {
                bar.colorScheme.commitCandidate(index, bar.anchor, bar.composeCursor);
            } else {
                bar.colorScheme.onPhraseSelected(bar.sessionId, text);
            }
            return wa.k_2.a;
        }
    }

    /** The key at the end of the strip: opens the expanded candidate window, or closes it. */
    static final class WindowToggle implements jb.a_2 {
        final CandidateBar bar;

        WindowToggle(CandidateBar bar) {
            this.bar = bar;
        }

        @Override
        public Object b() {
            if (bar.autoCommit) {
                bar.resetInputState(false);
                bar.rebuildCandidateStrip();
            } else {
                showCandidateWindow$default(bar, 0, null, false, 0);
            }
            return wa.k_2.a;
        }
    }

    /**
     * Opens the expanded candidate window: a new buffer starts at the engine's first page (16), asked
     * for under a new request token; the pages fill the window (CandidatePanel2) as they come.
     */
    public static final void showCandidateWindow$default(CandidateBar bar, int offset, CandidateViewport viewport, boolean keepScroll, int mask) {
        if (!bar.candidateWindowsEnabled || bar.candidates2.isEmpty()) {
            return;
        }
        bar.autoCommit = true;
        bar.layerIndex = 0;
        bar.activeSession = null;
        bar.capsOn = false;
        bar.generation++;
        bar.setLayoutType(null);
        bar.rebuildCandidateStrip();
        bar.colorScheme.onTimingRecorded(bar.anchor, bar.composeCursor, bar.generation, 0);
    }

    public static final void applyViewport(CandidateBar bar, int offset, CandidateViewport viewport, boolean keepScroll, int mask) {
        bar.layerIndex = Math.max(0, offset);
        if (viewport != null) {
            bar.savedScrollY = viewport.scrollY;
        }
        bar.rebuildBoard();
    }

    public static final void scrollToViewport(CandidateBar bar, int offset, CandidateViewport viewport, boolean keepScroll, int mask) {
        applyViewport(bar, offset, viewport, keepScroll, mask);
    }

    public static final void scrollToLayer(CandidateBar bar, int offset, CandidateViewport viewport, boolean keepScroll, int mask) {
        applyViewport(bar, offset, viewport, keepScroll, mask);
    }

    public static final void commitCandidateDefault(CandidateBar bar, int index, Object unused, boolean keepPanel, int mask) {
        bar.colorScheme.commitCandidate(index, bar.anchor, bar.composeCursor);
        if (!keepPanel) {
            bar.resetInputState(false);
        }
    }

    /** Closes the expanded candidate panel when its token still matches. */
    /** The call without a token (mask bit 1): dismisses against the bar's current generation. */
    public static final boolean dismissCandidateBar(CandidateBar bar, Long token, Object unused, int mask) {
        return bar != null && dismissCandidateBar(bar, token == null || (mask & 1) != 0 ? bar.generation : token, unused, mask);
    }

    public static final boolean dismissCandidateBar(CandidateBar bar, long token, Object unused, int mask) {
        if (bar == null || token != bar.generation || !bar.autoCommit) {
            return false;
        }
        bar.resetInputState(false);
        bar.rebuildCandidateStrip();
        return true;
    }

    public final void checkScrollToLoadMore(ScrollInterceptView view, boolean fromTouch) {
        if (view.canScrollHorizontally(1) || candidates2.isEmpty() || lastPage || inputPending) {
            return;
        }
        if (fromTouch && candidateWindowsEnabled) {
            showCandidateWindow$default(this, 0, null, true, 2);
            return;
        }
        inputPending = true;
        colorScheme.loadCandidates(candidates2.size(), anchor, composeCursor);
    }

    // ---------------------------------------------------------------- stale-state checks

    /** The candidate panel (layout candidateControl) still shows this action under this token. */
    public static final boolean isCandidateControlVisible(long token, CandidateAction action, CandidateBar bar) {
        return bar.isAttachedToWindow() && "candidateControl".equals(bar.layoutName) && token == bar.generation
                && action != null && action.equals(bar.candidateControl);
    }

    /** The candidate panel's position actions (promote, pin first, clear position) for its candidate, on the strip or in the window. */
    public final void applyCandidateAction(app.ime.session.Span action) {
        CandidateAction control = candidateControl;
        inputPending = true;
        if (control.window == null) {
            colorScheme.onTouchRecorded(control.index, control.generation, control.revision, action);
        } else {
            colorScheme.onCandidateSelected(control.window, control.index, action);
        }
    }

    public static final boolean isCandidateControlShown(CandidateBar bar, long token, CandidateAction action, Button button) {
        return isCandidateControlVisible(token, action, bar) && button.isAttachedToWindow() && button.isShown();
    }

    public static final boolean isLayoutStable(long epoch, CandidateBar bar, long token, int sequence, CandidateWindow window, View view) {
        return epoch == bar.stateVersion && token == bar.generation && sequence == bar.layerIndex
                && bar.matchesCandidateState(window) && view.isAttachedToWindow() && view.isShown();
    }

    public static final boolean canControlCandidate(long start, CandidateBar bar, long end, int cursor, CandidateWindow range, LegendButton target) {
        return isLayoutStable(start, bar, end, cursor, range, target) && !bar.inputPending;
    }

    public static final boolean isContinuationReady(CandidateBar bar, long revision, long start, long end) {
        return bar.isAttachedToWindow() && revision == bar.composeCursor && start == bar.anchor && end == bar.activeCandidateId;
    }

    public static final boolean isSyllablePickerReady(CandidateBar bar, long id, long gen, long revision, int index, Button button) {
        return id == bar.activeCandidateId && gen == bar.anchor && revision == bar.composeCursor
                && index >= 0 && button.isAttachedToWindow() && button.isShown();
    }

    public static final boolean isNineKeyReady(long now, CandidateBar bar, long layout, long candidateId, Button button) {
        return layout == bar.layoutGeneration && candidateId == bar.activeCandidateId
                && button.isAttachedToWindow() && button.isShown() && now >= 0;
    }

    public static final boolean isPressStillCurrent(long startId, CandidateBar bar, long layout, long detach, long candidateId, Button button) {
        return startId == bar.lastTouch && layout == bar.layoutGeneration && detach == bar.detachCount
                && candidateId == bar.activeCandidateId && button.isAttachedToWindow() && button.isPressed();
    }

    public static final boolean isMenuTouchReady(long first, CandidateBar bar, long layout, long detach, long candidateId, View view) {
        return first > 0 && layout == bar.layoutGeneration && detach == bar.detachCount
                && candidateId == bar.activeCandidateId && view.isAttachedToWindow() && view.isShown();
    }

    public static final boolean isKeyViewValid(Object current, CandidateBar bar, long gen, LegendButton button) {
        return refValue(current) == bar.activeCandidateId && gen == bar.layoutGeneration && button.isAttachedToWindow() && button.isShown();
    }

    /** A key press (its cursor and candidate id taken at the down) still holds: same board, candidate id and revision. */
    public static final boolean bindKeyAlternativesCurrent(Object cursorRef, CandidateBar bar, Button button, long detachCount, Object candidateRef, boolean chineseMode, String layout) {
        return isButtonPressValid(bar, button, detachCount, candidateRef, chineseMode, layout) && refValue(candidateRef) > 0
                && refValue(candidateRef) == bar.activeCandidateId && refValue(cursorRef) == bar.composeCursor;
    }

    public static final boolean matchesLongPress(Object touchState, CandidateBar bar, Button button, long gen, Object touchState2, boolean longPress, String label) {
        return bindKeyAlternativesCurrent(touchState, bar, button, gen, touchState2, longPress, label);
    }

    /** The value of a long reference; the callers hold it under several names. */
    static long refValue(Object ref) {
        if (ref instanceof Ref.LongRef) {
            return ((Ref.LongRef) ref).element;
        }
        if (ref instanceof kb.o_2) {
            return ((kb.o_2) ref).a;
        }
        if (ref instanceof kb.TouchState) {
            return ((kb.TouchState) ref).value;
        }
        if (ref instanceof lang.TouchState) {
            return ((lang.TouchState) ref).value;
        }
        return 0L;
    }

    /** A key press still belongs to the board it started on (same detach count, mode and layout). */
    public static final boolean isButtonPressValid(CandidateBar bar, Button button, long detachCount, Object candidateRef,
                                                   boolean chineseMode, String keyboardId) {
        return bar.detachCount == detachCount && bar.chineseMode == chineseMode
                && TextUtils.equals(bar.candidateConfig.layout, keyboardId) && button.isAttachedToWindow() && button.isShown();
    }

    /** The expanded window (pane) still shows these pages for this candidate state (gen is activeCandidateId). */
    public static final boolean isPaneReusable(CandidateBar bar, Object pane, Object pages, long gen, int pageIndex) {
        return bar.isAttachedToWindow() && bar.autoCommit && pages != null && pages == bar.activeSession && gen == bar.activeCandidateId
                && ((kb.p_2) pane).b != null && ((kb.p_2) pane).b == bar.candidatePanelView;
    }

    public static final boolean isCandidatesUnchanged(long tick, CandidateBar bar, List list, Button button) {
        return tick == bar.extensionTick && list == bar.allCandidates && button.isAttachedToWindow() && button.isShown();
    }

    public final boolean isViewEligible(Button button, long startedAt) {
        return button.isAttachedToWindow() && button.isShown() && button.isEnabled() && startedAt <= SystemClock.uptimeMillis();
    }

    public static final boolean isArrowKey(Character separator, boolean composing, String option) {
        return composing && separator != null && option != null && option.length() == 1 && option.charAt(0) == separator;
    }

    // ---------------------------------------------------------------- layouts

    /** Opens a panel of the board (layoutName), or the main layout for null. */
    public final void setLayoutType(String name) {
        layoutName = name;
        activePanel = name;
        if ("editing".equals(name)) {
            editTick++;
        }
        if ("extensionOverflow".equals(name)) {
            overflowCounter++;
        }
        // The toolbar first: a panel's keys (the overflow's entries) check the toolbar's tick and ids.
        rebuildToolbar();
        rebuildBoard();
    }

    public final void setLayoutType2(String name) {
        setLayoutType(name);
    }

    public final void closePanel() {
        overflowMenu = null;
        setLayoutType(null);
    }

    public final void refreshLayoutMode() {
        layoutGeneration++;
        rebuildBoard();
    }

    public final void refreshPanel() {
        panelGeneration++;
        rebuildBoard();
    }

    public final void relayoutIfNeeded() {
        if (dirty || hasCandidates2 != punctuationEnabled) {
            rebuildBoard();
        }
        updateLayout();
    }

    public final void syncPanelEnabled() {
        board.setEnabled(inputActive);
    }

    public final void prepareShortcuts() {
        panelGeneration++;
    }

    /** The nine-key shortcut row shown while the pinyin separator key is held. */
    public final void fillShortcutRow(List symbols, boolean commitAfter, long gen, long revision) {
        if (gen != anchor || revision != composeCursor) {
            return;
        }
        candidateRow.removeAllViews();
        for (Object symbol : symbols) {
            String text = String.valueOf(symbol);
            LegendButton key = createKey(this, text, boardColor, 18.0f, false, false, false, new KeyInputTask(this, text, 1), 0);
            key.setBackground(null);
            key.setTextColor(textColor);
            candidateRow.addView(key, new LinearLayout.LayoutParams(dpToPx(44), ViewGroup.LayoutParams.MATCH_PARENT));
        }
        hasPendingUpdate = commitAfter;
    }

    public static final void updateQwertyLegend(CandidateBar bar) {
        bar.committed = !bar.committed;
        bar.rebuildBoard();
    }

    public static final void scheduleDelayedRefresh(CandidateBar bar) {
        bar.removeCallbacks(bar.delayedRefresh);
        bar.postDelayed(bar.delayedRefresh, 300L);
    }

    private final Runnable delayedRefresh = new DeferredTask(this, 1);

    public static final void scheduleToolbarLayout(CandidateBar bar, boolean focus) {
        bar.post(new ToolbarRebuild(bar, focus));
    }

    static final class ToolbarRebuild implements Runnable {
        final CandidateBar bar;
        final boolean focus;

        ToolbarRebuild(CandidateBar bar, boolean focus) {
            this.bar = bar;
            this.focus = focus;
        }

        @Override
        public void run() {
            bar.rebuildToolbar();
            if (focus) {
                bar.toolbar.getViewTreeObserver().addOnPreDrawListener(new FocusOnPreDraw(bar.toolbar, bar.extensionTick, bar));
            }
        }
    }

    public final void updateLayout() {
        boolean composingNow = hasComposingText() || !candidates.isEmpty();
        readingView.setVisibility(composingNow && compositionView.getVisibility() != VISIBLE ? VISIBLE
                : (readingView.getText().length() > 0 && !composingNow ? VISIBLE : GONE));
        candidateScroll.setVisibility(candidateRow.getChildCount() > 0 ? VISIBLE : GONE);
        // the toolbar stays over a panel (its 设置 closes the layout chooser), as when the panel opened
        toolbar.setVisibility(inputActive && !composingNow && !queryDraftMode ? VISIBLE : GONE);
        if (toolbar.getVisibility() == VISIBLE && toolbar.getChildCount() == 0) {
            rebuildToolbar();
        }
        requestLayout();
    }

    public final void updateActionButton() {
        rebuildBoard();
    }

    /** Rebuilds the toolbar: the extension strip with the layout chooser, settings and hide keys. */
    public final void rebuildToolbar() {
        toolbar.removeAllViews();
        buttonsById.clear();
        extensionTick++;
        ActionType active = "layout".equals(activePanel) ? ActionType.SETTINGS
                : "emoji".equals(activePanel) ? ActionType.EMOJI
                : "clipboard".equals(activePanel) ? ActionType.CLIPBOARD
                : "extensionOverflow".equals(activePanel) ? ActionType.MORE : null;
        ExtensionToolbar strip = new ExtensionToolbar(this, allCandidates, extensionTick, null, active, false,
                new ToolbarGate(this), false, new ActionDispatcher(1, this));
        toolbar.addView(strip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** A toolbar button acts only while input is active and no composition is shown. */
    static final class ToolbarGate extends kb.j_2 implements jb.l_2 {
        final CandidateBar bar;

        ToolbarGate(CandidateBar bar) {
            super(1);
            this.bar = bar;
        }

        @Override
        public Object a(Object button) {
            return Boolean.valueOf(bar.inputActive && !bar.hasComposingText() && ((View) button).isShown());
        }
    }

    public final void refreshExtensionOverflow() {
        if ("extensionOverflow".equals(layoutName)) {
            rebuildBoard();
        }
    }

    public static final void refreshOverflow(CandidateBar bar, boolean focused) {
        bar.overflowCounter++;
        bar.rebuildBoard();
        if (focused && bar.backButton != null) {
            bar.backButton.requestFocus();
        }
    }

    public final void openOverflow(List entries, boolean focused) {
        overflowCandidates = entries == null ? allCandidates : entries;
        setLayoutType("extensionOverflow");
        if (focused && backButton != null) {
            backButton.requestFocus();
        }
    }

    public final void showExtensionOverflow(List entries, boolean focused) {
        openOverflow(entries, focused);
    }

    /** Sets the keyboard extensions shown in the toolbar (ExtensionEntry items). */
    public final void setExtensions(List entries, boolean ready) {
        allCandidates = entries == null ? Collections.emptyList() : entries;
        extensionsReady = ready;
        rebuildToolbar();
    }

    /** Rebuilds the board for the current layout or panel; the main keys make the toolbar act again (inputActive). */
    public final void rebuildBoard() {
        board.removeAllViews();
        nineKeypad = null;
        layoutTimestamp = SystemClock.uptimeMillis();
        layoutGeneration++;
        buttonsByTag.clear();
        View content;
        String name = layoutName;
        if ("symbols".equals(name)) {
            content = buildSymbolPanel();
        } else if ("emoji".equals(name)) {
            content = buildEmojiPanel();
        } else if ("extensionOverflow".equals(name)) {
            content = buildOverflowPanel();
        } else if ("layout".equals(name)) {
            content = buildLayoutChooser();
        } else if ("clipboard".equals(name)) {
            content = buildClipboardPanel();
        } else if ("phrases".equals(name)) {
            content = buildPhrasePanel();
        } else if ("candidateControl".equals(name)) {
            content = buildCandidateControl();
        } else if (autoCommit) {
            content = buildCandidateWindow();
        } else if (composing2) {
            content = buildNumericPad();
        } else if ("nine".equals(candidateConfig.layout) && !chineseMode) {
            content = buildNineKeys();
            inputActive = true;
        } else if (composing) {
            content = buildSymbolPage();
        } else {
            content = buildQwerty();
            inputActive = true;
        }
        // a panel that asks for its own height (the symbol panel's, the keys' room) keeps it
        board.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, content.getLayoutParams() != null ? content.getLayoutParams().height : ViewGroup.LayoutParams.WRAP_CONTENT));
        hasCandidates2 = punctuationEnabled;
    }

    private int keyHeight() {
        int dp = settings.keyHeightDp > 0 ? settings.keyHeightDp : 46;
        return dpToPx(dp);
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setPadding(dpToPx(2), dpToPx(3), dpToPx(2), dpToPx(3));
        return row;
    }

    private LinearLayout column() {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(VERTICAL);
        column.setPadding(dpToPx(2), dpToPx(3), dpToPx(2), dpToPx(3));
        return column;
    }

    private void addKey(LinearLayout row, View key, float weight) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, keyHeight(), weight);
        params.setMargins(dpToPx(3), dpToPx(3), dpToPx(3), dpToPx(3));
        row.addView(key, params);
    }

    private LegendButton letterKey(String letter) {
        String shown = highlighted || capsLockOn ? letter.toUpperCase() : letter;
        LegendButton key = createKey(this, shown, keyColor, 20.0f, false, false, true, new KeyInputTask(this, shown, 0), 0);
        key.setOnTouchListener(new KeyTouchListener(new Ref.LongRef(), this, layoutGeneration, key, shown));
        buttonsByTag.put(shown, key);
        return key;
    }

    private LegendButton functionKey(String label, float size, jb.a_2 action) {
        LegendButton key = createKey(this, label, keyBackgroundColor, size, false, false, false, action, 0);
        buttonsByTag.put(label, key);
        return key;
    }

    private LegendButton enterKeyView() {
        String label = actionLabel != null ? actionLabel : "\u6362\u884c";
        LegendButton key = createKey(this, label, accentKeyColor, 16.0f, true, false, false, command(this, 6), 0);
        key.setTextColor(Color.WHITE);
        return key;
    }

    private LegendButton spaceKey() {
        String label = chineseMode ? "space" : "\u7a7a\u683c";
        LegendButton key = createKey(this, "\u7a7a\u683c", keyColor, 15.0f, false, false, false, command(this, 7), 0);
        key.setText(label);
        styleSpaceKey(key);
        return key;
    }

    private LegendButton modeSwitchKey() {
        LegendButton key = createKey(this, chineseMode ? "\u82f1/\u4e2d" : "\u4e2d/\u82f1", keyBackgroundColor, 15.0f, false, false, false,
                new ModeToggle(this), 0);
        key.setOnLongClickListener(new ToolbarLongClickListener(this, 3));
        modeKey = key;
        return key;
    }

    private View buildQwerty() {
        LinearLayout rows = column();
        String[] letters = {"qwertyuiop", "asdfghjkl", "zxcvbnm"};
        for (int r = 0; r < letters.length; r++) {
            LinearLayout row = row();
            if (r == 1) {
                row.setPadding(dpToPx(18), dpToPx(3), dpToPx(18), dpToPx(3));
            }
            if (r == 2) {
                String shiftLabel = capsLockOn ? "\u21ea" : "\u21e7";
                LegendButton shift = functionKey(shiftLabel, 18.0f, command(this, 12));
                shift.setSelected(highlighted);
                shift.setContentDescription(capsLockOn ? "\u5927\u5199\u9501\u5b9a" : "\u5927\u5199");
                shift.setOnLongClickListener(new ToolbarLongClickListener(this, 0));
                addKey(row, shift, 1.5f);
            }
            for (char c : letters[r].toCharArray()) {
                addKey(row, letterKey(String.valueOf(c)), 1.0f);
            }
            if (r == 1 && !chineseMode) {
                addKey(row, separatorKey(), 1.0f);
            }
            if (r == 2) {
                LegendButton delete = createKey(this, "\u5220\u9664", keyBackgroundColor, 15.0f, false, true, false, command(this, 4), 0);
                addKey(row, delete, 1.5f);
            }
            rows.addView(row);
        }
        rows.addView(bottomRow());
        return rows;
    }

    /** The pinyin separator key ( ' ): a tap is SeparatorTap, a long press shows its note (ToolbarLongClickListener kind 1). */
    private LegendButton separatorKey() {
        Ref.ObjectRef ref = new Ref.ObjectRef();
        LegendButton key = functionKey("'", 18.0f, new SeparatorTap(this, ref));
        key.setOnLongClickListener(new ToolbarLongClickListener(this, 1));
        ref.element = key;
        extensionKeyView = key;
        return key;
    }

    /** The posted tap check (ButtonCheckAction): while pinyin is composed it separates the syllables (onRangeSet), else it types '. */
    static final class SeparatorTap implements app.functions.Callback0 {
        final CandidateBar bar;
        final Ref.ObjectRef key;

        SeparatorTap(CandidateBar bar, Ref.ObjectRef key) {
            this.bar = bar;
            this.key = key;
        }

        @Override
        public Object b() {
            long tap = ++bar.downTime;
            bar.post(new TaskRunner.RunFunction(new ButtonCheckAction(bar, key, tap, bar.isQwertyTypingActive(), bar.anchor, bar.composeCursor)));
            return wa.k_2.a;
        }
    }

    private LinearLayout bottomRow() {
        LinearLayout row = row();
        addKey(row, functionKey("\u7b26\u53f7", 15.0f, command(this, 18)), 1.3f);
        addKey(row, functionKey("123", 15.0f, command(this, 24)), 1.2f);
        addKey(row, modeSwitchKey(), 1.2f);
        String comma = !chineseMode && punctuationEnabled ? "\uff0c" : ",";
        LegendButton commaKey = letterKey(comma);
        // A long press on a punctuation key offers the mode's other punctuation (ToolbarLongClickListener kind 2).
        commaKey.setOnLongClickListener(new ToolbarLongClickListener(this, 2));
        addKey(row, commaKey, 1.0f);
        addKey(row, spaceKey(), 3.6f);
        String period = !chineseMode && punctuationEnabled ? "\u3002" : ".";
        LegendButton periodKey = letterKey(period);
        periodKey.setOnLongClickListener(new ToolbarLongClickListener(this, 2));
        addKey(row, periodKey, 1.0f);
        addKey(row, enterKeyView(), 1.8f);
        return row;
    }

    /** The nine-key keypad (app.task.KeypadPanel); the digit keys go to the engine. */
    private View buildNineKeys() {
        // the keys' swipes take the distance of the settings (九键滑动距离)
        keyboardConfig = new app.keyboard.settings.SettingsStore(getContext()).getNineKeyFlick();
        int gap = dpToPx(6);
        int height = keyHeight() * 4 + gap * 3;
        DelegateHolder keys = new DelegateHolder(new NineKey(this), command(this, 18), command(this, 24), command(this, 7),
                new ModeToggle(this), command(this, 4), command(this, 6), new KeyInputTask(this, "\u91cd\u8f93", 2));
        KeypadPanel keypad = new KeypadPanel(getContext(), gap, new ActionDispatcher(0, this), new BindingAction(this, 2),
                new KeyboardCallback(this, 4), keys, actionLabel != null ? actionLabel : "\u786e\u5b9a", height);
        keypad.setSecondaryEnabled(hasComposingText());
        keypad.setWordMode(hasComposingText());
        // The column over 符号 lists the side symbols of the settings (九键左侧符号), scrolling past one screen; a tap types one.
        LinearLayout symbols = new LinearLayout(getContext());
        symbols.setOrientation(VERTICAL);
        for (Object symbol : new app.keyboard.settings.SettingsStore(getContext()).getNineKeySymbols()) {
            String text = String.valueOf(symbol);
            symbols.addView(createKey(this, text, keyColor, 16.0f, false, false, false, new KeyInputTask(this, text, 1), 0),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(40)));
        }
        ScrollView side = new ScrollView(getContext());
        side.addView(symbols);
        ((LinearLayout) keypad.state).addView(side, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        nineKeypad = keypad;
        View root = (View) keypad.root;
        root.setPadding(dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4));
        return root;
    }

    /** A digit key of the nine-key keypad: 2..9 go to the engine; 1 (分词 / @#) is DeferredAction kind 1, the separator or the shortcut row. */
    static final class NineKey implements jb.l_2 {
        final CandidateBar bar;

        NineKey(CandidateBar bar) {
            this.bar = bar;
        }

        @Override
        public Object a(Object number) {
            int key = ((Number) number).intValue();
            if (key == 1) {
                new DeferredAction(0, bar, CandidateBar.class, "nineKeyOne", "nineKeyOne()V", 0, 0, 1).invoke();
            } else {
                bar.colorScheme.onKeyPressed(String.valueOf(key));
            }
            return wa.k_2.a;
        }
    }

    private static String join(List letters) {
        StringBuilder builder = new StringBuilder();
        for (Object letter : letters) {
            builder.append(String.valueOf(letter).toUpperCase());
        }
        return builder.toString();
    }

    /**
     * The symbol panel (categories, catalog pages from the engine, search by letters, lock).
     * It acts while its generation is the current candidate id; 返回 resets the input, which
     * closes it (the lock keeps it open only after a symbol is typed).
     */
    private View buildSymbolPanel() {
        if (activeCandidateId <= 0) {
            activeCandidateId = 1;
        }
        long id = activeCandidateId;
        Ref.ObjectRef ref = new Ref.ObjectRef();
        // the panel's keys read the revision shown (EditorCommand's default code); kind 0 is the space key's drag
        SymbolPanel panel = new SymbolPanel(getContext(), keyHeight() * 4 + dpToPx(6) * 3, textColor, textColor2,
                accentColor2, keyBackgroundColor, new ActionButtonFactory(this, 0), new LayoutButtonTask(this, ref, id),
                new EditorCommand(this, 29), new ItemLoadAction(this, anchor), new ToolbarVisibilityAction(this, anchor),
                new DeferredAction(0, this, CandidateBar.class, "resetInput", "resetInput()V", 0, 0, 4),
                boardColor, accentColor2, accentColor2);
        if (symbolPanel != null) {
            panel.locked = symbolPanel.locked;
            panel.refreshLockButton();
        }
        ref.element = panel;
        symbolPanel = panel;
        return panel;
    }

    /** The emoji panel (表情): the engine catalog's emoticons as keys that type them, with a back key. */
    private View buildEmojiPanel() {
        List entries;
        try {
            entries = ((app.ime.session.Page) SymbolCatalogLoader.INSTANCE.invoke("emoticons", "", 0)).entries;
        } catch (Exception e) {
            entries = Collections.emptyList();
        }
        LinearLayout panel = column();
        LinearLayout row = null;
        for (int i = 0; i < entries.size(); i++) {
            String text = ((app.ime.session.Entry) entries.get(i)).text;
            if (i % 4 == 0) {
                row = row();
                panel.addView(row);
            }
            addKey(row, createKey(this, text, keyColor, 18.0f, false, false, false, new KeyInputTask(this, text, 1), 0), 1.0f);
        }
        LinearLayout bottom = row();
        backButton = panelKey(bottom, "\u8fd4\u56de\u952e\u76d8", new PanelClose(this));
        panel.addView(bottom);
        return panel;
    }

    /** Punctuation pages of the qwerty board (columnCount picks the page). */
    private View buildSymbolPage() {
        String[][] pages = {
                {"1234567890", "-/:;()\u00a5@\u201c\u201d", "\u3002\uff0c\u3001\uff1f\uff01."},
                {"[]{}#%^*+=", "_\\|~<>$&\u00b7", "\u2026\uff1a\uff1b'\"`"},
                {"\u3010\u3011\u300a\u300b\u300c\u300d\uff08\uff09", "\u2014\uff5e\u00d7\u00f7\u00b1\u00b0", "\u2190\u2191\u2192\u2193\u221a\u2103"},
        };
        String[] page = pages[Math.floorMod(columnCount, pages.length)];
        LinearLayout rows = column();
        for (int r = 0; r < page.length; r++) {
            LinearLayout row = row();
            if (r == 2) {
                addKey(row, functionKey((columnCount + 1) + "/" + pages.length, 14.0f, command(this, 5)), 1.5f);
            }
            String line = page[r];
            for (int i = 0; i < line.length(); i++) {
                String symbol = String.valueOf(line.charAt(i));
                addKey(row, createKey(this, symbol, keyColor, 18.0f, false, false, false, new KeyInputTask(this, symbol, 1), 0), 1.0f);
            }
            if (r == 2) {
                LegendButton delete = createKey(this, "\u5220\u9664", keyBackgroundColor, 15.0f, false, true, false, command(this, 4), 0);
                addKey(row, delete, 1.5f);
            }
            rows.addView(row);
        }
        LinearLayout bottom = row();
        addKey(bottom, functionKey("\u8fd4\u56de", 15.0f, command(this, 11)), 1.5f);
        addKey(bottom, spaceKey(), 4.0f);
        addKey(bottom, enterKeyView(), 1.8f);
        rows.addView(bottom);
        return rows;
    }

    /** The numeric keypad, in the reference (3-column) layout when dirty is set; its operator column keeps its scroll in keyboardMode. */
    private View buildNumericPad() {
        NumericActions actions = new NumericActions(
                command(this, 24),
                command(this, 18),
                command(this, 4),
                command(this, 7),
                command(this, 25),
                command(this, 22),
                command(this, 6),
                new KeyboardCallback(this, 7));
        ArrayList bottom = new ArrayList();
        Collections.addAll(bottom, "\u8fd4\u56de", "\u7a7a\u683c", "\u5220\u9664");
        KeyboardPanel panel = new KeyboardPanel(getContext(), keyHeight(), dpToPx(6), false, !chineseMode && punctuationEnabled,
                "\u8fd4\u56de", "123", actionLabel != null ? actionLabel : "\u6362\u884c", bottom, keyboardMode, new KeyButtonFactory(this, false),
                new KeyboardCallback(this, 4), new KeyboardCallback(this, 6), dpToPx(6), actions, dirty,
                keyHeight() * 4 + dpToPx(6) * 3);
        return (View) panel.holder;
    }

    /** Overflow: the entries under 更多 (overflowCandidates) as buttons, with a back key. */
    private View buildOverflowPanel() {
        LinearLayout panel = column();
        panel.setTag("extension-overflow-panel");
        long tick = overflowCounter;
        LinearLayout row = null;
        int index = 0;
        for (Object item : overflowCandidates) {
            ExtensionEntry entry = (ExtensionEntry) item;
            if (index % 4 == 0) {
                row = row();
                panel.addView(row);
            }
            TextDrawableButton button = new TextDrawableButton(this, getContext());
            button.setText(entry.title);
            button.setAllCaps(false);
            button.setTextColor(textColor);
            button.setBackground(roundedBackground(8.0f, keyColor));
            button.setContentDescription(formatCandidateLabel(entry));
            button.setEnabled(entry.isAvailable());
            button.setOnClickListener(new SelectClickListener(this, entry, button, extensionTick, allCandidates, 2));
            buttonsById.put(entry.id, button);
            addKey(row, button, 1.0f);
            index++;
        }
        LinearLayout bottom = row();
        backButton = panelKey(bottom, "\u8fd4\u56de\u952e\u76d8", new PanelClose(this));
        panel.addView(bottom);
        return panel;
    }

    /** A key of a panel's bottom row: its label on the key background, its click action. */
    private TextDrawableButton panelKey(LinearLayout row, String label, View.OnClickListener action) {
        TextDrawableButton button = new TextDrawableButton(this, getContext());
        button.setText(label);
        button.setTextColor(textColor);
        button.setPadding(0, 0, 0, 0);
        button.setBackground(roundedBackground(8.0f, keyBackgroundColor));
        button.setOnClickListener(action);
        addKey(row, button, 1.0f);
        return button;
    }

    /** Layout chooser: qwerty, nine, shuangpin, english, the punctuation choice. */
    private View buildLayoutChooser() {
        LinearLayout panel = column();
        String[][] layouts = {{"qwerty", "\u5168\u952e\u62fc\u97f3"}, {"nine", "\u4e5d\u5bab\u683c"}, {"shuangpin", "\u53cc\u62fc"}, {"english", "\u82f1\u6587"}};
        LinearLayout row = row();
        // the board's layout: settings.json keeps 双拼 as qwerty with the Xiaohe scheme (inputMode), 英文 as a flag (chineseMode)
        String current = chineseMode ? "english" : "qwerty".equals(candidateConfig.layout) && inputMode == PinyinScheme.XIAOHE ? "shuangpin" : candidateConfig.layout;
        for (String[] layout : layouts) {
            TextDrawableButton button = new TextDrawableButton(this, getContext());
            button.setText(layout[1]);
            button.setTextColor(layout[0].equals(current) ? accentColor2 : textColor);
            button.setBackground(roundedBackground(8.0f, keyColor));
            button.setOnClickListener(new LayoutPick(this, layout[0]));
            addKey(row, button, 1.0f);
        }
        // the punctuation choice: shows the current one, a tap stores the other (PunctuationToggleAction mode 0)
        panelKey(row, punctuationEnabled ? "\u4e2d\u6587\u6807\u70b9" : "\u82f1\u6587\u6807\u70b9", new CommandClick(new PunctuationToggleAction(punctuationEnabled, this)));
        panel.addView(row);
        LinearLayout bottom = row();
        panelKey(bottom, "\u526a\u8d34\u677f", new CommandClick(new ToolbarCommand(this, 4)));
        panelKey(bottom, "\u5e38\u7528\u8bed", new PhrasesOpen(this));
        panelKey(bottom, "\u8bbe\u7f6e", new CommandClick(new ToolbarCommand(this, 5)));
        panelKey(bottom, "\u6536\u8d77\u952e\u76d8", new CommandClick(new ToolbarCommand(this, 8)));
        backButton = panelKey(bottom, "\u8fd4\u56de\u952e\u76d8", new PanelClose(this));
        panel.addView(bottom);
        return panel;
    }

    /** The clipboard panel: a preview of the clip the service read, paste, clear the preview, back. */
    private View buildClipboardPanel() {
        LinearLayout panel = column();
        TextView preview = new TextView(getContext());
        preview.setText(clipboardText != null ? clipboardText : clipboardFallback != null ? clipboardFallback : "\u526a\u8d34\u677f\u6ca1\u6709\u6587\u5b57");
        preview.setTextColor(textColor);
        preview.setMaxLines(3);
        preview.setPadding(dpToPx(12), dpToPx(8), dpToPx(12), dpToPx(8));
        panel.addView(preview);
        LinearLayout bottom = row();
        String[] labels = {"\u7c98\u8d34", "\u6e05\u9664\u9884\u89c8", "\u8fd4\u56de\u952e\u76d8"};
        int[] commands = {7, 6, -1};
        for (int i = 0; i < labels.length; i++) {
            panelKey(bottom, labels[i], commands[i] < 0 ? new PanelClose(this) : new CommandClick(new ToolbarCommand(this, commands[i])));
        }
        panel.addView(bottom);
        return panel;
    }

    /** The 常用语 panel: the phrases of the 常用语 settings' store in its order, or its empty hint; a tap types one and goes back to the keys. */
    private View buildPhrasePanel() {
        LinearLayout list = column();
        Object store = phraseStore;
        List items = store instanceof UserPhrases ? ((UserPhrases) store).items : Collections.emptyList();
        for (Object item : items) {
            LinearLayout row = row();
            String text = ((UserPhrase) item).text;
            TextDrawableButton key = panelKey(row, text, new PhrasePick(this, text));
            key.setSingleLine(true);
            key.setEllipsize(TextUtils.TruncateAt.END);
            list.addView(row);
        }
        if (store != null && items.isEmpty()) {
            TextView hint = new TextView(getContext());
            hint.setText(store instanceof UserPhrases ? PhraseSettingsActivity.EMPTY_HINT : "\u5e38\u7528\u8bed\u6682\u65f6\u65e0\u6cd5\u8bfb\u53d6");
            hint.setTextColor(textColor2);
            hint.setPadding(dpToPx(12), dpToPx(8), dpToPx(12), dpToPx(8));
            list.addView(hint);
        }
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(list);
        LinearLayout panel = column();
        panel.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keyHeight() * 3 + dpToPx(6) * 2));
        LinearLayout bottom = row();
        backButton = panelKey(bottom, "\u8fd4\u56de\u952e\u76d8", new PanelClose(this));
        panel.addView(bottom);
        return panel;
    }

    /** The actions of one candidate (CandidatePanel): promote, pin first, clear position, forget; back to the window it came from. */
    private View buildCandidateControl() {
        CandidateAction control = candidateControl;
        long token = generation;
        return new CandidatePanel(getContext(), control.value, keyHeight() * 4 + dpToPx(6) * 3, textColor2, textColor, textColor,
                new BindingAction(this, 3), new app.ime.input.SwipeUndoRef(token, control, this), new app.task.CallbackContinuation(this),
                new VisibilityAction(this, control, token, 0), new VisibilityAction(this, control, token, 1),
                control.viewport != null ? new VisibilityAction(this, control, token, 2) : null);
    }

    /** The expanded candidate window (CandidatePanel2) over the pages loaded so far; a scroll to its end asks for the next 16. */
    private View buildCandidateWindow() {
        CandidateWindowBuffer pages = activeSession;
        candidatePanelView = null;
        FrameLayout frame = new FrameLayout(getContext());
        int height = keyHeight() * 4 + dpToPx(6) * 3;
        if (pages == null) {
            TextView loading = new TextView(getContext());
            loading.setText("\u6b63\u5728\u8bfb\u53d6\u5019\u9009\u2026");
            loading.setTextColor(textColor2);
            loading.setGravity(Gravity.CENTER);
            frame.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            return frame;
        }
        long token = activeCandidateId;
        kb.p_2 pane = new kb.p_2(false);
        List readings = new ArrayList();
        if ("nine".equals(candidateConfig.layout)) {
            for (Object option : syllableOptions) {
                readings.add(((app.ime.session.SyllableOption) option).text);
            }
        }
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        CandidatePanel2 panel = new CandidatePanel2(getContext(), pages, width, keyHeight(), readings,
                candidateState != null && candidateState.nineSingleCharacterOnly, new ActionButtonFactory(this, 1),
                new NineCandidateDrawAction(this, pane, pages, token, 0), new SelectCandidateAction(this, pane, pages, token, 0),
                new NineCandidateDrawAction(pages, this, pane, token, 0), new CandidateSelectAction(this, pane, pages, token, 0),
                new PresenterUpdateTask(this, pane, pages, token, 0, 0), new PresenterUpdateTask(this, pane, pages, token, 0, 1),
                new PresenterUpdateTask(this, pane, pages, token, 0, 2), new PageRefreshAction(this, candidateState, pages, pane, token, 0));
        pane.b = panel;
        candidatePanelView = panel;
        panel.getCandidateScroll().getViewTreeObserver().addOnPreDrawListener(new CandidateScrollRestorer(panel, savedScrollY, 0));
        candidateScroll2 = panel.getCandidateScroll();
        candidateScroll2.getViewTreeObserver().addOnScrollChangedListener(new ScrollPositionListener(this, candidateScroll2));
        frame.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return frame;
    }

    /** The board keys run EditorCommand (its codes: 4 delete, 6 enter, 7 space, 12 shift ...). */
    static jb.a_2 command(CandidateBar bar, int code) {
        return new Command(new EditorCommand(bar, code));
    }

    static final class Command implements app.functions.Callback0 {
        final EditorCommand command;

        Command(EditorCommand command) {
            this.command = command;
        }

        @Override
        public Object b() {
            return command.invoke();
        }
    }

    /** The 中/英 key: switches Chinese and English input; punctuation follows. */
    static final class ModeToggle implements app.functions.Callback0 {
        final CandidateBar bar;

        ModeToggle(CandidateBar bar) {
            this.bar = bar;
        }

        @Override
        public Object b() {
            CandidateBar bar = this.bar;
            bar.chineseMode = !bar.chineseMode;
            bar.colorScheme.toggleLanguage();
            bar.rebuildBoard();
            return wa.k_2.a;
        }
    }

    static final class PanelClose implements View.OnClickListener {
        final CandidateBar bar;

        PanelClose(CandidateBar bar) {
            this.bar = bar;
        }

        @Override
        public void onClick(View view) {
            bar.closePanel();
        }
    }

    static final class CommandClick implements View.OnClickListener {
        final kotlin.jvm.functions.Function0 command;

        CommandClick(kotlin.jvm.functions.Function0 command) {
            this.command = command;
        }

        @Override
        public void onClick(View view) {
            command.invoke();
        }
    }

    /** 常用语 of the layout chooser: opens the phrase panel and reads the 常用语 store on the panels' fetch thread (SymbolPanel's). */
    static final class PhrasesOpen implements View.OnClickListener, Runnable {
        final CandidateBar bar;
        Object store;

        PhrasesOpen(CandidateBar bar) {
            this.bar = bar;
        }

        @Override
        public void onClick(View view) {
            bar.phraseStore = null;
            bar.setLayoutType("phrases");
            SymbolPanel.executor.execute(new PhrasesOpen(bar));
        }

        /** On the fetch thread: reads the store and posts itself; on the main thread: shows what it read while the panel is open. */
        @Override
        public void run() {
            if (store == null) {
                try {
                    store = CommonUtils.getPhraseStore(bar.getContext());
                } catch (Throwable e) {
                    store = new wa.e_2(e);
                }
                SymbolPanel.mainHandler.post(this);
            } else if ("phrases".equals(bar.layoutName)) {
                bar.phraseStore = store;
                bar.rebuildBoard();
            }
        }
    }

    /** A phrase of the 常用语 panel: typed into the field through the listener, then back to the keys. */
    static final class PhrasePick implements View.OnClickListener {
        final CandidateBar bar;
        final String text;

        PhrasePick(CandidateBar bar, String text) {
            this.bar = bar;
            this.text = text;
        }

        @Override
        public void onClick(View view) {
            bar.colorScheme.commitText(text);
            bar.closePanel();
        }
    }

    static final class LayoutPick implements View.OnClickListener {
        final CandidateBar bar;
        final String layout;

        LayoutPick(CandidateBar bar, String layout) {
            this.bar = bar;
            this.layout = layout;
        }

        @Override
        public void onClick(View view) {
            CandidateBar bar = this.bar;
            KeyboardSettings old = bar.settings;
            KeyboardSettings next = new KeyboardSettings(old.theme, layout, old.keyHeightDp, old.sound, old.haptics, old.revision);
            bar.settings = next;
            bar.candidateConfig = next;
            bar.chineseMode = "english".equals(layout);
            bar.colorScheme.onLayoutSelected(layout);
            bar.closePanel();
        }
    }

    // ---------------------------------------------------------------- keys

    /**
     * Builds one key. The mask marks the arguments left at their defaults (the original Kotlin
     * default-argument bits); they are not needed here, every argument is used as given.
     */
    public static final LegendButton createKey(CandidateBar bar, String label, int color, float textSize,
                                               boolean highlighted, boolean swipeDelete, boolean allowGesture,
                                               kotlin.jvm.functions.Function0 onClick, int mask) {
        jb.a_2 action = UiFactory.function(onClick);
        LegendButton key = new LegendButton(bar.getResources().getConfiguration().orientation, label, swipeDelete, allowGesture,
                bar, true, textSize, bar.detachCount, action, null, bar.getContext());
        key.setText(label);
        key.setAllCaps(false);
        key.setTextSize(textSize);
        key.setTextColor(highlighted ? Color.WHITE : bar.textColor);
        key.setTypeface(Typeface.DEFAULT);
        key.setBackground(bar.roundedBackground(6.0f, highlighted ? bar.accentKeyColor : color));
        key.setPadding(0, 0, 0, 0);
        key.setOnClickListener(new InputClickListener(label, key, bar.layoutTimestamp, bar, 0, action));
        // 按键声音: a tap clicks only with the setting on, as the toolbar's buttons (ExtensionToolbar)
        key.setSoundEffectsEnabled(bar.candidateConfig.sound);
        return key;
    }

    public final void styleKey(LegendButton key) {
        key.setBackground(roundedBackground(6.0f, keyColor));
    }

    public final void styleSpaceKey(LegendButton key) {
        key.setTextColor(spaceTextColor);
        key.setBackground(roundedBackground(6.0f, keyColor));
        // A drag along the space key moves the caret a step per 24dp (the service's onSpaceCursorStart); a tap types a space.
        key.setOnTouchListener(new SwipeTouchListener2(key, android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop(), dpToPx(24),
                new app.task.PhraseSaveTask(6, layoutTimestamp, key, this), new EditorCommand(this, 0), new KeyboardCallback(this, 0),
                new BindingAction(this, 0), new BindingAction(this, 1), new KeyboardCallback(this, 1), new KeyboardCallback(this, 2)));
    }

    /**
     * The touch handling of a key with alternatives (the original bindKeyAlternatives): the press, the swipe to
     * the key's letters and its hint (SwipeTouchListener) and the long-press popup with slide-to-select
     * (LongPressPopup) share the holders of one press.
     */
    public static final void bindKeyTouchListeners(CandidateBar bar, Button button, List alternatives, Object hint, Integer digit, int mask) {
        long detachCount = bar.detachCount;
        String layout = bar.candidateConfig.layout;
        kb.l_2 pressed = new kb.l_2();
        kb.l_2 consumed = new kb.l_2();
        kb.m_2 downX = new kb.m_2();
        kb.m_2 downY = new kb.m_2();
        kb.o_2 candidateId = new kb.o_2();
        kb.o_2 cursor = new kb.o_2();
        button.setOnTouchListener(new SwipeTouchListener(pressed, downX, downY, new app.runtime.BoolHolder(), new lang.ValueRef(), consumed,
                new app.runtime.BoolHolder(), bar, detachCount, candidateId, cursor, bar.chineseMode, layout, button, (Character) hint, true,
                null, alternatives, digit));
        button.setOnLongClickListener(new LongPressPopup(pressed, consumed, cursor, bar, button, detachCount, candidateId, bar.chineseMode,
                layout, alternatives, (Character) hint, downX, downY));
    }

    // ---------------------------------------------------------------- view lifecycle

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        isKeyboardVisible = true;
    }

    @Override
    public void onDetachedFromWindow() {
        detachCount++;
        isKeyboardVisible = false;
        inputDispatcher.dismissHint(null);
        if (overflowMenu != null) {
            overflowMenu.dismiss();
            overflowMenu = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            boardWidthStamp++;
            if (composing2) {
                post(new DeferredTask(this, 1));
            }
        }
    }

    /** Toast for a candidate window that changed under an open panel. */
    public final void showHint(String hint) {
        Toast.makeText(getContext(), hint, Toast.LENGTH_SHORT).show();
    }

    public final void setVolume() {
        inputPending = false;
        updateCandidates();
    }
}
