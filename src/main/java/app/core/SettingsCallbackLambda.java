/*
 * Multi-purpose callback that stores a kind selector and two captured objects; on invoke it casts
 * those objects as the kind requires and runs one action across the keyboard settings, phrase
 * management, customer and order views, candidate bar and background cleanup code. Callers set the
 * kind through the general constructor or through the two typed ones that fix kind 11 and kind 3.
 * Most branches return Unit, but kinds 4, 6, 21 and 23 return a computed object or null, so
 * callers must know which kind they built. A kind paired with objects of the wrong types fails
 * with a ClassCastException when invoked.
 */
package app.core;

import android.app.Dialog;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.customer.ActionContinuation;
import app.customer.BackgroundJob;

import app.task.CallbackContinuation;
import task.TaskRunnable;

import app.ime.session.MsimeSnapshot;

import app.keyboard.Actions;
import app.keyboard.CandidateBar;
import app.keyboard.ConfigTask;
import app.keyboard.CustomerInfo;
import app.keyboard.CustomerLockView;
import app.keyboard.CustomerSearchView;
import app.keyboard.CustomerTagStore;
import app.keyboard.EditorCommand;
import app.keyboard.EditorSnapshotSupplier;
import app.keyboard.IconType;
import app.keyboard.ImageDragSession;
import app.keyboard.LegendButton;
import app.keyboard.ModeChangeAction;
import app.keyboard.OrderDetailView;
import app.keyboard.OrderKey;
import app.keyboard.OrderSummary;
import app.keyboard.ReadyState;
import app.keyboard.SelectableTextView;
import app.keyboard.SwipeHintOverlay;
import app.keyboard.TagEditDraft;
import app.keyboard.TagState;
import app.keyboard.TaskRunner;
import app.keyboard.UiFactory;
import app.keyboard.ViewMode;

import app.keyboard.settings.ConfigValueSupplier;
import app.keyboard.settings.KeyboardSettings;
import app.keyboard.settings.KeyboardSettingsPatch;
import app.keyboard.settings.PublishedChoices;
import app.keyboard.settings.SettingsStore;

import app.phrases.ui.DismissListener;
import app.phrases.ui.PhraseAction;
import app.phrases.ui.PhraseManagerActivity;
import app.phrases.ui.UserPhrases;

import app.text.Strings;

import app.util2.CommonUtils;

import app.dalberel.ShareActionRunnable;

import dev.octopus.ime.resources.PhrasePack;
import dev.octopus.ime.resources.UcPhraseClient;
import dev.octopus.ime.settings.KeyboardSettingsActivity;
import dev.octopus.ime.settings.PublicPhraseSettingsActivity;
import dev.octopus.ime.settings.UcPhraseManagementActivity;
import dev.octopus.ime.ui.LookupDragCleanupJob;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * 设置页面与键盘界面的回调，按 kind 分派；first、second 为捕获的参数。
 */
public final class SettingsCallbackLambda extends kb.j_2 implements Function0, app.functions.Callback0 {
    /**
     * Picks the branch of invoke; the required types and roles of first and second depend entirely
     * on it.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Fixes kind 11, which later passes the dialog to this one-argument callback; the cast means
     * the callback must be a Kotlin Lambda object.
     */
    public SettingsCallbackLambda(Function1 callback, Dialog dialog) {
        super(0);
        this.kind = 11;
        this.first = (Lambda) callback;
        this.second = dialog;
    }

    /**
     * Fixes kind 3, which calls clearInputAndHideKeyboard on the activity and then runs the
     * action; the action must also be a Kotlin Lambda.
     */
    public SettingsCallbackLambda(KeyboardSettingsActivity activity, Function0 action) {
        super(0);
        this.kind = 3;
        this.first = activity;
        this.second = (Lambda) action;
    }

    public SettingsCallbackLambda(int i, Object object, Object object2) {
        super(0);
        this.kind = i;
        this.first = object;
        this.second = object2;
    }

