package dev.octopus.ime.service;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import org.json.JSONObject;

import app.analysis.CodecFactory;
import app.galdezo.PhraseRunnable;
import app.editor.InputEventKeys;
import app.ime.input.AlbumFactoryProvider;
import app.ime.input.CandidateTask;
import app.ime.input.CandidateUpdateHandler;
import app.ime.input.CandidateUpdateLambda;
import app.ime.input.DispatchCommitFunction;
import app.ime.input.CandidateUpdateFunction;
import app.ime.input.ConfigurationResume;
import app.ime.input.CursorTextCheck;
import app.ime.input.EditActionCallback;
import app.ime.input.EditorContext;
import app.ime.input.EnglishWordTicket;
import app.ime.input.ImeScope;
import app.ime.input.InsetsAwareLayout;
import app.ime.input.PendingAction;
import app.ime.input.RebindCallback;
import app.ime.input.RebindTask;
import app.ime.input.SessionActiveCheck;
import app.ime.input.SettingsReceiver;
import app.ime.input.StateUpdateCallback;
import app.ime.session.CandidateSession;
import app.ime.session.CandidateWindow;
import app.ime.session.CandidateWindowTask;
import app.ime.session.CommonWordStore;
import app.ime.session.RebindState;
import app.ime.session.EditorPolicy;
import app.ime.session.EditorWriteSession;
import app.ime.session.EngineHolder;
import app.ime.session.EngineSessionPolicy;
import app.ime.session.EngineSnapshot;
import app.ime.session.NativeBridgeCall;
import app.ime.session.SessionController;
import app.ime.session.Span;
import app.ime.session.TimeoutScheduler;
import app.ime.session.UnitCallback;
import app.keyboard.ActionCallback;
import app.keyboard.CandidateBar;
import app.keyboard.InputEventListener;
import app.keyboard.KeyType;
import app.keyboard.UiFactory;
import app.keyboard.settings.KeyboardSettings;
import app.keyboard.settings.LayoutOrExtensionUpdate;
import app.keyboard.settings.PinyinScheme;
import app.keyboard.settings.SettingToggleAction;
import app.keyboard.settings.SettingsStore;
import app.octopus.CloseReason;
import app.task.SessionResultStore;
import dev.octopus.ime.localphrases.store.LocalPhraseManagementActivity;
import dev.octopus.ime.settings.KeyboardSettingsActivity;

/**
 * The input method. It owns the keyboard view and the editor binding, sends keys to the shared
 * engine session (SessionController) and writes the engine's commits and composition into the
 * editor's InputConnection. Engine replies are applied only while the editor generation they were
 * requested for (sessionId2) is still the live one.
 */
public final class OctopusInputMethodService extends InputMethodService implements InputEventListener {
    /** Read into dead locals by the callers; the values carry no meaning. */
    public static int INITIAL_MODE_FLAG = 0;
    public static int INIT_MARKER = 0;
    public static int READINESS_STATE = 0;
    public static int sessionCounter = 0;

    /** X11 keysyms the engine takes for the keys that are not plain characters. */
    static final int KEY_SPACE = 32;
    static final int KEY_BACKSPACE = 0xFF08;
    static final int KEY_RETURN = 0xFF0D;

    public boolean inputActive;
    public boolean blocked;
    public boolean suspended;
    public boolean restarting;
    public boolean englishMode;
    public boolean inputSuspended;
    public boolean finishingInput;
    public boolean bindingReady;
    public boolean composingActive;
    public boolean isComposingEnabled = true;
    public boolean commitFailed;
    public boolean emptyCommitRejected;

    /** The live editor generation; every engine reply carries the generation it was asked for. */
    public long sessionId2;
    public long sessionId;
    public long commitCount;
    public long activeInputId;

    public SessionController controller;
    public EngineSnapshot currentSnapshot;
    public Long committedGeneration;
    public CandidateBar candidateView;
    public PendingAction candidateBar;
    public EditorWriteSession composingTracker = new EditorWriteSession();
    public CodecFactory bufferLock;
    public Handler mainHandler;
    public FrameLayout rootLayout;
    public InsetsAwareLayout insetsLayout;
    /** 0 = default clearance, 1 = 12dp more, 2 = the bare inset. */
    public int bottomClearance;

    public ImeScope pendingRequest;
    /** Numbers the extension sessions opened by this service (LookupDispatcher.token). */
    public int extensionCount;
    public ConfigurationResume pendingResume;
    public jb.l_2 pendingCallback;
    public wa.d_2 compositionRange;
    public String pendingText;
    public String currentInputText;
    public CandidateSession activeSession2;
    public EditorContext currentTarget;
    public EnglishWordTicket eventSink;
    public CommonWordStore wordStore;
    public final JSONObject debugInfo = new JSONObject();
    public final JSONObject commitInfo = new JSONObject();
    public kotlin.Lazy<Boolean> featureEnabled;

