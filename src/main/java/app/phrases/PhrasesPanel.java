/*
 * Builds and rebuilds a panel that shows a phrase snapshot as a group column beside a list of
 * phrase cards, or else a loading, error or empty state. render takes the latest PanelState and
 * compares its snapshot with the previous one to find entry ids that are new. It restores or
 * checks the selected group and the expanded entry, and saves the owner, group and ids through the
 * store. It then drops every child view and builds the whole layout again. Each render makes a
 * fresh token that listeners and the scroll restorer receive, and isActionAllowed rejects any
 * token but the latest one.
 */
package app.phrases;

import app.task.CallbackDispatch;
import app.task.DelayedAction;
import app.task.DispatchTask;
import app.task.PluginContextWrapper;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.customer.BackgroundJob;
import app.customer.ClickActionListener;
import app.customer.CommerceStateView;
import app.customer.MultiStepCallback;

import com.ralvevia.bazhuayu.R;

import app.player.internal.TaskRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kb.p_2;

import app.keyboard.ButtonStyle;
import app.keyboard.HintType;
import app.keyboard.HintView;
import app.keyboard.IconType;
import app.keyboard.ResultCallback;
import app.keyboard.TextDrawableButton;
import app.keyboard.UiFactory;

import app.octopus.UiAction;

import app.galdezo.PhraseEntry;
import app.galdezo.PhraseGroup;
import app.galdezo.PhraseSnapshot;

import c2.OctopusMethodHandler;

public final class PhrasesPanel extends FrameLayout implements ResultCallback {
    /**
     * Last state passed to render while not disposed. onResult replays it when the expanded flag
     * flips.
     */
    public app.phrases.PanelState renderLock;
    public MultiStepCallback resultCallback;
    /**
     * Once set, render returns at once and isActionAllowed always answers false.
     */
    public boolean disposed;
    /**
     * Id of the chosen group. Null selects the first column item, whose id is null and which lists
     * all phrases.
     */
    public String selectedGroup;
    /**
     * Id of the one card whose body shows in full. It is cleared when a new snapshot no longer
     * contains it.
     */
    public String expandedId;
    /**
     * Snapshot seen by the last render. It is compared by reference, so only a different object
     * starts the diff and save logic.
     */
    public PhraseSnapshot snapshot;
    /**
     * insertedAt value already handled, so a re-render of the same state does not repeat the
     * insert toast.
     */
    public long lastInsertTime;
    /**
     * Message drawn as an overlay at the bottom on every render while it is non-null.
     */
    public String toastText;
    /**
     * Scroll offsets read from the old scroll views just before they are discarded, then handed to
     * the ScrollRestorer.
     */
    public int groupScrollY;
    public int listScrollY;
    public ScrollView groupScroll;
    public ScrollView listScroll;
    public final VisibilityCheck visibilityCheck;
    public final VisibilityCheck retryAction;
    public final EpochAction actionHandler;
    public final Sink sink;
    public final OctopusMethodHandler store;
    public final VisibilityCheck titleAction;
    public final boolean editModeRequested;
    public boolean expanded;
    public final UiFactory ui;
    public final int surfaceColor;
    public final int toastBackgroundColor;
    public final int toastTextColor;
    public Object renderToken;
    /**
     * Ids present in the current snapshot but not among the known ids. Those cards get a badge.
     */
    public Set<String> newIds;
    /**
     * Replaced on each showToast call, so only the most recently scheduled runnable holds the
     * current token.
     */
    public Object toastToken;

    public PhrasesPanel(PluginContextWrapper context, VisibilityCheck visibilityCheck, VisibilityCheck retryAction,
            EpochAction actionHandler, Sink sink, OctopusMethodHandler store, VisibilityCheck titleAction,
            boolean editModeRequested) {
        super(context);
        this.visibilityCheck = visibilityCheck;
        this.retryAction = retryAction;
        this.actionHandler = actionHandler;
        this.sink = sink;
        this.store = store;
        this.titleAction = titleAction;
        this.editModeRequested = editModeRequested;
        // The panel starts expanded, so the first title bar is built in its expanded form.
        expanded = true;
        ui = new UiFactory(context);
        surfaceColor = ui.surfaceColor;
        boolean dark = ui.dark;
        // Toast colours are chosen from the factory's dark flag, giving separate pairs for dark
        // and light themes.
        toastBackgroundColor = dark ? -723466 : -14736600;
        toastTextColor = dark ? -15657961 : -1;
        // A fresh object matches no token a listener could hold before the first render.
        renderToken = new Object();
        // newIds starts as the same value a first load without saved ids falls back to.
        newIds = xa.v_2.a;
        toastToken = new Object();
        setBackground(ui.panelBackground());
        // Clipping to the outline keeps children inside the shape of the panel background.
        setClipToOutline(true);
    }