    /**
     * 候选栏的会话状态是否仍与捕获时一致。
     */
    public static final boolean matchesCachedSession(long anchor, long cursor, CandidateBar candidateBar, SelectableTextView selectableTextView, MsimeSnapshot snapshot) {
        // True only while the keyboard is visible, text is being composed, the candidate state
        // equals the snapshot, anchor and compose cursor are unchanged and the action handler is
        // the same object; e.g. a cursor that moved from 5 to 6 makes it false.
        return candidateBar.isKeyboardVisible && candidateBar.hasComposingText() && Intrinsics.areEqual(candidateBar.candidateState, snapshot) && anchor == candidateBar.anchor && cursor == candidateBar.composeCursor && candidateBar.actionHandler == selectableTextView;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                KeyboardSettingsActivity activity = (KeyboardSettingsActivity) this.first;
                EditText editText = activity.inputField;
                // Clears any typed text before dismissing, then drops the field reference so the
                // focus dialog no longer targets it.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                }
                activity.dismissDialog((ImeFocusDialog) this.second);
                activity.inputField = null;
                return Unit.INSTANCE;
            }
            case 1: {
                KeyboardSettingsActivity activity = (KeyboardSettingsActivity) this.first;
                Iterable values = (Iterable) xa.l_2.R(new Boolean[]{Boolean.TRUE, Boolean.FALSE});
                SettingsState settingsState = (SettingsState) this.second;
                // Builds a two-row on/off list; the row whose value equals continuationEnabled is
                // marked selected, and choosing a row runs a toggle action with that value.
                ArrayList<SheetItem> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));
                for (Boolean value : (Iterable<Boolean>) values) {
                    boolean enabled = value;
                    list.add(new SheetItem(enabled ? "\u5f00\u542f" : "\u5173\u95ed", false, settingsState.continuationEnabled == enabled,
                            null, new OctopusToggleAction(activity, enabled, 1), 22));
                }
                activity.showListDialog("\u4e0a\u5c4f\u8054\u60f3", list, null);
                return Unit.INSTANCE;
            }
            case 2: {
                ((KeyboardSettingsActivity) this.first).startActivity(((SettingsEntry) this.second).intent);
                return Unit.INSTANCE;
            }
            case 3: {
                KeyboardSettingsActivity activity = (KeyboardSettingsActivity) this.first;
                activity.clearInputAndHideKeyboard();
                ((Function0) this.second).invoke();
                return Unit.INSTANCE;
            }
            case 4: {
                // Applies the patch through CommonUtils, then reloads the cached choices into
                // themeSettings so they follow the write; returns the applied settings.
                KeyboardSettings settings = CommonUtils.applySettings((KeyboardSettingsActivity) this.first, (KeyboardSettingsPatch) this.second);
                KeyboardSettingsActivity activity = (KeyboardSettingsActivity) this.first;
                SettingsStore settingsStore = new SettingsStore(activity);
                activity.themeSettings = (PublishedChoices) settingsStore.loadCached(new ConfigValueSupplier(settingsStore, 0));
                return settings;
            }
            case 5: {
                KeyboardSettingsActivity activity = (KeyboardSettingsActivity) this.first;
                // Clears the reference only if it still points at this dialog, so closing an older
                // dialog never forgets a newer one opened since.
                if (activity.nineSymbolsDialog == (SymbolEditorDialog) this.second) {
                    activity.nineSymbolsDialog = null;
                }
                return Unit.INSTANCE;
            }
            case 6: {
                SettingsStore settingsStore = new SettingsStore((KeyboardSettingsActivity) this.first);
                List values = (List) this.second;
                // Stores the values through a ConfigTask, then sends a settings-changed broadcast
                // restricted to this package; a RuntimeException from sending is swallowed so the
                // stored result is still returned.
                List result = (List) settingsStore.loadCached(new ConfigTask(9, values, settingsStore));
                Context context = settingsStore.context;
                try {
                    context.sendBroadcast(new Intent(context.getPackageName() + ".octopus.SETTINGS_CHANGED")
                            .setPackage(context.getPackageName()));
                } catch (RuntimeException runtimeException) {
                    // 广播失败时忽略
                }
                return result;
            }
            case 7: {
                PublicPhraseSettingsActivity activity = (PublicPhraseSettingsActivity) this.first;
                // Remembers the chosen pack and reloads the session for it.
                activity.selectedPack = (PhrasePack) this.second;
                activity.reloadSession();
                return Unit.INSTANCE;
            }
            case 8: {
                AcceptedLease leaseState = (AcceptedLease) this.first;
                // Proceeds only while the lease scope is open and its UcPhraseClient reports
                // authorization; the work then runs on the activity's committed snapshot, not on
                // this lease.
                if (leaseState.lease.scope.open && ((UcPhraseClient) leaseState.lease.session.delegate).isAuthorized()) {
                    UcPhraseManagementActivity activity = (UcPhraseManagementActivity) this.second;
                    AcceptedLease snapshot = activity.committedSnapshot;
                    if (snapshot != null) {
                        BackgroundJob backgroundJob = new BackgroundJob(snapshot, true, activity, 7);
                        ActionContinuation continuation = new ActionContinuation(snapshot, true, activity, 3);
                        // A busy activity ignores the request; otherwise requestId is read before
                        // setBusy and passed to the continuation along with the job.
                        if (!activity.busy) {
                            long version = activity.requestId;
                            activity.setBusy(true);
                            activity.runAsync(backgroundJob, new CallbackContinuation(3, version, activity, continuation));
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 9: {
                PhraseManagerActivity activity = (PhraseManagerActivity) this.first;
                // Switching group clears the selection and leaves reorder mode before refreshing,
                // so ids from the previous group do not stay selected.
                activity.groupId = (String) this.second;
                activity.selectedIds.clear();
                activity.reorderMode = false;
                activity.refreshUi();
                return Unit.INSTANCE;
            }
            case 10: {
                PhraseManagerActivity activity = (PhraseManagerActivity) this.first;
                UserPhrases state = activity.state;
                if (state != null) {
                    Intent intent = activity.createIntent(state);
                    // With no intent for this state the editor opens directly; otherwise a popup
                    // offers two rows, the second starting the intent through kind 12.
                    if (intent == null) {
                        activity.openEditor(null);
                    } else {
                        // The button must already be assigned; an unassigned reference throws the
                        // Kotlin uninitialized-property exception.
                        Object buttonValue = ((Ref.ObjectRef) this.second).element;
                        if (buttonValue == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("button");
                            throw null;
                        }
                        View button = (Button) buttonValue;
                        // Dismisses any earlier popup so only one menu is open at a time.
                        PopupWindow popup = activity.popup;
                        if (popup != null) {
                            popup.dismiss();
                        }
                        long requestId = activity.requestId;
                        int color;
                        // Dark themes draw the rows in the accent color; light themes use a fixed
                        // color.
                        if (activity.getColors().isDark) {
                            color = activity.getColors().accent;
                        } else {
                            color = -16119286;
                        }
                        LinearLayout linearLayout = new LinearLayout(activity);
                        linearLayout.setOrientation(1);
                        linearLayout.setPadding(activity.dp(28), activity.dp(10), activity.dp(16), activity.dp(10));
                        linearLayout.setBackground(PhraseManagerActivity.createCardBackground(activity));
                        PhraseManagerActivity.addMenuRow(activity, linearLayout, color, requestId, state, "\u81ea\u5df1\u65b0\u5efa", false, new PhraseAction(activity, 22));
                        PhraseManagerActivity.addMenuRow(activity, linearLayout, color, requestId, state, "\u4ece\u8bdd\u672f\u5e93\u5bfc\u5165", true,
                                new SettingsCallbackLambda(12, activity, intent));
                        PopupWindow window = new PopupWindow(linearLayout, activity.dp(252), activity.dp(104), false);
                        window.setBackgroundDrawable(PhraseManagerActivity.createCardBackground(activity));
                        window.setElevation(activity.dp(16));
                        window.setInputMethodMode(2);
                        window.setOutsideTouchable(true);
                        window.setOnDismissListener(new DismissListener(activity, 0));
                        // The x offset of button width minus 252 dp lines the popup's right edge
                        // up with the button's right edge, and the y offset of minus the button
                        // height moves its top up to the button's top.
                        window.showAsDropDown(button, button.getWidth() - activity.dp(252), -button.getHeight());
                        // Kept so the next opening can dismiss it first.
                        activity.popup = window;
                    }
                }
                return Unit.INSTANCE;
            }
            case 11: {
                ((Function1) this.first).invoke((Dialog) this.second);
                return Unit.INSTANCE;
            }
            case 12: {
                ((PhraseManagerActivity) this.first).startActivityForResult((Intent) this.second, 2401);
                return Unit.INSTANCE;
            }
            case 13: {
                CustomerLockView lockView = (CustomerLockView) this.first;
                String customer = (String) this.second;
                UiFactory styler = lockView.uiFactory;
                // Builds the menu only when pressAction returns true and the view is still
                // attached, so a detached view never anchors a popup.
                if ((Boolean) ((Function0) lockView.pressAction).invoke() && lockView.isAttachedToWindow()) {
                    PopupWindow popup = lockView.popup;
                    if (popup != null) {
                        popup.dismiss();
                    }
                    // Background and stroke colors switch on the styler's dark flag.
                    GradientDrawable drawable = UiFactory.createDefaultDrawable(styler, styler.dark ? -13421770 : -460548, 28, 0, 0, 12);
                    drawable.setStroke(1, styler.dark ? -11184807 : -2302752);
                    LinearLayout linearLayout = styler.createVerticalLayout(0);
                    linearLayout.setPadding(styler.dpToPx(16), styler.dpToPx(8), styler.dpToPx(16), styler.dpToPx(12));
                    // A header joins a fixed label with the customer string, followed by three
                    // items wired to the view's menu, extra and clear actions.
                    TextView title = UiFactory.createTextView(lockView.uiFactory, Strings.concat("\u7b5b\u9009\u5ba2\u6237\uff1a", customer), 12.0F, styler.secondaryTextColor, false,
                            false, 0, 56);
                    title.setPadding(styler.dpToPx(12), 0, 0, 0);
                    linearLayout.addView(title, new LinearLayout.LayoutParams(-1, styler.dpToPx(40)));
                    IconType iconType = IconType.PERSON;
                    CustomerLockView.addMenuItem(linearLayout, lockView, "\u67e5\u770b\u5ba2\u6237", iconType, (Function0) lockView.menuAction);
                    CustomerLockView.addMenuItem(linearLayout, lockView, "\u66f4\u6362\u5ba2\u6237", iconType, (Function0) lockView.extraAction);
                    CustomerLockView.addMenuItem(linearLayout, lockView, "\u6e05\u9664\u5ba2\u6237\u7b5b\u9009", IconType.CLOSE, (Function0) lockView.clearAction);
                    PopupWindow window = new PopupWindow(linearLayout, styler.dpToPx(252), -2, false);
                    window.setBackgroundDrawable(drawable);
                    window.setOutsideTouchable(true);
                    window.setElevation(styler.dpToPx(16));
                    window.setInputMethodMode(2);
                    window.setSoftInputMode(48);
                    window.setOnDismissListener(new DismissListener(lockView, 1));
                    View anchorView = lockView.getChildAt(0);
                    int offset = -lockView.getHeight();
                    // Anchored on the first child; the y offset of minus the view height plus 4 dp
                    // puts the popup's top 4 dp below the view's top rather than below its bottom.
                    window.showAsDropDown(anchorView, 0, styler.dpToPx(4) + offset, 8388611);
                    lockView.popup = window;
                }
                return Unit.INSTANCE;
            }
            case 14: {
                ((CustomerTagStore) this.first).handler.removeCallbacks((ShareActionRunnable) this.second);
                return Unit.INSTANCE;
            }
            case 15: {
                // Requests tags for the captured order key.
                OrderDetailView.requestTags((OrderDetailView) this.first, ((OrderKey) this.second).key);
                return Unit.INSTANCE;
            }
            case 16: {
                ((Function0) this.first).invoke();
                ((OrderDetailView) this.second).callback.invoke();
                return Unit.INSTANCE;
            }
            case 17: {
                OrderDetailView orderDetailView = (OrderDetailView) this.first;
                // Sets the new mode, then notifies through the view's callback.
                orderDetailView.setMode((ViewMode) this.second);
                orderDetailView.callback.invoke();
                return Unit.INSTANCE;
            }
            case 18: {
                OrderDetailView orderDetailView = (OrderDetailView) this.first;
                // Starts a tag edit draft from the ready state's own tags and resets the manage,
                // save-failed and scrolled flags.
                orderDetailView.viewState = new TagEditDraft(((TagState) ((ReadyState) this.second).value).own);
                orderDetailView.manageTags = false;
                orderDetailView.saveFailed = false;
                orderDetailView.scrolled = false;
                return Unit.INSTANCE;
            }
            case 19: {
                OrderDetailView orderDetailView = (OrderDetailView) this.first;
                String key = ((OrderSummary) this.second).key;
                // Switches the view to this order's key before requesting its tags.
                orderDetailView.viewState = new OrderKey(key);
                OrderDetailView.requestTags(orderDetailView, key);
                return Unit.INSTANCE;
            }
            case 20: {
                ((CustomerSearchView) this.first).submitQuery(((CustomerInfo) this.second).id);
                return Unit.INSTANCE;
            }
            case 21: {
                CandidateBar candidateBar = (CandidateBar) this.first;
                // Returns a new overlay for the legend button, with an editor command bound to the
                // same candidate bar.
                return new SwipeHintOverlay(candidateBar, (LegendButton) this.second, new EditorCommand(candidateBar, 1));
            }
            case 22: {
                Ref.ObjectRef entryRef = (Ref.ObjectRef) this.second;
                CandidateBar candidateBar = (CandidateBar) this.first;
                // Acts only if extensions can show and the captured entry is still the bar's mode
                // key, attached and shown; each read of the reference throws if it is unassigned.
                if (candidateBar.canShowExtensions()) {
                    LegendButton modeKey = candidateBar.modeKey;
                    Object entry = entryRef.element;
                    if (entry == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pickerEntry");
                        throw null;
                    }
                    View view = (Button) entry;
                    if (modeKey == view && view.isAttachedToWindow()) {
                        Object shownEntry = entryRef.element;
                        if (shownEntry == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pickerEntry");
                            throw null;
                        }
                        if (((Button) shownEntry).isShown()) {
                            // When the picker layout is already active the input is reset;
                            // otherwise the bar switches to the picker.
                            if (Intrinsics.areEqual(candidateBar.layoutName, "syllablePicker")) {
                                candidateBar.resetInput();
                            } else {
                                candidateBar.setLayoutType("syllablePicker");
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 23: {
                CandidateBar candidateBar = (CandidateBar) this.first;
                long anchor = candidateBar.anchor;
                long cursor = candidateBar.composeCursor;
                MsimeSnapshot snapshot = candidateBar.candidateState;
                SelectableTextView selectableTextView = (SelectableTextView) this.second;
                // Anchor, cursor and state are read from the bar just before the check, so here
                // the result turns on keyboard visibility, composing text and the handler; on a
                // match the same captured values are bound into both returned actions, otherwise
                // null.
                return matchesCachedSession(anchor, cursor, candidateBar, selectableTextView, snapshot)
                        ? new Actions(new EditorSnapshotSupplier(anchor, cursor, candidateBar, selectableTextView, snapshot), new ModeChangeAction(anchor, cursor, candidateBar, selectableTextView, snapshot))
                        : null;
            }
            case 24: {
                CandidateBar candidateBar = (CandidateBar) this.first;
                Pair current = candidateBar.englishCandidates;
                Pair pending = (Pair) this.second;
                // Runs the pending callback only if the bar still holds this very pair (identity,
                // not equality), cancelling pending work first; a newer pair makes this a no-op.
                if (current == pending) {
                    candidateBar.cancelPending();
                    ((Function0) pending.getSecond()).invoke();
                }
                return Unit.INSTANCE;
            }
            case 25: {
                Ref.ObjectRef keyRef = (Ref.ObjectRef) this.first;
                Object key = keyRef.element;
                if (key == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("key");
                    throw null;
                }
                // The action runs only while the key button is attached and shown; an unassigned
                // reference throws.
                if (((Button) key).isAttachedToWindow()) {
                    Object shownKey = keyRef.element;
                    if (shownKey == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("key");
                        throw null;
                    }
                    if (((Button) shownKey).isShown()) {
                        ((Function0) this.second).invoke();
                    }
                }
                return Unit.INSTANCE;
            }
            case 26: {
                LookupDragCleanupJob job = (LookupDragCleanupJob) this.first;
                Object result;
                try {
                    Context applicationContext = job.getApplicationContext();
                    // Any Throwable from the task becomes a Kotlin Result failure, so a failure is
                    // still posted to the main handler with the job parameters.
                    result = TaskRunner.runTask(applicationContext);
                } catch (Throwable throwable) {
                    result = new Result.Failure(throwable);
                }
                Handler handler = job.mainHandler;
                JobParameters jobParameters = (JobParameters) this.second;
                handler.post(new TaskRunnable(job, jobParameters, (Serializable) result, 22));
                return Unit.INSTANCE;
            }
            case 27: {
                Iterable uris = (List) this.first;
                Context context = (Context) this.second;
                // Deletes each URI in turn with the captured context; an empty list does nothing.
                for (Uri uri : (Iterable<Uri>) uris) {
                    TaskRunner.deleteUri(context, uri);
                }
                return Unit.INSTANCE;
            }
            case 28: {
                AtomicBoolean flag = (AtomicBoolean) this.first;
                // Sets the flag first so holders see the cancel, then clears the session's
                // reference only if it is still this flag, leaving a newer flag in place.
                flag.set(true);
                ImageDragSession session = (ImageDragSession) this.second;
                if (session.cancelFlag == flag) {
                    session.cancelFlag = null;
                }
                return Unit.INSTANCE;
            }
            default: {
                // Schedules cleanup of the captured list using the session's context.
                TaskRunner.scheduleCleanup(((ImageDragSession) this.first).context, (ArrayList) this.second);
                return Unit.INSTANCE;
            }
        }
    }
}