    public KeyboardSettings settings = new KeyboardSettings();
    public PinyinScheme scheme = PinyinScheme.QUANPIN;
    public EditorPolicy editorPolicy;
    public SettingsReceiver settingsReceiver;
    public SettingsReceiver extensionsReceiver;
    /** The account provider's change watch (AccountResources): a sign-in, switch or sign-out refreshes the extensions. */
    public app.octopus.Registration accountWatch;
    public SessionResultStore historyManager;
    public String layoutName = "qwerty";
    /** The user's choice of English typing (settings.json msimeEnglish or the language key). */
    public boolean englishPreferred;
    /** 按键弹出预览 of the settings; the keyboard view reads it as its preview flag (debugMode). */
    public boolean keyPreviewEnabled = true;
    public boolean updateScheduled;
    public final Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            updateScheduled = false;
            reloadSettings();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mainHandler = new Handler(Looper.getMainLooper());
        controller = EngineHolder.SHARED.getEngine(this);
        bufferLock = new CodecFactory();
        featureEnabled = kotlin.LazyKt.lazyOf((Boolean) new AlbumFactoryProvider(this, 9).b());
        settingsReceiver = new SettingsReceiver(this, 0);
        IntentFilter filter = new IntentFilter(getPackageName() + ".octopus.SETTINGS_CHANGED");
        // 4 is Context.RECEIVER_NOT_EXPORTED: only this app sends the settings broadcast.
        // Kind 1 refreshes the account and extensions when an extension permission changes.
        extensionsReceiver = new SettingsReceiver(this, 1);
        IntentFilter extensionsFilter = new IntentFilter(getPackageName() + ".octopus.EXTENSIONS_CHANGED");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(settingsReceiver, filter, 4);
            registerReceiver(extensionsReceiver, extensionsFilter, 4);
        } else {
            registerReceiver(settingsReceiver, filter);
            registerReceiver(extensionsReceiver, extensionsFilter);
        }
        accountWatch = app.octopus.AccountResources.registerObserver(this, this::refreshAccountAndExtensions);
        loadSettings(false);
    }

    @Override
    public void onDestroy() {
        inputActive = false;
        accountWatch.close();
        if (settingsReceiver != null) {
            unregisterReceiver(settingsReceiver);
            settingsReceiver = null;
        }
        if (extensionsReceiver != null) {
            unregisterReceiver(extensionsReceiver);
            extensionsReceiver = null;
        }
        mainHandler.removeCallbacks(updateTask);
        if (controller != null && sessionId2 > 0) {
            controller.invalidateGeneration(sessionId2);
        }
        super.onDestroy();
    }

    @Override
    public View onCreateInputView() {
        CandidateBar bar = new CandidateBar(new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_InputMethod), this);
        candidateView = bar;
        FrameLayout frame = new FrameLayout(this);
        frame.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootLayout = frame;
        insetsLayout = new InsetsAwareLayout(this, frame);
        bar.debugMode = keyPreviewEnabled;
        bar.initCandidateSettings(settings, scheme);
        publishExtensions();
        refreshUi();
        return insetsLayout;
    }

    /**
     * Hands the enabled extensions of the registry to the keyboard's toolbar, each with its
     * availability for the current account.
     */
    public final void publishExtensions() {
        CandidateBar bar = candidateView;
        if (bar == null) {
            return;
        }
        java.util.ArrayList entries = new java.util.ArrayList();
        boolean ready = true;
        try {
            app.keyboard.settings.KeyboardExtensions extensions = app.bridge.DataUtils.buildExtensionList(this);
            java.util.List registry = app.plugin.util.SdkHelper.loadExtensionRegistry(this).items;
            String epoch = app.account.AccountClient.getStatusOrDefault(this).epoch;
            for (Object item : extensions.entries) {
                app.keyboard.settings.KeyboardExtensionInfo info = (app.keyboard.settings.KeyboardExtensionInfo) item;
                if (!info.enabled) {
                    continue;
                }
                app.keyboard.IconType icon = null;
                for (Object known : registry) {
                    app.task.ExtensionDescriptor descriptor = (app.task.ExtensionDescriptor) known;
                    if (descriptor.id.equals(info.id)) {
                        icon = descriptor.icon;
                    }
                }
                entries.add(new app.keyboard.ExtensionEntry(info.id, info.title, icon, info.available, epoch));
            }
        } catch (RuntimeException e) {
            // An unreadable registry or settings file leaves the toolbar without extensions.
            entries.clear();
            ready = false;
        }
        bar.setExtensions(entries, ready);
    }

    @Override
    public boolean onEvaluateFullscreenMode() {
        return false;
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        this.restarting = restarting;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        finishingInput = false;
        inputSuspended = false;
        // Fields that don't take free text (numbers, passwords …) are typed in English; number and phone fields show the number pad.
        englishMode = englishPreferred || !isPlainTextField();
        int typeClass = info.inputType & InputType.TYPE_MASK_CLASS;
        if (candidateView != null && candidateView.composing2 != (typeClass == InputType.TYPE_CLASS_NUMBER || typeClass == InputType.TYPE_CLASS_PHONE)) {
            new app.keyboard.EditorCommand(candidateView, 24).invoke();
        }
        // The editor that had the keyboard when it hid (or the configuration changed) gets its
        // composition back; any other editor begins a new session.
        ConfigurationResume resume = pendingResume;
        if (resume != null && inputActive && resume.permit.tryAccept(info, getCurrentInputConnection(), sessionId2,
                new EditorPolicy(info.packageName, info.inputType, info.imeOptions, info.fieldId, info.fieldName), false)) {
            resume.newGeneration = resume.adoptedSerial = EngineHolder.nextGeneration();
            new app.dalberel.ShareTask(new kb.p_2(), this, resume, resume.adoptedSerial).b();
            return;
        }
        pendingResume = null;
        beginEditorSession(this, info, new wa.d_2(Integer.valueOf(info.initialSelStart), Integer.valueOf(info.initialSelEnd)), 8);
    }

    @Override
    public void onFinishInputView(boolean finishingInput) {
        this.finishingInput = true;
        // A hidden keyboard keeps the composition for the editor's return; the field loses the
        // composing text meanwhile.
        if (!finishingInput && captureResume(0)) {
            clearComposition2();
        } else {
            dropComposition();
        }
        super.onFinishInputView(finishingInput);
    }

    /** Captures the composition of the live editor as a resume of the given kind (ConfigurationResume's flags). */
    final boolean captureResume(int flags) {
        EngineSnapshot snapshot = currentSnapshot;
        EditorInfo info = getCurrentInputEditorInfo();
        InputConnection connection = getCurrentInputConnection();
        RebindState position = composingTracker.captureSnapshot(sessionId2, connection);
        if (snapshot == null || snapshot.getDisplayPreedit().length() == 0 || info == null || position == null) {
            return false;
        }
        android.view.inputmethod.InputBinding binding = getCurrentInputBinding();
        pendingResume = new ConfigurationResume(new app.ime.session.EditorState(info, connection, sessionId2, (int) sessionId2, 0, editorPolicy), info,
                connection, sessionId2, binding == null ? null : binding.getConnectionToken(), binding == null ? 0 : binding.getUid(),
                binding == null ? 0 : binding.getPid(), snapshot, position, englishMode, layoutName, scheme, englishPreferred, flags);
        return true;
    }

    @Override
    public void onFinishInput() {
        endEditorSession();
        super.onFinishInput();
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd, int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);
        EditorWriteSession tracker = composingTracker;
        if (tracker.connection == getCurrentInputConnection()) {
            // A report the tracker did not expect from its own writes is a caret the user moved.
            if (!tracker.consumeMatchingEdit(newSelStart, newSelEnd)) {
                invalidateContinuation();
            }
            tracker.selectionStart = newSelStart;
            tracker.selectionEnd = newSelEnd;
            // While composing, a commit goes where the composition starts (RebindState's composingStart).
            tracker.pinnedCaret = candidatesStart >= 0 ? Integer.valueOf(candidatesStart) : null;
        }
        CandidateSession session = activeSession2;
        if (session != null) {
            session.updateSelection(newSelStart, newSelEnd);
        }
        // a password (or a field asking for no suggestions) is not shown on the strip, nor the words left from the field before
        if (englishMode && inputActive && candidatesStart < 0 && editorPolicy != null) {
            if (!isSensitive(editorPolicy.inputType)) {
                requestEnglishWords();
            } else if (candidateView != null) {
                eventSink = null;
                candidateView.setCandidates(null, sessionId2, "");
            }
        }
    }

    /**
     * English typing: completions for the word before the caret come from the pack's english_words
     * table, queried off the main thread; CursorTextCheck shows them only while nothing moved.
     */
    final void requestEnglishWords() {
        InputConnection connection = getCurrentInputConnection();
        CandidateBar view = candidateView;
        if (connection == null || view == null) {
            return;
        }
        CharSequence before = connection.getTextBeforeCursor(64, 0);
        int end = before == null ? 0 : before.length();
        int start = end;
        while (start > 0) {
            char c = before.charAt(start - 1);
            if (!((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || c == '\'')) {
                break;
            }
            start--;
        }
        long generation = sessionId2;
        RebindState span = composingTracker.captureSnapshot(generation, connection);
        if (start == end || span == null) {
            eventSink = null;
            view.setCandidates(null, generation, "");
            return;
        }
        String word = before.subSequence(start, end).toString();
        CommonWordStore store = wordStore;
        if (store == null) {
            store = (CommonWordStore) new AlbumFactoryProvider(this, 7).b();
            wordStore = store;
        }
        long token = store.counter.incrementAndGet();
        store.executor.execute(new PhraseRunnable(token, store, word, new CursorTextCheck(this, generation, commitCount, connection, span, word), 6));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Captured before the framework starts the input view again for the new configuration.
        captureResume(0x40000);
        super.onConfigurationChanged(newConfig);
        scheduleUpdate();
    }

    // ---- the editor session ----

    /**
     * Starts a new editor generation for the given editor: the tracker is bound to the current
     * connection at the given selection and the engine session restarts for that generation.
     */
    public static void beginEditorSession(OctopusInputMethodService service, EditorInfo info, wa.d_2 selection, int defaultsMask) {
        long previous = service.sessionId2;
        long generation = EngineHolder.nextGeneration();
        service.sessionId2 = generation;
        service.sessionId = generation;
        service.activeInputId = generation;
        service.currentSnapshot = null;
        service.committedGeneration = null;
        service.commitFailed = false;
        service.inputActive = generation > 0;
        service.bindingReady = service.inputActive;
        // the strip's English words were offered for the editor generation that ends here (中/英, another field)
        if (service.candidateView != null) {
            service.candidateView.setCandidates(null, generation, "");
        }
        InputConnection connection = service.getCurrentInputConnection();
        int start = selection != null && selection.a instanceof Integer ? ((Integer) selection.a).intValue() : -1;
        int end = selection != null && selection.b instanceof Integer ? ((Integer) selection.b).intValue() : -1;
        service.composingTracker.attach(generation, connection, start, end, null);
        if (info != null) {
            service.editorPolicy = new EditorPolicy(info.packageName, info.inputType, info.imeOptions, info.fieldId, info.fieldName);
        }
        if (previous > 0 && previous != generation) {
            service.controller.invalidateGeneration(previous);
        }
        if (!service.inputActive) {
            return;
        }
        boolean sensitive = info != null && isSensitive(info.inputType);
        EngineSessionPolicy policy = new EngineSessionPolicy(sensitive, false, service.scheme);
        // The engine takes the "qwerty" and "nine" layouts; shuangpin is qwerty with the Xiaohe
        // scheme, and English typing bypasses the engine. Sensitive fields, and fields that ask not
        // to be learned from (禁止学习), never persist learning.
        String inputType = "nine".equals(service.layoutName) ? "nine" : "qwerty";
        boolean persistLearning = !sensitive && (info == null || (info.imeOptions & EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING) == 0)
                && (defaultsMask & 8) != 0;
        service.controller.startSession(generation, persistLearning, inputType, policy, new StateUpdateCallback(0, generation, service));
        service.refreshUi();
    }

    static boolean isSensitive(int inputType) {
        int variation = inputType & InputType.TYPE_MASK_VARIATION;
        return variation == InputType.TYPE_TEXT_VARIATION_PASSWORD || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD || (inputType & InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS) != 0;
    }

    final void endEditorSession() {
        long generation = sessionId2;
        inputActive = false;
        bindingReady = false;
        currentSnapshot = null;
        composingTracker.detach();
        if (generation > 0) {
            controller.invalidateGeneration(generation);
        }
        // The panel goes with the editor; the keys are what the next editor shows.
        closeSession(true, CloseReason.CLOSED);
    }

    /** True for fields that take free text, where the pinyin engine may compose (not addresses: their . stays .); a field that only forbids suggestions composes without learning. */
    public final boolean isPlainTextField() {
        EditorInfo info = getCurrentInputEditorInfo();
        if (info == null) {
            return false;
        }
        int type = info.inputType;
        int variation = type & InputType.TYPE_MASK_VARIATION;
        return (type & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_TEXT && !isSensitive(type & ~InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS) && variation != InputType.TYPE_TEXT_VARIATION_URI
                && variation != InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS && variation != InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS;
    }

    /** Lookup mode served by the sample back end named in the manifest. */
    public final boolean isSyntheticLookupMode() {
        kotlin.Lazy<Boolean> enabled = featureEnabled;
        return enabled != null && enabled.getValue().booleanValue();
    }

    public static boolean isConnectionCurrent(OctopusInputMethodService service, long token, InputConnection connection) {
        return service.inputActive && !service.blocked && token == service.sessionId2 && connection != null && connection == service.getCurrentInputConnection();
    }

    public static boolean isSessionActive(OctopusInputMethodService service, long generation, InputConnection connection, EditorInfo info, EditorPolicy policy) {
        return isConnectionCurrent(service, generation, connection) && info == service.getCurrentInputEditorInfo()
                && (policy == null || policy.equals(service.editorPolicy));
    }

    public static boolean isSessionCurrent(long generation, EditorInfo info, InputConnection connection, OctopusInputMethodService service, String text,
            CandidateBar view, PinyinScheme scheme, EditorPolicy policy, boolean enabled) {
        return isSessionActive(service, generation, connection, info, policy) && service.candidateView == view && service.scheme == scheme
                && kb.i_2.a(text, service.currentInputText == null ? text : service.currentInputText) && enabled == service.isComposingEnabled;
    }

    /** The guard of the delete path: selection is a Pair of the bounds the request was made at. */
    public static boolean isSessionCurrent(long requestId, InputConnection connection, OctopusInputMethodService service, Long editorGeneration,
            Object selection, Object keys) {
        if (!isConnectionCurrent(service, requestId, connection)) {
            return false;
        }
        if (editorGeneration != null && editorGeneration.longValue() != service.composingTracker.generation) {
            return false;
        }
        if (selection == null) {
            return true;
        }
        wa.d_2 range = getCursorRange(service, connection);
        Object first;
        Object second;
        if (selection instanceof kotlin.Pair) {
            first = ((kotlin.Pair) selection).getFirst();
            second = ((kotlin.Pair) selection).getSecond();
        } else if (selection instanceof wa.d_2) {
            first = ((wa.d_2) selection).a;
            second = ((wa.d_2) selection).b;
        } else {
            return false;
        }
        return range != null && kb.i_2.a(first, range.a) && kb.i_2.a(second, range.b);
    }

    public static boolean isSelectionUnchanged(OctopusInputMethodService service, long sessionId, EngineSnapshot snapshot, CandidateBar view,
            InputConnection connection, int start, int end) {
        if (!isConnectionCurrent(service, sessionId, connection) || service.candidateView != view || service.currentSnapshot != snapshot) {
            return false;
        }
        wa.d_2 range = getCursorRange(service, connection);
        return range != null && kb.i_2.a(range.a, Integer.valueOf(start)) && kb.i_2.a(range.b, Integer.valueOf(end));
    }

    /** The selection as the editor reports it now, or null when it can't be read. */
    public static wa.d_2 getCursorRange(OctopusInputMethodService service, InputConnection connection) {
        if (connection == null) {
            return null;
        }
        ExtractedText text;
        try {
            text = connection.getExtractedText(new ExtractedTextRequest(), 0);
        } catch (RuntimeException e) {
            return null;
        }
        if (text == null || text.selectionStart < 0 || text.selectionEnd < 0) {
            return null;
        }
        return new wa.d_2(Integer.valueOf(text.startOffset + text.selectionStart), Integer.valueOf(text.startOffset + text.selectionEnd));
    }

    /** Where the space-bar cursor drag starts: the caret, or the start of the selection. */
    public static wa.d_2 spaceCursorPosition(OctopusInputMethodService service, InputConnection connection) {
        wa.d_2 range = getCursorRange(service, connection);
        if (range == null) {
            int caret = service.composingTracker.effectiveCaret();
            return caret < 0 ? null : new wa.d_2(Integer.valueOf(caret), Integer.valueOf(caret));
        }
        int start = Math.min(((Integer) range.a).intValue(), ((Integer) range.b).intValue());
        return new wa.d_2(Integer.valueOf(start), Integer.valueOf(start));
    }

    // ---- engine replies ----

    /**
     * Applies an engine reply: a commit is written into the editor (commitFailed records a
     * refusal), then the composition and candidates follow the snapshot. Errors leave the
     * composition as it stands; a stale reply is dropped.
     */
    public final void applyEditResult(EngineSnapshot snapshot, String error) {
        if (error != null) {
            if (!"STALE_EDITOR".equals(error) && !"STALE_REVISION".equals(error) && !"NO_SESSION".equals(error) && !"STALE_WINDOW".equals(error)) {
                note("lastError", error);
                CandidateBar view = candidateView;
                if (view != null) {
                    view.setReadingText("\u62fc\u97f3\u6682\u4e0d\u53ef\u7528\uff0c\u53ef\u5207\u6362\u82f1\u6587\u8f93\u5165");
                }
            }
            return;
        }
        if (snapshot == null) {
            return;
        }
        if (!inputActive || snapshot.generation != sessionId2) {
            if (snapshot.deliveryReceipt != null) {
                controller.deliverWithReceipt(snapshot, false, UnitCallback.backward);
            }
            return;
        }
        EngineSnapshot current = currentSnapshot;
        if (current != null && snapshot.revision < current.revision && snapshot.commit.length() == 0) {
            return;
        }
        commitFailed = false;
        String commit = snapshot.commit;
        if (commit.length() > 0) {
            boolean written = writeCommit(commit);
            commitFailed = !written;
            if (written) {
                if (snapshot.deliveryReceipt != null) {
                    snapshot.deliveryReceipt.accepted.set(true);
                }
                commitCount++;
                committedGeneration = Long.valueOf(snapshot.revision);
            }
            controller.deliverSnapshot(snapshot, written);
        }
        updateComposing(this, snapshot);
        refreshUi();
    }

    final void note(String key, Object value) {
        try {
            debugInfo.put(key, value);
        } catch (org.json.JSONException ignored) {
        }
    }

    /** Replaces the composing text with the committed text through the editor tracker. */
    final boolean writeCommit(String text) {
        InputConnection connection = getCurrentInputConnection();
        if (connection == null) {
            return false;
        }
        long generation = sessionId2;
        connection.beginBatchEdit();
        try {
            connection.setComposingText("", 1);
            return composingTracker.commitText(generation, text, 1, new AlbumFactoryProvider(this, 1), new SessionActiveCheck(this, generation, 0));
        } finally {
            connection.endBatchEdit();
        }
    }

    /** Adopts a snapshot: it becomes current and its preedit the editor's composing text. */
    public static void updateComposing(OctopusInputMethodService service, EngineSnapshot snapshot) {
        EngineSnapshot previous = service.currentSnapshot;
        service.currentSnapshot = snapshot;
        InputConnection connection = service.getCurrentInputConnection();
        if (connection == null || !service.inputActive) {
            return;
        }
        String preedit = snapshot.getDisplayPreedit();
        if (preedit.length() > 0) {
            connection.setComposingText(preedit, 1);
        } else {
            if (previous != null && previous.getDisplayPreedit().length() > 0) {
                connection.setComposingText("", 1);
            }
            connection.finishComposingText();
        }
    }

    /** Shows the current composition and candidates on the keyboard. */
    public final void refreshUi() {
        CandidateBar view = candidateView;
        if (view == null) {
            return;
        }
        view.setEnglish(englishMode);
        EngineSnapshot snapshot = currentSnapshot;
        if (snapshot == null || !inputActive) {
            CandidateBar.resetComposing(3900, 0L, 0L, view);
            return;
        }
        // After a commit the strip offers the engine's continuations (上屏联想) in place of candidates.
        java.util.List shown = snapshot.candidates.isEmpty() ? snapshot.continuations : snapshot.candidates;
        view.updateState(snapshot.getDisplayPreedit(), shown, snapshot.page, snapshot.lastPage, snapshot.syllableOptions,
                snapshot.fixedSyllables, snapshot.revision, snapshot.generation, snapshot.syllableTargetDigits, snapshot.rawLiteral,
                snapshot.canInsertSeparator, snapshot.msime);
    }

    /** A candidate-action or window reply: apply it and rebuild the candidate strip. */
    public static void restartCandidates(OctopusInputMethodService service, long generation, CandidateBar view, long requestSeq, EngineSnapshot snapshot, String error) {
        if (!service.inputActive || service.sessionId2 != generation || service.candidateView != view) {
            return;
        }
        service.applyEditResult(snapshot, error);
        if (error != null) {
            CandidateBar.dismissCandidateBar(view, requestSeq, null, 2);
        }
    }

    // ---- keys ----

    /** A typed key: letters (and the digits 2-9 of the nine-key layout) go to the engine; other text commits the composition and then itself. */
    @Override
    public final void onKeyPressed(String text) {
        if (!inputActive || text == null || text.length() == 0) {
            return;
        }
        long generation = sessionId2;
        EngineSnapshot snapshot = currentSnapshot;
        boolean composing = snapshot != null && snapshot.getDisplayPreedit().length() > 0;
        char c = text.charAt(0);
        boolean letter = text.length() == 1 && ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c == '\'' && composing)
                || ("nine".equals(layoutName) && c >= '2' && c <= '9'));
        if (letter && !englishMode && isComposingEnabled && isPlainTextField()) {
            controller.requestPage(generation, c, new StateUpdateCallback(1, generation, this));
            return;
        }
        if (composing) {
            controller.requestDelivery(generation, new EditActionCallback(this, generation, text, 2));
            return;
        }
        commitComposed(text);
    }

    /** Commits text straight into the editor, outside the engine. */
    public final void commitComposed(String text) {
        InputConnection connection = getCurrentInputConnection();
        if (connection == null || !inputActive) {
            return;
        }
        long generation = sessionId2;
        if (!composingTracker.commitText(generation, text, 1, new AlbumFactoryProvider(this, 2), new SessionActiveCheck(this, generation, 1))) {
            // The tracker refuses while it has no selection evidence for this binding; the editor
            // still takes the text.
            if (isConnectionCurrent(this, generation, connection)) {
                connection.commitText(text, 1);
            }
        }
        commitCount++;
        invalidateContinuation();
    }

    /** The field changed outside the engine: the continuations it offered after its last commit go. */
    final void invalidateContinuation() {
        EngineSnapshot snapshot = currentSnapshot;
        if (snapshot != null && !snapshot.continuations.isEmpty()) {
            long generation = sessionId2;
            SessionController.dispatch(controller, generation, new StateUpdateCallback(1, generation, this), null, null, null,
                    new app.ime.session.NativeKeyCall(controller, generation, 6), 252);
        }
    }

    @Override
    public final void commitText(String text) {
        if (text == null) {
            return;
        }
        EngineSnapshot snapshot = currentSnapshot;
        if (snapshot != null && snapshot.getDisplayPreedit().length() > 0) {
            long generation = sessionId2;
            controller.requestDelivery(generation, new EditActionCallback(this, generation, text, 2));
            return;
        }
        commitComposed(text);
    }

    /** Commits a candidate text taken from a panel (symbols, phrases) after the composition. */
    public final void commitCandidate(String text) {
        commitComposed(text);
    }

    /** Commits text in place of the current selection, for the given editor generation. */
    public static boolean commitTextReplacingSelection(long generation, InputConnection connection, OctopusInputMethodService service, Integer cursor, String text) {
        if (!isConnectionCurrent(service, generation, connection)) {
            return false;
        }
        boolean written = connection.commitText(text, cursor != null ? cursor.intValue() : 1);
        if (written) {
            service.commitCount++;
        }
        return written;
    }

    /** The text was recorded against this revision: commit it in place of the composition. */
    @Override
    public final void onTextRecorded(String text, long generation, long revision) {
        if (!inputActive || generation != sessionId2) {
            return;
        }
        EngineSnapshot snapshot = currentSnapshot;
        if (snapshot != null && snapshot.revision != revision) {
            return;
        }
        SessionController.dispatch(controller, generation, new EditActionCallback(this, generation, text, 2), null, null, null,
                new app.ime.session.NativeKeyCall(controller, generation, 0), 252);
    }

    /** The engine takes the delete first; one it did not handle deletes in the editor (RebindCallback, then submitTask). */
    public final void deleteBackward() {
        if (!inputActive) {
            return;
        }
        long generation = sessionId2;
        controller.requestPage(generation, KEY_BACKSPACE, new RebindCallback(this, generation, new InputEventKeys(generation, KeyEvent.KEYCODE_DEL)));
    }

    @Override
    public final void onSpaceKey() {
        if (!inputActive) {
            return;
        }
        long generation = sessionId2;
        EngineSnapshot snapshot = currentSnapshot;
        if (snapshot != null && snapshot.getDisplayPreedit().length() > 0) {
            controller.requestPage(generation, KEY_SPACE, new StateUpdateCallback(8, generation, this));
            return;
        }
        commitComposed(" ");
    }

    @Override
    public final void onEnter() {
        if (!inputActive) {
            return;
        }
        long generation = sessionId2;
        EngineSnapshot snapshot = currentSnapshot;
        if (snapshot != null && snapshot.getDisplayPreedit().length() > 0) {
            controller.requestPage(generation, KEY_RETURN, new StateUpdateCallback(3, generation, this));
            return;
        }
        performEnterAction2();
    }

    /** The keyboard's enter key. */
    @Override
    public final void sendEnter() {
        onEnter();
    }

    /** Commits the composition as it stands, with no editor action. */
    @Override
    public final void commitComposing() {
        EngineSnapshot snapshot = currentSnapshot;
        if (inputActive && snapshot != null && snapshot.getDisplayPreedit().length() > 0) {
            long generation = sessionId2;
            controller.requestDelivery(generation, new StateUpdateCallback(1, generation, this));
        }
    }

    /** The globe key: the next input method, or the system picker where there is none. */
    @Override
    public final void switchInputMethod() {
        if (!switchToNextInputMethod(false)) {
            android.view.inputmethod.InputMethodManager manager =
                    (android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.showInputMethodPicker();
            }
        }
    }

    @Override
    public final void openSymbols() {
        CandidateBar view = candidateView;
        if (view != null) {
            // what is composed goes into the field first: the panel types its symbols with nothing composed (onQueryDone)
            commitComposing();
            view.setLayoutType("symbols");
        }
    }

    /** The clipboard panel of the keyboard, previewing the current text clip. */
    @Override
    public final void openClipboard() {
        CandidateBar view = candidateView;
        if (view == null) {
            return;
        }
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        android.content.ClipData clip = clipboard != null ? clipboard.getPrimaryClip() : null;
        CharSequence text = clip != null && clip.getItemCount() > 0 ? clip.getItemAt(0).coerceToText(this) : null;
        view.clipboardText = text != null && text.length() > 0 ? text.toString() : null;
        view.clipboardFallback = null;
        view.setLayoutType("clipboard");
    }

    /** Text the last swipe on the delete key cleared, kept for the swipe back. */
    public String swipeClearedText;

    /** Swipe on the delete key: drops the composition, or clears the text before the cursor. The id is the keyboard's; the service checks its own session. */
    @Override
    public final void onSwipeClear(long generation) {
        InputConnection connection = getCurrentInputConnection();
        if (connection == null || !((Boolean) new app.ime.input.SwipeUndoRef(this, sessionId2, connection, 0).b())) {
            return;
        }
        EngineSnapshot snapshot = currentSnapshot;
        if (snapshot != null && snapshot.getDisplayPreedit().length() > 0) {
            dropComposition();
            return;
        }
        CharSequence before = connection.getTextBeforeCursor(4096, 0);
        if (before != null && before.length() > 0 && connection.deleteSurroundingText(before.length(), 0)) {
            swipeClearedText = before.toString();
            invalidateContinuation();
        }
    }

    /** A swipe back on the delete key is offered while cleared text is kept. */
    @Override
    public final Boolean isPinned(long candidateId) {
        return Boolean.valueOf(inputActive && swipeClearedText != null);
    }

    /** Swipe back on the delete key: puts the cleared text back. */
    @Override
    public final void onSwipeRestore(long generation) {
        InputConnection connection = getCurrentInputConnection();
        String text = swipeClearedText;
        if (text == null || connection == null || !((Boolean) new app.ime.input.SwipeUndoRef(this, sessionId2, connection, 1).b())) {
            return;
        }
        swipeClearedText = null;
        commitComposed(text);
    }

    /** The editor's own action (search, send, go …), or a line feed where it has none. */
    public final void performEnterAction2() {
        InputConnection connection = getCurrentInputConnection();
        EditorInfo info = getCurrentInputEditorInfo();
        if (connection == null) {
            return;
        }
        int action = info == null ? EditorInfo.IME_ACTION_NONE : info.imeOptions & EditorInfo.IME_MASK_ACTION;
        boolean multiLine = info != null && (info.inputType & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0;
        if (info != null && (info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) == 0 && !multiLine
                && action != EditorInfo.IME_ACTION_NONE && action != EditorInfo.IME_ACTION_UNSPECIFIED) {
            connection.performEditorAction(action);
            return;
        }
        commitComposed("\n");
    }

    /** The action key: commits the composition if there is one, otherwise the editor action. */
    public final void performAction() {
        EngineSnapshot snapshot = currentSnapshot;
        if (snapshot != null && snapshot.getDisplayPreedit().length() > 0) {
            long generation = sessionId2;
            controller.requestDelivery(generation, new StateUpdateCallback(1, generation, this));
            return;
        }
        performEnterAction2();
    }

    /** Drops the composition without committing it. */
    public final void dropComposition() {
        EngineSnapshot snapshot = currentSnapshot;
        if (snapshot == null || snapshot.getDisplayPreedit().length() == 0) {
            return;
        }
        long generation = sessionId2;
        clearComposition2();
        controller.requestState(generation, new StateUpdateCallback(1, generation, this));
    }

    /** Takes the composition out of the field; the engine keeps it (CommerceHandler kind 3 commits it next). */
    public final void clearComposition2() {
        InputConnection connection = getCurrentInputConnection();
        if (connection != null) {
            connection.setComposingText("", 1);
            connection.finishComposingText();
        }
    }

    public static void resetEditing(OctopusInputMethodService service) {
        service.compositionRange = null;
        service.pendingText = null;
        service.composingTracker.resetSelection(-1, -1);
    }

    /** Completes the pending commit callback, if one waits. */
    public final void resolvePendingCallback() {
        jb.l_2 callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.a(Boolean.valueOf(!commitFailed));
        }
    }

    /**
     * Runs a held editor delete (keys hold bufferLock) off the main thread: CandidateTask measures
     * what to delete and posts the write back here, which releases the lock.
     */
    public final boolean submitTask(InputEventKeys keys) {
        InputConnection connection = getCurrentInputConnection();
        if (!inputActive || connection == null || keys == null) {
            return false;
        }
        long generation = sessionId2;
        controller.executor.execute(new CandidateTask(this, keys, connection, false, generation, null,
                Long.valueOf(composingTracker.generation)));
        return true;
    }

    // ---- candidates ----

    /** Picks candidate index of the strip shown for (generation, revision): a candidate, or a continuation where the strip shows those. */
    public final void selectCandidate(int index, long generation, long revision) {
        if (!inputActive || generation != sessionId2) {
            return;
        }
        EngineSnapshot snapshot = currentSnapshot;
        boolean continuation = snapshot != null && snapshot.candidates.isEmpty() && !snapshot.continuations.isEmpty();
        SessionController.dispatch(controller, generation, new StateUpdateCallback(1, generation, this), null, null, null,
                new NativeBridgeCall(controller, generation, revision, index, continuation ? 4 : 3), 252);
    }

    /** Forgets candidate index of the strip shown for (generation, revision). */
    public final void forgetCandidate(int index, long generation, long revision) {
        CandidateBar view = candidateView;
        if (!inputActive || generation != sessionId2 || view == null) {
            return;
        }
        SessionController.dispatch(controller, generation, new CandidateUpdateLambda(this, generation, view, Long.valueOf(view.getActiveCandidateId())),
                null, null, null, new NativeBridgeCall(controller, generation, revision, index, 1), 252);
    }

    /** Loads one page (16) of the expanded candidate window into the keyboard view. */
    public final void requestCandidateWindow(int offset, long token) {
        CandidateBar view = candidateView;
        EngineSnapshot snapshot = currentSnapshot;
        if (!inputActive || view == null || snapshot == null) {
            return;
        }
        long generation = sessionId2;
        controller.executor.execute(new CandidateWindowTask(controller, generation, snapshot.generation, offset, controller.revision.get(),
                new CandidateUpdateFunction(this, generation, view, snapshot.revision, token)));
    }

    /** Selects, forgets or acts on a candidate of the expanded window. */
    public final void onWindowCandidate(CandidateWindow window, int index, boolean forget, Span rebind) {
        CandidateBar view = candidateView;
        if (!inputActive || window == null || view == null) {
            return;
        }
        long candidateId = view.getActiveCandidateId();
        controller.requestCandidateRevision(window, index, forget, rebind != null ? new CandidateUpdateLambda(this, window, view, candidateId)
                : new CandidateUpdateHandler(this, window, forget, Long.valueOf(candidateId), view), rebind);
    }

    // ---- the listener of the keyboard view ----

    /** A tap on candidate index of the strip shown for (generation, revision). */
    public final void commitCandidate(int index, long generation, long revision) {
        selectCandidate(index, generation, revision);
    }

    /** The expanded candidate window wants the page that starts at offset. */
    public final void loadCandidates(int offset, long generation, long revision) {
        EngineSnapshot snapshot = currentSnapshot;
        if (snapshot == null || snapshot.revision != revision) {
            return;
        }
        requestCandidateWindow(offset, generation);
    }

    /** A phrase picked in a keyboard panel, for the editor session it was shown for. */
    public final void onPhraseSelected(long generation, String text) {
        if (!inputActive || generation != sessionId2 || text == null) {
            return;
        }
        EnglishWordTicket ticket = eventSink;
        InputConnection connection = getCurrentInputConnection();
        // An English completion replaces the typed word it was offered for.
        if (englishMode && ticket != null && ticket.generation == generation && ticket.connection == connection
                && ticket.words.contains(text)) {
            eventSink = null;
            CharSequence before = connection.getTextBeforeCursor(ticket.prefix.length(), 0);
            if (before != null && before.toString().equals(ticket.prefix)) {
                connection.beginBatchEdit();
                connection.deleteSurroundingText(ticket.prefix.length(), 0);
                connection.commitText(text, 1);
                connection.endBatchEdit();
                commitCount++;
                return;
            }
        }
        commitText(text);
    }

    public final void toggleLanguage() {
        SettingsStore store = new SettingsStore(this);
        saveChoice(store, new SettingToggleAction(store, !englishMode, 0));
        onCandidate(englishMode ? layoutName : "english");
    }

    public final void onLayoutSelected(String layout) {
        SettingsStore store = new SettingsStore(this);
        saveChoice(store, new LayoutOrExtensionUpdate(layout, store));
        onCandidate(layout);
    }

    /** Keeps a choice made on the keyboard (layout, 中/英) in settings.json, so the next keyboard and the settings screen show it. */
    private void saveChoice(SettingsStore store, jb.a_2 update) {
        try {
            store.loadCached(update);
        } catch (Throwable e) {
            note("settingsFailure", e.getClass().getSimpleName());
        }
    }

    public final void openSettings() {
        openSettings(this, null);
    }

    public final void hideKeyboard() {
        requestHideSelf(0);
    }

    @Override
    public final void onLayoutChanged(int index, long generation, long revision) {
        selectCandidate(index, generation, revision);
    }

    @Override
    public final void onIndexChanged(int index, long generation, long revision) {
        if (!inputActive || generation != sessionId2) {
            return;
        }
        SessionController.dispatch(controller, generation, new StateUpdateCallback(1, generation, this), null, null, null,
                new NativeBridgeCall(controller, generation, revision, index, 2), 252);
    }

    /** Forgets candidate index of the strip (the candidate panel's 取消学习优先级). */
    @Override
    public final void onPositionChanged(int index, long generation, long revision) {
        forgetCandidate(index, generation, revision);
    }

    /** Chooses spelling index of the composition (the syllable picker), as the query session does. */
    @Override
    public final void onSizeChanged(int index, long generation, long revision) {
        if (!inputActive || generation != sessionId2) {
            return;
        }
        SessionController.dispatch(controller, generation, new StateUpdateCallback(1, generation, this), null, null, null,
                new NativeBridgeCall(controller, generation, revision, index, 0), 252);
    }

    @Override
    public final void onCountChanged(int index, long generation, long revision) {
        if (!inputActive || generation != sessionId2) {
            return;
        }
        SessionController.dispatch(controller, generation, new StateUpdateCallback(1, generation, this), null, null, null,
                new NativeBridgeCall(controller, generation, revision, index, 4), 252);
    }

    @Override
    public final void onKeyChanged(CandidateWindow window, int index, boolean forget) {
        onWindowCandidate(window, index, forget, null);
    }

    @Override
    public final void onCandidateSelected(CandidateWindow window, int index, Span span) {
        onWindowCandidate(window, index, false, span);
    }

    @Override
    public final void onDurationChanged(long generation, long revision) {
        EngineSnapshot snapshot = currentSnapshot;
        if (inputActive && generation == sessionId2 && snapshot != null && snapshot.revision == revision) {
            onUpdate();
        }
    }

    /** The space key's drag goes on while its session is the live one. */
    @Override
    public final boolean isAccepted(Object id) {
        return id != null && id == activeSession2;
    }

    @Override
    public final Object takeSnapshot() {
        return inputActive ? Long.valueOf(sessionId2) : null;
    }

    /** The space key is lifted: the drag's session ends once its queued steps are done. */
    @Override
    public final void onItemChanged(Object token, boolean superseded) {
        CandidateSession session = (CandidateSession) token;
        session.hasPendingActions = false;
        session.flush();
    }

    @Override
    public final Boolean isEnabledFor(long generation) {
        EngineSnapshot snapshot = currentSnapshot;
        return Boolean.valueOf(inputActive && generation == sessionId2 && (snapshot == null || snapshot.getDisplayPreedit().length() == 0));
    }

    /** A key of the board was let go (LegendButton reports each release of its keys): the keyboard stays, as the query session's does. */
    @Override
    public final void onFinish() {
    }

    @Override
    public final void onDismiss() {
        closeSession(true, CloseReason.CLOSED);
    }

    /** The long press on 中/英 (ToolbarLongClickListener's default kind): the system's input method picker. */
    @Override
    public final void onDetach() {
        showInputMethodPicker();
    }

    @Override
    public final void onPause() {
        dropComposition();
    }

    @Override
    public final void onReset() {
        dropComposition();
    }

    @Override
    public final void onClear() {
        dropComposition();
    }

    @Override
    public final void onFlush() {
        performAction();
    }

    /** Picks a keyboard layout: qwerty, nine, english or shuangpin. */
    @Override
    public final void onCandidate(String layout) {
        if (layout == null) {
            return;
        }
        boolean english = layout.equals("english");
        if (!english && !layout.equals("qwerty") && !layout.equals("nine") && !layout.equals("shuangpin")) {
            return;
        }
        EngineSnapshot snapshot = currentSnapshot;
        if (inputActive && snapshot != null && snapshot.getDisplayPreedit().length() > 0) {
            // What was typed goes into the field first; the layout changes once it is there (saveInputScheme).
            controller.requestDelivery(sessionId2, new EditActionCallback(this, sessionId2, layout, 0));
            return;
        }
        englishMode = english;
        englishPreferred = english;
        if (!english) {
            layoutName = layout;
            scheme = layout.equals("shuangpin") ? PinyinScheme.XIAOHE : PinyinScheme.QUANPIN;
        }
        EditorInfo info = getCurrentInputEditorInfo();
        if (info != null && inputActive) {
            beginEditorSession(this, info, getCursorRange(this, getCurrentInputConnection()), 8);
        }
    }

    @Override
    public final void onModeChanged(int mode) {
        englishMode = !englishMode;
        refreshUi();
    }

    @Override
    public final void onFlagChanged(KeyType kind, boolean on) {
        refreshUi();
    }

    @Override
    public final void onOffsetChanged(long generation) {
    }

    @Override
    public final void onDataLoaded(long generation, long revision, ActionCallback callback) {
    }

    /**
     * A step of the space key's drag: 0 starts it (the composition is committed first, CommerceHandler
     * kind 3, and the last commit's continuations go, the caret leaving it), any other count queues
     * that many arrow-key steps in its direction.
     */
    @Override
    public final void onItemBound(int start, Object token) {
        CandidateSession session = (CandidateSession) token;
        if (start == 0) {
            invalidateContinuation();
            session.hasPendingCandidates = true;
            session.sink.a(new app.task.CallbackDispatch(26, session));
            return;
        }
        for (int i = 0; i < Math.abs(start); i++) {
            session.pendingFixes.addLast(Integer.valueOf(Integer.signum(start)));
        }
        session.flush();
    }

    @Override
    public final void onTick(long a, long b, long c) {
    }

    @Override
    public final void onTouchRecorded(int index, long generation, long revision, Span span) {
        CandidateBar view = candidateView;
        if (!inputActive || generation != sessionId2 || view == null) {
            return;
        }
        SessionController.dispatch(controller, generation, new DispatchCommitFunction(this, generation, view, view.getActiveCandidateId()), null, null, null,
                new app.keyboard.ImeDeferredAction(controller, generation, revision, index, span), 252);
    }

    /** The expanded candidate window wants its page at offset, for the window request token. */
    @Override
    public final void onTimingRecorded(long generation, long revision, long token, int offset) {
        requestCandidateWindow(offset, token);
    }

    @Override
    public final void onTimeout(long generation) {
    }

    @Override
    public final void onQueryDone(String text, long generation, long revision, jb.l_2 callback) {
        EngineSnapshot snapshot = currentSnapshot;
        boolean accepted = inputActive && generation == sessionId2 && (snapshot == null || (snapshot.revision == revision && snapshot.getDisplayPreedit().length() == 0));
        if (accepted) {
            commitComposed(text);
        }
        if (callback != null) {
            callback.a(Boolean.valueOf(accepted));
        }
    }

    /** The symbol panel's delete key, for the editor session the panel was shown for. */
    @Override
    public final void update(long generation, long revision) {
        if (inputActive && generation == sessionId2) {
            deleteBackward();
        }
    }

    /** The pinyin separator key while composing (ButtonCheckAction): a separator at the composition's revision, as the query session inserts it. */
    @Override
    public final void onRangeSet(long generation, long revision) {
        if (!inputActive || generation != sessionId2) {
            return;
        }
        SessionController.dispatch(controller, generation, new StateUpdateCallback(1, generation, this), null, null, null,
                new app.ime.session.StaleCheckedKey(controller, generation, revision, 1), 252);
    }

    /** The space key is pressed (EditorCommand kind 0): the session its drag would move the caret in. */
    @Override
    public final Object inputState() {
        return onSpaceCursorStart();
    }

    public final CandidateSession onSpaceCursorStart() {
        InputConnection connection = getCurrentInputConnection();
        CandidateBar view = candidateView;
        if (!inputActive || connection == null || view == null) {
            return null;
        }
        CandidateSession previous = activeSession2;
        if (previous != null) {
            previous.reset();
        }
        long generation = sessionId2;
        EditorInfo info = getCurrentInputEditorInfo();
        EditorPolicy policy = editorPolicy;
        String text = currentInputText;
        boolean enabled = isComposingEnabled;
        kb.p_2 gesture = new kb.p_2();
        CandidateSession session = new CandidateSession(new app.ime.input.SpaceCursorRebind(generation, info, connection, this, text, view, scheme, policy, enabled),
                new app.customer.CommerceHandler(this, generation, connection, info, policy, 3), new app.ime.input.PrepareFunctionRef(this, connection),
                new app.customer.SwitchingLambda(22, this, connection), new app.ime.input.CursorRepeatAction(generation, info, connection, this, text, view, scheme, policy, enabled),
                new app.ime.input.ClipboardLambda(this, 0), new app.ime.input.CursorPositionUpdater(generation, info, connection, this, text, view, scheme, policy, enabled),
                new app.task.DelayedAction(27, this, gesture));
        gesture.b = session;
        // Steps are expected until the key is lifted.
        session.hasPendingActions = true;
        activeSession2 = session;
        return session;
    }

    @Override
    public final void onLabelSet(long generation, String text) {
        if (inputActive && generation == sessionId2) {
            commitText(text);
        }
    }

    @Override
    public final void onRefresh(long generation, long revision, boolean enabled) {
    }

    @Override
    public final void onResultUpdated(long generation, ActionCallback callback) {
    }

    /** Text a key picked (a long-press option, a swipe); the keyboard passes its candidate id, checked at the pick. */
    @Override
    public final void onStringSet(String text, long candidateId, long revision) {
        onTextRecorded(text, sessionId2, revision);
    }

    @Override
    public final void onClipboardRequested() {
    }

    @Override
    public final void onPairSet(String text, String pairText) {
        currentInputText = text;
        pendingText = pairText;
    }

    // ---- updates and settings ----

    @Override
    public final void onStart() {
        loadSettings(false);
        refreshUi();
    }

    /** Coalesces update requests into one run on the main thread. */
    public final void scheduleUpdate() {
        if (mainHandler == null || updateScheduled) {
            return;
        }
        updateScheduled = true;
        mainHandler.post(updateTask);
    }

    public final void scheduleInputUpdate() {
        scheduleUpdate();
    }

    /** The 删除 of the expanded candidate window (PresenterUpdateTask phase 1): a backspace, as the query session takes it. */
    @Override
    public final void onUpdate() {
        deleteBackward();
    }

    /** Reloads the settings when they changed and redraws the keyboard. */
    public final void reloadSettings() {
        if (composingActive) {
            composingActive = false;
            loadSettings(true);
        }
        refreshUi();
    }

    /**
     * Reads settings.json; with restart the keyboard is rebuilt with the new settings and the
     * engine session restarts for the current editor.
     */
    public final void loadSettings(boolean restart) {
        PinyinScheme previousScheme = scheme;
        String previousLayout = layoutName;
        try {
            SettingsStore store = new SettingsStore(this);
            Object loaded = store.loadSettings().a;
            if (loaded instanceof KeyboardSettings) {
                settings = (KeyboardSettings) loaded;
            }
            PinyinScheme stored = store.getMsimeQwertyScheme();
            if (stored != null) {
                scheme = stored;
            }
            englishPreferred = store.isMsimeEnglish();
            keyPreviewEnabled = store.isKeyPreviewEnabled();
            englishMode = englishPreferred || (inputActive && !isPlainTextField());
        } catch (Throwable e) {
            note("settingsFailure", e.getClass().getSimpleName());
        }
        if (settings.layout != null && !settings.layout.isEmpty()) {
            // settings.json keeps 双拼 as the qwerty layout with the Xiaohe scheme
            layoutName = "qwerty".equals(settings.layout) && scheme == PinyinScheme.XIAOHE ? "shuangpin" : settings.layout;
        }
        CandidateBar view = candidateView;
        if (view != null) {
            view.debugMode = keyPreviewEnabled;
            view.initCandidateSettings(settings, scheme);
        }
        if (restart && inputActive && (previousScheme != scheme || !layoutName.equals(previousLayout) || restarting)) {
            EditorInfo info = getCurrentInputEditorInfo();
            beginEditorSession(this, info, getCursorRange(this, getCurrentInputConnection()), 8);
        }
    }

    /** The keyboard's styler for the current theme; its backgroundColor fills the input view. */
    public final UiFactory resolveTheme() {
        return new UiFactory(this);
    }

    /**
     * Height of an extension panel: the keyboard's own height (its keys as measured, not the 更多 panel it showed when the
     * extension opened), so the panel replaces it; while the scope's query keys are attached, the panel's rows above them
     * plus the keys' whole height, when that is more.
     */
    public final int computePanelHeight(ImeScope scope) {
        CandidateBar view = candidateView;
        int width = View.MeasureSpec.makeMeasureSpec(rootLayout != null ? rootLayout.getWidth() : 0, View.MeasureSpec.EXACTLY);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        if (view != null) {
            view.measure(width, unspecified);
        }
        int height = view != null ? view.getMeasuredHeight() : 0;
        if (height <= 0) {
            height = (int) (settings.keyHeightDp * 5 * getResources().getDisplayMetrics().density);
        }
        View keys = scope.keyView;
        if (keys != null && keys.getParent() == scope.panelView) {
            keys.measure(width, unspecified);
            height = Math.max(height, keys.getTop() + keys.getMeasuredHeight());
        }
        return height;
    }

    /** The account or the extension list changed: panels bound to the old state (or the old account) close. */
    public final void refreshAccountAndExtensions() {
        ImeScope scope = pendingRequest;
        if (scope != null && (!isSessionValid(scope) || scope.epoch != null && !app.account.AccountClient.isCurrentEpoch(this, scope.epoch))) {
            closeSession(true, CloseReason.SCOPE_CHANGED);
        }
        publishExtensions();
        scheduleUpdate();
    }

    public static void saveInputScheme(OctopusInputMethodService service, long generation, String value) {
        if (!service.inputActive || service.sessionId2 != generation) {
            return;
        }
        service.onCandidate(value);
    }

    public static void openSettings(OctopusInputMethodService service, String section) {
        Intent intent = new Intent(service, KeyboardSettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (section != null) {
            intent.putExtra("octopus.settings.section", section);
        }
        service.startActivity(intent);
    }

    public static void openPhraseManager(OctopusInputMethodService service) {
        Intent intent = new Intent(service, LocalPhraseManagementActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);
    }

    // ---- rebinding after a configuration change ----

    /** True when the resume still belongs to the live editor and may be applied. */
    public final boolean canResume(ConfigurationResume resume) {
        return resume != null && inputActive && !resume.applying && (resume.oldGeneration == sessionId2 || resume.newGeneration == sessionId2);
    }

    /**
     * Whether a rebind may go on for the current editor. A permit that timed out waiting for the
     * editor ends the rebind: the editor session starts afresh instead.
     */
    public final boolean rebindInput(ConfigurationResume resume) {
        if (resume == null || !inputActive) {
            return false;
        }
        if (resume.permit != null && resume.permit.timedOut) {
            handleRebindRequest(resume);
            return false;
        }
        pendingResume = resume;
        return true;
    }

    /** A rebind that could not finish: the editor session restarts at the live selection. */
    public final void handleRebindRequest(ConfigurationResume resume) {
        if (resume == null || !inputActive) {
            return;
        }
        EditorInfo info = resume.info != null ? resume.info : getCurrentInputEditorInfo();
        beginEditorSession(this, info, getCursorRange(this, getCurrentInputConnection()), 8);
        resume.applying = false;
        if (pendingResume == resume) {
            pendingResume = null;
        }
    }

    /**
     * Begins editing at the selection the resume carries: the engine session of the old
     * generation is rebound, with its composition, to the new one (RebindCallback ends it).
     */
    public final void beginEdit(ConfigurationResume resume) {
        long generation = resume.newGeneration;
        resume.applying = true;
        sessionId2 = generation;
        sessionId = generation;
        activeInputId = generation;
        composingTracker.attach(generation, resume.connection, resume.position.start, resume.position.end, resume.position.composingStart);
        controller.generation.set(generation);
        SessionController.dispatch(controller, generation, new app.ime.input.RebindCallback(resume, generation, this), null, null, null,
                new app.ime.session.RebindTask(controller, !isSensitive(resume.info.inputType), resume.value.learningEnabled, resume.oldGeneration,
                        resume.permit.token, generation, resume.fallbackGeneration), 188);
    }

    /** Ends a rebind with the engine's snapshot for the new generation. */
    public static void rebindSession(OctopusInputMethodService service, ConfigurationResume resume, EngineSnapshot snapshot, long generation) {
        if (service.pendingResume == resume) {
            service.pendingResume = null;
        }
        if (resume != null) {
            resume.applying = false;
        }
        if (snapshot != null && service.inputActive && generation == service.sessionId2) {
            updateComposing(service, snapshot);
            service.refreshUi();
        }
    }

    /**
     * Runs retry once the editor's start has returned, while the resume adopted under serial is
     * still pending; one that waited 500 ms or more times out instead (TaskRunnable kind 2).
     */
    public final TimeoutScheduler scheduleReadinessRetry(ConfigurationResume resume, long serial, jb.a_2 retry) {
        TimeoutScheduler scheduler = new TimeoutScheduler(mainHandler, SystemClock.uptimeMillis());
        scheduler.pendingTask = new app.galdezo.TaskRunnable(scheduler, scheduler.generation, new app.task.PhraseSaveTask(this, serial, resume, 5),
                new RebindTask(this, resume, 1), retry);
        mainHandler.post(scheduler.pendingTask);
        resume.readinessRetry = scheduler;
        return scheduler;
    }

    // ---- extension panels ----

    public final boolean isSessionValid(ImeScope scope) {
        return scope != null && !scope.closed && inputActive && scope.service == this && scope.sessionId == sessionId2;
    }

    public final boolean isDisplayable(ImeScope scope) {
        return isSessionValid(scope) && pendingRequest == scope && candidateView != null;
    }

    public final boolean isReusable(ImeScope scope) {
        return isSessionValid(scope) && getCurrentInputConnection() == scope.connection;
    }

    /**
     * The gate of the panel session's guard (ServiceLambda kind 1). A collapsed panel (scope.active false) stays live: the
     * collapse cancels its search through that guard, which once closed stays closed, and 展开面板 goes on with the session.
     */
    public final boolean isScopeActive(ImeScope scope) {
        return isSessionValid(scope);
    }

    public final boolean isEditorBound(ImeScope scope) {
        return isReusable(scope) && scope.editorToken != null;
    }

    public final boolean isEditorActive(ImeScope scope) {
        return isEditorBound(scope) && composingTracker.sessionId == sessionId2;
    }

    public final boolean hasPendingListener(ImeScope scope) {
        return isSessionValid(scope) && pendingRequest == scope;
    }

    public final boolean hasRegistration(ImeScope scope) {
        return hasPendingListener(scope) && scope.panelView != null;
    }

    public final boolean isTargetBound(EditorContext target) {
        ImeScope scope = pendingRequest;
        return target != null && scope != null && scope.target == target && isSessionValid(scope);
    }

    public final boolean matchesSnapshot(Object action) {
        return action != null && candidateBar == action && inputActive;
    }

    /**
     * Puts a key view (the panel's own keys) into the panel at index. The state listener hands back the scope's own keys
     * (or none): the panel first renders its new state, as the open handed it the first.
     */
    public final void attachKeyView(ImeScope scope, View view, int index) {
        if (isDisplayable(scope) && view == scope.keyView && scope.panelView instanceof app.keyboard.ResultCallback) {
            ((app.keyboard.ResultCallback) scope.panelView).onResult(scope.active, new app.customer.MultiStepCallback(this, scope, index, 1));
        }
        if (!isDisplayable(scope) || view == null) {
            return;
        }
        scope.keyView = view;
        View panel = scope.panelView;
        if (panel instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) panel;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            group.addView(view, Math.max(0, Math.min(index, group.getChildCount())));
        }
    }

    /**
     * Opens the extension picked on the toolbar or in the overflow panel: its panel controller comes
     * from the registry entry's class, its session from a LookupDispatcher bound to this editor, and
     * its view takes the keyboard's place until the panel closes. expectedEpoch is the account epoch
     * the entry was published under; a changed account republishes the toolbar instead.
     */
    @Override
    public final void openExtension(String id, Object expectedEpoch) {
        CandidateBar bar = candidateView;
        if (id == null || bar == null || rootLayout == null || !inputActive) {
            return;
        }
        if (expectedEpoch != null && !expectedEpoch.equals(app.account.AccountClient.getStatusOrDefault(this).epoch)) {
            publishExtensions();
            return;
        }
        closeSession(false, CloseReason.CLOSED);
        app.task.DraftFactory registry = app.plugin.util.SdkHelper.loadExtensionRegistry(this);
        app.task.ExtensionFactory factory = null;
        for (Object item : registry.items) {
            app.task.ExtensionDescriptor descriptor = (app.task.ExtensionDescriptor) item;
            if (descriptor.id.equals(id)) {
                factory = registry.build(descriptor);
            }
        }
        if (factory == null) {
            return;
        }
        app.octopus.PanelController panel;
        try {
            panel = (app.octopus.PanelController) factory.create.b();
        } catch (IllegalStateException e) {
            android.util.Log.w("OctopusExtension", "extension_rejected id=" + id + " reason=CLASS");
            return;
        }
        app.account.AccountResult account = app.account.AccountClient.instance.readAccount(this);
        app.media.MediaHub accountSession = account != null ? account.session : null;
        long version = 0L;
        try {
            app.keyboard.settings.ExtensionSettings extensionSettings = new SettingsStore(this).getExtensions();
            version = extensionSettings != null ? extensionSettings.getRevocation(id) : 0L;
        } catch (RuntimeException e) {
            // An unreadable settings file: the session's customer binding checks fail later on.
        }
        EditorInfo info = getCurrentInputEditorInfo();
        InputConnection connection = getCurrentInputConnection();
        ImeScope scope = new ImeScope(this, sessionId2, connection, connection != null ? Long.valueOf(sessionId2) : null, sessionId2,
                id, version, panel, currentTarget);
        scope.packageName = info != null ? info.packageName : null;
        scope.epoch = accountSession != null ? (String) accountSession.primary : null;
        scope.editorState = new app.ime.session.EditorState(info, connection, sessionId2, (int) sessionId2, 0, editorPolicy);
        scope.text = currentInputText;
        scope.pairText = pendingText;
        scope.active = true;
        pendingRequest = scope;
        // The panels' UiFactory reads the night bits of this context: the chosen theme (暗黑/浅色) overrides the system's.
        ContextThemeWrapper themed = new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_InputMethod);
        Configuration night = new Configuration();
        night.uiMode = "dark".equals(settings.theme) ? Configuration.UI_MODE_NIGHT_YES
                : "light".equals(settings.theme) ? Configuration.UI_MODE_NIGHT_NO : Configuration.UI_MODE_NIGHT_UNDEFINED;
        themed.applyOverrideConfiguration(night);
        app.ime.input.CustomerLookup binding = new app.ime.input.CustomerLookup(true, this, scope, accountSession, registry,
                factory.usesDraft, info, id);
        app.customer.ActivityCallback resolver = new app.customer.ActivityCallback(
                app.bridge.DataUtils.readMockBackendUrl(this), this, factory, accountSession, scope);
        app.task.LookupDispatcher dispatcher = new app.task.LookupDispatcher(themed, controller, null, binding, resolver, factory,
                ++extensionCount, true);
        scope.outline = dispatcher;
        // A fresh open names no reason: the session's source stays null, so panels start their own first search.
        dispatcher.startLookup(null);
        app.task.CustomerData session = dispatcher.currentSession;
        if (session == null || pendingRequest != scope) {
            return;
        }
        int height = computePanelHeight(scope);
        View view;
        try {
            panel.onBind(new app.events.Callback(new app.task.ServiceLambda(dispatcher, session, 2).b()));
            panel.onShow();
            view = panel.createView(session);
        } catch (java.net.URISyntaxException | RuntimeException e) {
            dispatcher.failSession(session);
            closeSession(true, CloseReason.FAILURE);
            return;
        }
        if (view == null || pendingRequest != scope) {
            dispatcher.failSession(session);
            closeSession(true, CloseReason.FAILURE);
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        scope.panelView = view;
        bar.setVisibility(View.GONE);
        rootLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // The panel reports its expanded state back through the scope's state listener, which puts
        // the panel's query keys (keyView) back at its end.
        if (view instanceof app.keyboard.ResultCallback) {
            ((app.keyboard.ResultCallback) view).onResult(scope.active, new app.customer.MultiStepCallback(this, scope, Integer.MAX_VALUE, 1));
        }
    }

    /** The back key leaves an open extension panel for the keyboard. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && pendingRequest != null && pendingRequest.panelView != null) {
            closeSession(true, CloseReason.CLOSED);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Closes the open extension panel. */
    public final void closeSession(boolean restoreKeyboard, CloseReason reason) {
        ImeScope scope = pendingRequest;
        if (scope == null) {
            return;
        }
        pendingRequest = null;
        scope.closed = true;
        scope.active = false;
        app.task.LookupDispatcher dispatcher = scope.outline;
        if (dispatcher != null && !dispatcher.cancelled) {
            dispatcher.cancelled = true;
            app.task.CustomerData session = dispatcher.currentSession;
            dispatcher.currentSession = null;
            if (session != null) {
                session.close(reason);
            }
        }
        if (scope.controller != null) {
            scope.controller.onClose(reason);
        }
        View panel = scope.panelView;
        if (panel != null && rootLayout != null && panel.getParent() == rootLayout) {
            rootLayout.removeView(panel);
        }
        if (restoreKeyboard && candidateView != null) {
            candidateView.setVisibility(View.VISIBLE);
        }
        // A panel's query keys ran their own engine session: the keys get theirs back.
        if (restoreKeyboard && inputActive && controller.generation.get() != sessionId2) {
            beginEditorSession(this, getCurrentInputEditorInfo(), getCursorRange(this, getCurrentInputConnection()), 8);
        }
        if (historyManager != null) {
            historyManager.setSession(null);
        }
    }

    /** The customer-hint store, created on first use. */
    public final SessionResultStore getHistoryManager() {
        SessionResultStore store = historyManager;
        if (store == null) {
            store = (SessionResultStore) new AlbumFactoryProvider(this, 5).b();
            historyManager = store;
        }
        return store;
    }

    /** The system's input method picker, for the long press on the 中/英 key. */
    public final void showInputMethodPicker() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showInputMethodPicker();
        }
    }
}