    /**
     * Wraps a view in a scroll view that fills the viewport. The child matches the width and wraps
     * its height (-1, -2). The scroll bar is hidden.
     */
    public static final ScrollView wrapInScrollView(PhrasesPanel panel, View view) {
        ScrollView scrollView = new ScrollView(panel.getContext());
        scrollView.setFillViewport(true);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.addView(view, new FrameLayout.LayoutParams(-1, -2));
        return scrollView;
    }

    @Override
    public final void onResult(boolean expanded, MultiStepCallback callback) {
        this.resultCallback = callback;
        if (this.expanded != expanded) {
            this.expanded = expanded;
            app.phrases.PanelState panelState = renderLock;
            if (panelState != null) {
                render(panelState);
            }
        }
    }

    /**
     * Extends a CommerceStateView by finding its child tagged commerce.state.content. It adds a
     * centred hint (gravity 17) and a 44 dp button below it. The button is wired to
     * ClickCallback(this, 1) and guarded by the render token passed in.
     */
    public final CommerceStateView createEmptyState(Object token) {
        CommerceStateView stateView = new CommerceStateView(getContext(), app.keyboard.PanelState.DATA, "\u6682\u65e0\u8bdd\u672f", null, 24);
        LinearLayout content = (LinearLayout) stateView.findViewWithTag("commerce.state.content");
        UiFactory factory = ui;
        TextView hint = UiFactory.createTextView(factory, "\u5728\u8bbe\u7f6e\u4e2d\u6dfb\u52a0\u6216\u5bfc\u5165\u8bdd\u672f", 13.0F,
                factory.secondaryTextColor, false, false, 0, 56);
        hint.setGravity(17);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = factory.dpToPx(8);
        content.addView(hint, params);
        // The size, typeface, background and padding set here override those given by
        // createPrimaryButton.
        TextDrawableButton settingsButton = createPrimaryButton("\u53bb\u8bbe\u7f6e", token, new ClickCallback(this, 1));
        settingsButton.setTextSize(17.0F);
        settingsButton.setTypeface(Typeface.DEFAULT);
        settingsButton.setBackground(UiFactory.roundedBackground(factory, factory.accentColor, 24, 0, 0, 12));
        settingsButton.setPadding(factory.dpToPx(24), 0, factory.dpToPx(24), 0);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-2, factory.dpToPx(44));
        buttonParams.topMargin = factory.dpToPx(12);
        content.addView(settingsButton, buttonParams);
        return stateView;
    }

    public final TextDrawableButton createPrimaryButton(String label, Object token, jb.a_2 onClick) {
        // The guard is built before the button exists, so the button is stored into buttonRef only
        // after creation, at the end of this method.
        p_2 buttonRef = new p_2(false);
        ButtonStyle style = ButtonStyle.PRIMARY;
        PressGuard guard = new PressGuard(this, token, buttonRef, 0);
        TextDrawableButton button = UiFactory.createButton(ui, label, style, false, 0.0F, guard, onClick, 12);
        UiFactory factory = ui;
        button.setBackground(UiFactory.roundedBackground(factory, factory.accentColor, 22, 0, 0, 12));
        button.setPadding(factory.dpToPx(20), 0, factory.dpToPx(20), 0);
        buttonRef.b = button;
        return button;
    }

    public final void render(app.phrases.PanelState state) {
        // The state is read before the disposed check. A disposed panel ignores it without
        // touching renderLock.
        boolean loading = state.loading;
        String errorCode = state.errorCode;
        String insertedId = state.insertedId;
        PhraseLoader holder = state.holder;
        if (this.disposed) {
            return;
        }
        // Stored before any view work, so onResult can rebuild from this exact state later.
        renderLock = state;
        PhraseSnapshot current;
        if (holder != null) {
            current = holder.snapshot;
        } else {
            current = null;
        }
        // A null holder or a null snapshot skips all diffing. The panel then shows either an error
        // or the loading view.
        if (current != null) {
            List<PhraseEntry> entries = current.phrases;
            String owner = current.id;
            PhraseSnapshot previous = snapshot;
            if (current != previous) {
                boolean firstLoad = previous == null;
                OctopusMethodHandler localStore = store;
                Set<String> knownIds;
                // On the first snapshot there is no previous list in memory, so known ids and the
                // group come from the preferences saved by an earlier render.
                if (firstLoad) {
                    // Ids seen last time are only trusted when they belong to the same owner
                    SharedPreferences preferences = null;
                    // Device-protected storage can be read before the user unlocks the device. Any
                    // exception leaves preferences null, which means no saved data is used.
                    try {
                        preferences = localStore.context.createDeviceProtectedStorageContext()
                                .getSharedPreferences("octopus_local_phrases_panel", 0);
                    } catch (Exception ignored) {}
                    if (preferences == null
                            || !kb.i_2.a(preferences.getString("owner", null), OctopusMethodHandler.sha256Hex(owner))) {
                        preferences = null;
                    }
                    Set<String> storedIds;
                    // No stored set leaves knownIds null, so no entry will be marked new on this
                    // load.
                    if (preferences != null && (storedIds = preferences.getStringSet("ids", null)) != null) {
                        knownIds = xa.k_2.G0(storedIds);
                    } else {
                        knownIds = null;
                    }
                } else {
                    // For later snapshots the known ids are simply those of the previous
                    // snapshot's entries.
                    List<PhraseEntry> previousEntries = previous.phrases;
                    ArrayList<String> previousIds = new ArrayList<>(xa.m_2.X(previousEntries, 10));
                    for (PhraseEntry entry : previousEntries) {
                        previousIds.add(entry.id);
                    }
                    knownIds = xa.k_2.G0(previousIds);
                }
                String group;
                if (firstLoad) {
                    // The preferences lookup and owner check are repeated here to restore the
                    // saved group.
                    SharedPreferences preferences = null;
                    try {
                        preferences = localStore.context.createDeviceProtectedStorageContext()
                                .getSharedPreferences("octopus_local_phrases_panel", 0);
                    } catch (Exception ignored) {}
                    if (preferences == null
                            || !kb.i_2.a(preferences.getString("owner", null), OctopusMethodHandler.sha256Hex(owner))) {
                        preferences = null;
                    }
                    if (preferences != null) {
                        group = preferences.getString("group", null);
                    } else {
                        group = null;
                    }
                } else {
                    group = selectedGroup;
                }
                // The snapshot is replaced before the diff, so a second render with the same
                // object skips this whole block.
                snapshot = current;
                Set<String> freshIds;
                // Without known ids every entry would look new, so the default set is used
                // instead.
                if (knownIds == null) {
                    freshIds = xa.v_2.a;
                } else {
                    ArrayList<String> ids = new ArrayList<>(xa.m_2.X(entries, 10));
                    for (PhraseEntry entry : entries) {
                        ids.add(entry.id);
                    }
                    // Example: known ids {a, b} and entries a, b, c give unseen [c], so only card
                    // c gets the new badge.
                    ArrayList<String> unseen = new ArrayList<>();
                    int size = ids.size();
                    int index = 0;
                    while (index < size) {
                        String id = ids.get(index);
                        index++;
                        if (!knownIds.contains(id)) {
                            unseen.add(id);
                        }
                    }
                    freshIds = xa.k_2.G0(unseen);
                }
                newIds = freshIds;
                // Drop the expanded entry when it no longer exists
                if (expandedId != null) {
                    boolean found = false;
                    for (PhraseEntry entry : entries) {
                        if (kb.i_2.a(entry.id, expandedId)) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        expandedId = null;
                    }
                }
                // A restored or kept group must still exist in the snapshot. Otherwise the panel
                // falls back to all phrases and shows a toast saying so.
                if (group != null) {
                    boolean found = false;
                    for (PhraseGroup phraseGroup : current.groups) {
                        if (kb.i_2.a(phraseGroup.id, group)) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        showToast("\u539f\u5206\u7ec4\u5df2\u5220\u9664\uff0c\u5df2\u56de\u5230\u201c\u5168\u90e8\u201d");
                        group = null;
                    }
                }
                selectedGroup = group;
                // The group-deleted toast above sets toastText first, so on the same render the
                // update toast is suppressed rather than replacing it.
                if (!newIds.isEmpty() && this.toastText == null) {
                    showToast("\u8bdd\u672f\u5df2\u66f4\u65b0");
                }
                String savedGroup = selectedGroup;
                ArrayList<String> ids = new ArrayList<>(xa.m_2.X(entries, 10));
                for (PhraseEntry entry : entries) {
                    ids.add(entry.id);
                }
                // Saves the owner, group and every current id, so the next first load can diff
                // against them and restore the group.
                localStore.savePhrasesPanel(owner, savedGroup, xa.k_2.G0(ids));
            }
        }
        long insertedAt = state.insertedAt;
        // Each new insert timestamp is recorded even when insertedId is null, but the toast
        // appears only when an id was inserted.
        if (insertedAt != lastInsertTime) {
            lastInsertTime = insertedAt;
            if (insertedId != null) {
                showToast("\u5df2\u586b\u5165\u6b63\u6587\uff0c\u672a\u53d1\u9001");
            }
        }
        // The offsets are captured now because removeAllViews below detaches these scroll views.
        View previousGroupScroll = this.groupScroll;
        if (previousGroupScroll != null) {
            this.groupScrollY = previousGroupScroll.getScrollY();
        }
        View previousListScroll = this.listScroll;
        if (previousListScroll != null) {
            listScrollY = previousListScroll.getScrollY();
        }
        // Views built below only react while this token is current
        Object token = new Object();
        renderToken = token;
        // Every child, including an earlier toast overlay, is dropped. The whole tree is then
        // rebuilt from fields and the state.
        removeAllViews();
        UiFactory factory = ui;
        LinearLayout root = factory.createVerticalLayout(0);
        int secondaryColor = factory.secondaryTextColor;
        boolean isExpanded = this.expanded;
        ClickCallback toggleCallback = new ClickCallback(this, 3);
        CallbackDispatch dispatchTask = new CallbackDispatch(15, this);
        View titleBar = ui.createTitleBar("\u8bdd\u672f", isExpanded, toggleCallback, titleAction, dispatchTask);
        boolean editMode = this.editModeRequested;
        // In edit mode the title bar's collapse or expand button, picked by the current flag, is
        // given the manage tag, a settings icon and a manage click action. If it is missing, the
        // title bar stays as built.
        if (editMode) {
            Button button = (Button) titleBar.findViewWithTag(this.expanded ? "plugin.collapse" : "plugin.expand");
            if (button != null) {
                button.setTag("phrases.manage");
                button.setContentDescription("\u7ba1\u7406\u8bdd\u672f");
                button.setCompoundDrawables(factory.icon(IconType.SETTINGS, secondaryColor, 20, 1.7F), null, null, null);
                ClickCallback manageCallback = new ClickCallback(this, 2);
                button.setOnClickListener(new ClickActionListener(button, this, token, UiAction.MANAGE, manageCallback));
            }
        }
        root.addView(titleBar);
        LinearLayout body = factory.createHorizontalLayout(0);
        boolean hasError = errorCode != null;
        // Cleared so that the restorer only gets scroll views built in this render. A view that is
        // not built stays null.
        this.groupScroll = null;
        this.listScroll = null;
        // The group column appears only when there is data to show: a snapshot, no error and no
        // loading.
        if (current != null && !hasError && !loading) {
            ScrollView groupScrollView = new ScrollView(getContext());
            groupScrollView.setVerticalScrollBarEnabled(false);
            groupScrollView.setContentDescription("\u8bdd\u672f\u5206\u7ec4");
            groupScrollView.setBackgroundColor(surfaceColor);
            LinearLayout groupList = factory.createVerticalLayout(0);
            // The first item has a null id and stands for all phrases. It matches selectedGroup
            // when that is null.
            ArrayList<wa.d_2> groupItems = xa.l_2.T(new wa.d_2[]{new wa.d_2(null, "\u5168\u90e8\u8bdd\u672f")});
            // An ungrouped item is added at most once, and only if some entry carries that group
            // id.
            for (PhraseEntry entry : current.phrases) {
                if (kb.i_2.a(entry.groupId, "ungrouped")) {
                    groupItems.add(new wa.d_2("ungrouped", "\u672a\u5206\u7ec4"));
                    break;
                }
            }
            // Named groups follow the index order. The ungrouped id is skipped so it cannot appear
            // a second time.
            List<PhraseGroup> orderedGroups = (List<PhraseGroup>) current.getIndex().groups;
            ArrayList<PhraseGroup> namedGroups = new ArrayList<>();
            for (PhraseGroup phraseGroup : orderedGroups) {
                if (!kb.i_2.a(phraseGroup.id, "ungrouped")) {
                    namedGroups.add(phraseGroup);
                }
            }
            int size = namedGroups.size();
            int index = 0;
            while (index < size) {
                PhraseGroup phraseGroup = namedGroups.get(index);
                index++;
                String id = phraseGroup.id;
                String name = phraseGroup.name;
                groupItems.add(new wa.d_2(id, name));
            }
            int itemCount = groupItems.size();
            int itemIndex = 0;
            while (itemIndex < itemCount) {
                wa.d_2 item = groupItems.get(itemIndex);
                itemIndex++;
                String id = (String) item.a;
                String name = (String) item.b;
                boolean selected = kb.i_2.a(selectedGroup, id);
                // The count shown is the size of the list that selecting this item would display.
                int count = current.phrasesIn(id).size();
                // Large counts are shortened with the Chinese units for 10^4 and 10^8
                String countText;
                if (count < 10000) {
                    countText = String.valueOf(count);
                } else {
                    int unit;
                    if (count >= 100000000) {
                        unit = 100000000;
                    } else {
                        unit = 10000;
                    }
                    // Example: 12345 gives unit 10000, one unit and a remainder, so it shows as 1,
                    // the unit name, then a plus sign. 20000 shows as 2 and the unit name with no
                    // plus. 123456789 uses the 10^8 unit and also gets a plus sign.
                    int units = count / unit;
                    String unitName = unit == 100000000 ? "\u4ebf" : "\u4e07";
                    countText = units + unitName + (count % unit == 0 ? "" : "+");
                }
                SpannableStringBuilder builder = new SpannableStringBuilder(name);
                int length = builder.length();
                builder.append("(" + countText + ")");
                // Both spans cover only the appended count, so the group name keeps the label's
                // size and colour. 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                builder.setSpan(new AbsoluteSizeSpan(11, true), length, builder.length(), 33);
                builder.setSpan(new ForegroundColorSpan(secondaryColor), length, builder.length(), 33);
                FrameLayout groupItem = new FrameLayout(getContext());
                groupItem.setMinimumHeight(factory.dpToPx(56));
                groupItem.setSelected(selected);
                if (selected) {
                    GradientDrawable drawable = UiFactory.roundedBackground(factory, factory.cardColor, 12, 0, 0, 12);
                    float radius = factory.dpToPxFloat(12.0F);
                    // Radii are given as corner pairs in the order top-left, top-right,
                    // bottom-right, bottom-left. Only the right side is rounded, so the selected
                    // item joins the list on its left.
                    drawable.setCornerRadii(new float[]{0.0F, 0.0F, radius, radius, radius, radius, 0.0F, 0.0F});
                    groupItem.setBackground(drawable);
                }
                groupItem.setContentDescription(name + (selected ? "\uff0c\u5df2\u9009\u62e9" : "\uff0c\u5206\u7ec4") + "\uff0c"
                        + count + " \u6761");
                TextView label = UiFactory.createTextView(factory, "", 13.0F, factory.textColor, false, selected, 2, 8);
                label.setText(builder);
                label.setGravity(17);
                label.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                label.setPadding(factory.dpToPx(4), factory.dpToPx(8), factory.dpToPx(4), factory.dpToPx(8));
                groupItem.addView(label, new FrameLayout.LayoutParams(-1, -2, 16));
                DelayedAction selectCallback = new DelayedAction(23, this, id);
                // Each group item carries this render's token and its own id. A null id selects
                // all phrases.
                groupItem.setOnClickListener(new ClickActionListener(groupItem, this, token, UiAction.GROUP_SELECT, selectCallback));
                groupList.addView(groupItem, new LinearLayout.LayoutParams(-1, -2));
            }
            groupScrollView.addView(groupList, new FrameLayout.LayoutParams(-1, -2));
            this.groupScroll = groupScrollView;
            // The column is a fixed 84 dp wide and fills the body height. The phrase content takes
            // the rest.
            body.addView(groupScrollView, new LinearLayout.LayoutParams(factory.dpToPx(84), -1));
        }
        ScrollView content;
        // An error wins over both loading and data. Its message replaces the list even when a
        // snapshot is present.
        if (errorCode != null) {
            wa.i_2 message;
            // Each case yields a title, a description and the label for the retry button. Any code
            // not listed falls to the default message.
            switch (errorCode) {
                case "UC_ENV_UNSUPPORTED":
                    message = new wa.i_2("\u5f53\u524d\u73af\u5883\u4e0d\u652f\u6301\u4e91\u8bdd\u672f",
                            "\u4e2a\u4eba\u4e91\u8bdd\u672f\u4ec5\u652f\u6301\u6b63\u5f0f\u73af\u5883\uff0c\u5f53\u524d\u6d4b\u8bd5\u8d26\u53f7\u4e0d\u4f1a\u8bbf\u95ee\u6b63\u5f0f\u8bdd\u672f\u5e93\u3002",
                            "\u91cd\u8bd5");
                    break;
                case "INVALID":
                    message = new wa.i_2("\u8bdd\u672f\u6570\u636e\u6682\u4e0d\u53ef\u7528",
                            "\u4e0d\u4f1a\u663e\u793a\u65e7\u5185\u5bb9\u6216\u793a\u4f8b\uff0c\u8bf7\u91cd\u8bd5\u3002",
                            "\u91cd\u8bd5");
                    break;
                case "LOGIN_REQUIRED":
                    message = new wa.i_2("\u9700\u8981\u767b\u5f55",
                            "\u8bf7\u5728 App \u4e2d\u767b\u5f55\u540e\u4f7f\u7528\u3002", "\u91cd\u8bd5");
                    break;
                case "UC_GRANT_REQUIRED":
                    message = new wa.i_2("\u9700\u8981\u4e2a\u4eba\u8bdd\u672f\u6388\u6743",
                            "\u8bf7\u5728\u516b\u722a\u9c7c App \u4e2d\u786e\u8ba4\u4e2a\u4eba\u8bdd\u672f\u8bbf\u95ee\u6743\u9650\u3002",
                            "\u91cd\u8bd5");
                    break;
                case "CHANGED":
                    message = new wa.i_2("\u8bdd\u672f\u5df2\u66f4\u65b0",
                            "\u5185\u5bb9\u521a\u521a\u53d8\u5316\uff0c\u8bf7\u91cd\u65b0\u8bfb\u53d6\u540e\u518d\u586b\u5165\u3002",
                            "\u91cd\u65b0\u8bfb\u53d6");
                    break;
                case "UNKNOWN":
                case "UNAVAILABLE":
                case "FAILED":
                    message = new wa.i_2("\u8bdd\u672f\u8bfb\u53d6\u5931\u8d25",
                            "\u4e0d\u4f1a\u663e\u793a\u65e7\u5185\u5bb9\u6216\u793a\u4f8b\uff0c\u8bf7\u91cd\u8bd5\u3002",
                            "\u91cd\u8bd5");
                    break;
                default:
                    message = new wa.i_2("\u8bdd\u672f\u6682\u4e0d\u53ef\u7528",
                            "\u8bf7\u8fd4\u56de\u952e\u76d8\u540e\u91cd\u8bd5\u3002", "\u91cd\u8bd5");
                    break;
            }
            String title = (String) message.a;
            String description = (String) message.b;
            // Every error view offers one button wired to retryAction and guarded by the current
            // token.
            TextDrawableButton retryButton = createPrimaryButton((String) message.c, token, retryAction);
            content = wrapInScrollView(this, UiFactory.createMessageView(ui, title, description, retryButton, 16, 16));
        } else if (!loading && current != null) {
            // An empty snapshot and an empty selected group both show the same empty state, with
            // its settings button.
            if (current.phrases.isEmpty()) {
                content = wrapInScrollView(this, createEmptyState(token));
            } else {
                List<PhraseEntry> phrases = current.phrasesIn(selectedGroup);
                if (phrases.isEmpty()) {
                    content = wrapInScrollView(this, createEmptyState(token));
                } else {
                    content = new ScrollView(getContext());
                    content.setFillViewport(true);
                    content.setScrollbarFadingEnabled(true);
                    LinearLayout list = factory.createVerticalLayout(0);
                    list.setPadding(factory.dpToPx(12), 0, factory.dpToPx(12), factory.dpToPx(12));
                    for (PhraseEntry entry : phrases) {
                        String id = entry.id;
                        String title = entry.title;
                        // While an insert is running, or when there is no holder, the expand and
                        // insert targets are disabled.
                        boolean inserting = state.inserting;
                        boolean justInserted = kb.i_2.a(id, insertedId);
                        boolean entryExpanded = kb.i_2.a(expandedId, id);
                        LinearLayout card = factory.createHorizontalLayout(16);
                        int cardColor = factory.cardColor;
                        // Only the card just filled in gets a 2-unit accent stroke. Other cards
                        // draw no stroke.
                        int strokeWidth = justInserted ? 2 : 0;
                        card.setBackground(factory.strokedBackground(cardColor, 16, strokeWidth, factory.accentColor));
                        card.setClipToOutline(true);
                        card.setPadding(factory.dpToPx(12), factory.dpToPx(12), factory.dpToPx(12), factory.dpToPx(12));
                        LinearLayout textColumn = factory.createVerticalLayout(0);
                        textColumn.setEnabled(holder != null && !inserting);
                        textColumn.setContentDescription((entryExpanded ? "\u6536\u8d77\uff1a" : "\u5c55\u5f00\u5168\u6587\uff1a")
                                + title);
                        ViewGroup header = new TagRowLayout(getContext(), factory.dpToPx(6));
                        header.addView(UiFactory.createTextView(ui, title, 15.0F, 0, false, true, 0, 44));
                        String badge;
                        // The just-inserted badge takes priority over the new badge, so a card
                        // shows at most one badge.
                        if (justInserted) {
                            badge = "\u521a\u586b\u5165";
                        } else if (newIds.contains(id)) {
                            badge = "\u65b0";
                        } else {
                            badge = null;
                        }
                        if (badge != null) {
                            int badgeColor = factory.badgeColor;
                            TextView badgeView = UiFactory.createTextView(factory, badge, 11.0F, factory.badgeTextColor, true, false, 0, 48);
                            badgeView.setBackground(UiFactory.roundedBackground(ui, badgeColor, 9, 0, 0, 12));
                            badgeView.setPadding(factory.dpToPx(7), 0, factory.dpToPx(7), 0);
                            badgeView.setMinHeight(factory.dpToPx(18));
                            badgeView.setGravity(17);
                            header.addView(badgeView);
                        }
                        textColumn.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        String bodyText = entry.text;
                        int bodyColor = factory.secondaryTextColor;
                        // Collapsed cards show two lines ending in an ellipsis. An expanded card
                        // has no line limit and no ellipsis.
                        int maxLines = entryExpanded ? Integer.MAX_VALUE : 2;
                        TextView bodyView = UiFactory.createTextView(ui, bodyText, 13.0F, bodyColor, false, false, maxLines, 24);
                        bodyView.setGravity(8388611);
                        bodyView.setEllipsize(entryExpanded ? null : TextUtils.TruncateAt.END);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                        params.topMargin = factory.dpToPx(4);
                        textColumn.addView(bodyView, params);
                        UiAction toggleAction = entryExpanded ? UiAction.COLLAPSE : UiAction.EXPAND;
                        // The toggle job carries the card's current expanded flag, so the click
                        // can reverse it.
                        BackgroundJob toggleJob = new BackgroundJob(this, entryExpanded, entry, 4);
                        textColumn.setOnClickListener(new ClickActionListener(textColumn, this, token, toggleAction, toggleJob));
                        card.addView(textColumn, new LinearLayout.LayoutParams(0, -2, 1.0F));
                        FrameLayout sendFrame = new FrameLayout(getContext());
                        sendFrame.setContentDescription("\u586b\u5165\u8bdd\u672f\uff1a".concat(title));
                        sendFrame.setEnabled(holder != null && !inserting);
                        ImageView sendIcon = new ImageView(sendFrame.getContext());
                        sendIcon.setBackground(UiFactory.roundedBackground(factory, factory.sendButtonColor, 16, 0, 0, 12));
                        sendIcon.setImageResource(R.drawable.octopus_phrase_send);
                        sendIcon.setColorFilter(factory.sendIconColor);
                        sendIcon.setPadding(factory.dpToPx(6), factory.dpToPx(6), factory.dpToPx(6), factory.dpToPx(6));
                        sendFrame.addView(sendIcon, new FrameLayout.LayoutParams(factory.dpToPx(32), factory.dpToPx(32), 17));
                        // The insert action holds the loader from this state. A render without a
                        // holder disables the frame instead.
                        DispatchTask insertAction = new DispatchTask(holder, this, entry, 14);
                        sendFrame.setOnClickListener(new ClickActionListener(sendFrame, this, token, UiAction.INSERT, insertAction));
                        LinearLayout.LayoutParams sendParams = new LinearLayout.LayoutParams(factory.dpToPx(32), factory.dpToPx(32));
                        sendParams.leftMargin = factory.dpToPx(8);
                        card.addView(sendFrame, sendParams);
                        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(-1, -2);
                        cardParams.bottomMargin = factory.dpToPx(12);
                        list.addView(card, cardParams);
                    }
                    // The add button is appended only outside edit mode, and only below a
                    // non-empty card list.
                    if (!editMode) {
                        ClickCallback addCallback = new ClickCallback(this, 0);
                        p_2 buttonRef = new p_2(false);
                        ButtonStyle style = ButtonStyle.PLAIN;
                        PressGuard guard = new PressGuard(this, token, buttonRef, 1);
                        TextDrawableButton addButton = UiFactory.createButton(ui, "\uff0b \u65b0\u589e\u8bdd\u672f", style, false, 0.0F, guard, addCallback, 12);
                        addButton.setBackground(UiFactory.roundedBackground(factory, factory.badgeColor, 22, 0, 0, 12));
                        addButton.setTextColor(factory.badgeTextColor);
                        addButton.setTypeface(Typeface.create("sans-serif-medium", 0));
                        addButton.setPadding(factory.dpToPx(16), 0, factory.dpToPx(16), 0);
                        buttonRef.b = addButton;
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, factory.dpToPx(44));
                        params.topMargin = factory.dpToPx(4);
                        list.addView(addButton, params);
                    }
                    content.addView(list, new FrameLayout.LayoutParams(-1, -2));
                    // Only the card list is recorded for scroll restore. Error, empty and loading
                    // content always start at the top.
                    this.listScroll = content;
                }
            }
        } else {
            // Reached when loading, or when no snapshot exists and there is no error.
            View loadingView = new HintView(getContext(), HintType.INFORMATION, true);
            loadingView.setContentDescription("\u6b63\u5728\u8bfb\u53d6\u8bdd\u672f");
            content = wrapInScrollView(this, loadingView);
        }
        body.addView(content, new LinearLayout.LayoutParams(0, -1, 1.0F));
        // A height of 0 with weight 1 lets the body take all the height left under the title bar.
        root.addView(body, new LinearLayout.LayoutParams(-1, 0, 1.0F));
        addView(root, new FrameLayout.LayoutParams(-1, -1));
        String toast = this.toastText;
        // The toast is added after the root, so it draws above the content. Gravity 80 anchors it
        // to the bottom, and live region 1 makes screen readers announce changes politely.
        if (toast != null) {
            LinearLayout toastView = factory.createHorizontalLayout(16);
            toastView.setBackground(UiFactory.roundedBackground(ui, toastBackgroundColor, 16, 0, 0, 12));
            toastView.setMinimumHeight(factory.dpToPx(48));
            toastView.setElevation(factory.dpToPxFloat(6.0F));
            toastView.setPadding(factory.dpToPx(16), factory.dpToPx(8), factory.dpToPx(16), factory.dpToPx(8));
            toastView.setAccessibilityLiveRegion(1);
            toastView.addView(UiFactory.createTextView(ui, toast, 14.0F, toastTextColor, false, false, 2, 24),
                    new LinearLayout.LayoutParams(0, -2, 1.0F));
            ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(-1, -2, 80);
            params.setMargins(factory.dpToPx(12), 0, factory.dpToPx(12), factory.dpToPx(12));
            addView(toastView, params);
        }
        ScrollView restoredGroupScroll = this.groupScroll;
        ScrollView restoredListScroll = this.listScroll;
        int savedGroupScrollY = this.groupScrollY;
        int savedListScrollY = listScrollY;
        // Posted, not run at once, so the new scroll views exist in the attached tree when the
        // saved offsets are handed over with this render's token.
        post(new ScrollRestorer(this, token, restoredGroupScroll, savedGroupScrollY, restoredListScroll, savedListScrollY));
    }

    /**
     * Only stores the text. It becomes visible on the next render. The runnable posted for 3000 ms
     * gets the new token, which leaves any runnable from an earlier call with a stale one.
     */
    public final void showToast(String text) {
        this.toastText = text;
        Object token = toastToken = new Object();
        postDelayed(new TaskRunnable(1, this, token), 3000L);
    }

    /**
     * True only if the panel is live, the token comes from the latest render, both the panel and
     * the view are attached and shown, and visibilityCheck yields true. An old view's token fails
     * the second test.
     */
    public final boolean isActionAllowed(Object token, View view) {
        return !this.disposed && renderToken == token && isAttachedToWindow() && isShown() && view.isAttachedToWindow()
                && view.isShown() && (Boolean) visibilityCheck.b();
    }
}
