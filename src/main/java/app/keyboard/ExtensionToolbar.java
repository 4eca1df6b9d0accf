/*
 * Builds and lays out a horizontal row of toolbar buttons for a candidate bar. The row has a
 * settings button at the start and a flexible spacer. After the spacer come one button per
 * extension entry that fits, an optional "more" button carrying the rest, and a trailing keyboard
 * or hide button. In strip mode, onMeasure fits entries into the exact width it is given and picks
 * how the overflow is shown; in slot mode, every entry gets a direct button, sized to equal slots
 * once there are four or more. The resulting OverflowPlan is cached, and the children are rebuilt
 * only when a new plan differs, with generation bumped so each ClickAction can tell which build
 * created it. In slot mode the rebuild also refills the bar's shared button registries, and a
 * width change asks the bar to refresh.
 */
package app.keyboard;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralvevia.bazhuayu.R;
import app.player.internal.NotificationHelper;
import app.octopus.util.OctopusUtils;
import app.errors.Errors;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import icons.IconDrawable;

public final class ExtensionToolbar extends LinearLayout {

    /**
     * Horizontal padding of labeled buttons, in dp; onMeasure resets it to 8 and drops the cached
     * plan when it changes, since every measured width depends on it.
     */
    public int itemPadding;

    public final CandidateBar bar;

    public final List candidates;

    /**
     * Build tick this toolbar was made for; in slot mode it rebuilds or triggers refreshes only
     * while this still equals the bar's extensionTick, so an outdated toolbar stays inert.
     */
    public final long tick;

    public final String activeId;

    public final ActionType activeAction;

    public final boolean showKeyboardButton;

    public final kb.j_2 selectCallback;

    public final boolean slotMode;

    public final kotlin.jvm.internal.Lambda actionCallback;

    /**
     * Counts rebuilds; each ClickAction is given the value current when its button was made.
     */
    public long generation;

    /**
     * Last plan applied to the children, or null to force the next exact-width measure to rebuild.
     */
    public OverflowPlan plan;

    /**
     * Per-entry width in px for slot mode with four or more entries, else 0; measureWidth uses it
     * as a floor and, when positive, as the answer.
     */
    public int slotWidth;

    public ExtensionToolbar(CandidateBar bar, List candidates, long tick, String activeId, ActionType activeAction, boolean showKeyboardButton, jb.l_2 selectCallback, boolean slotMode, jb.r_2 actionCallback) {
        super(bar.getContext());
        // Throws NullPointerException right away on a null list rather than later during measure.
        candidates.getClass();
        this.bar = bar;
        this.candidates = candidates;
        this.tick = tick;
        this.activeId = activeId;
        this.activeAction = activeAction;
        this.showKeyboardButton = showKeyboardButton;
        this.selectCallback = (kb.j_2) selectCallback;
        this.slotMode = slotMode;
        this.actionCallback = (kotlin.jvm.internal.Lambda) actionCallback;
        this.itemPadding = 8;
        // Horizontal row, vertically centered; baseline alignment is off so icon-only and labeled
        // buttons are not shifted to line up text baselines.
        setOrientation(0);
        setGravity(16);
        setBaselineAligned(false);
        setTag(slotMode ? "extension-toolbar-slot" : "extension-toolbar-strip");
    }

    /**
     * Wires a button's click to a ClickAction stamped with the given generation and adds it with a
     * fixed 32dp height and 4dp start margin. Bit 128 of mask replaces the overflow argument with
     * xa.t_2.a and bit 64 drops the candidate, so callers pass 192 for plain buttons, 128 for
     * entry buttons and 64 for the more button.
     */
    public static void addButton(ExtensionToolbar extensionToolbar, CandidateBar bar, OverflowPlan plan, long generation, TextDrawableButton button, ActionType action, ExtensionEntry candidate, List overflow, int mask) {
        overflow = (mask & 128) != 0 ? xa.t_2.a : overflow;
        if ((mask & 64) != 0) {
            candidate = null;
        }
        button.setOnClickListener(new ClickAction(generation, extensionToolbar, button, candidate, bar, action, overflow));
        // Settings, hide, an entry-less keyboard button and an icon-mode more button are square
        // 32dp; every other button takes the label-based width from measureWidth, so a selected
        // entry's KEYBOARD button keeps its text width.
        ViewGroup.MarginLayoutParams marginLayoutParams = new LinearLayout.LayoutParams((action == ActionType.SETTINGS || action == ActionType.HIDE || ((action == ActionType.KEYBOARD && candidate == null) || (action == ActionType.MORE && plan.more == ToolbarMode.ICON))) ? bar.dpToPx(32) : extensionToolbar.measureWidth(button.getText().toString()), bar.dpToPx(32));
        marginLayoutParams.setMarginStart(bar.dpToPx(4));
        extensionToolbar.addView(button, marginLayoutParams);
    }

    /**
     * Returns a button width in px for a label. Outside the slot shortcut it measures a throwaway
     * SEARCH-icon button at 32dp height, then applies floors: 56dp for two-character labels with
     * four or more entries, 68dp for other two-character labels, 32dp for the rest, plus slotWidth
     * in slot mode. Example: 150px at density 3 is 50dp, ceil(50/4)=13, so 52dp.
     */
    public final int measureWidth(String str) {
        boolean slot = this.slotMode;
        List list = this.candidates;
        // Equal slots already computed win over the label's natural size.
        if (slot && list.size() >= 4 && this.slotWidth > 0) {
            return this.slotWidth;
        }
        TextDrawableButton probe = createButton(str, IconType.SEARCH, false, true);
        // Width spec mode 0 is UNSPECIFIED, so the probe reports its full single-line width.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        CandidateBar bar = this.bar;
        probe.measure(makeMeasureSpec, View.MeasureSpec.makeMeasureSpec(bar.dpToPx(32), View.MeasureSpec.EXACTLY));
        // Text width is rounded up to a multiple of 4dp.
        int measured = Math.max(slot ? this.slotWidth : 0, Math.max(bar.dpToPx(str.length() == 2 ? list.size() >= 4 ? 56 : 68 : 32), bar.dpToPx((int) (float) Math.ceil(probe.getMeasuredWidth() / getResources().getDisplayMetrics().density / 4.0f) * 4)));
        return measured;
    }

    @Override
    public void onMeasure(int i, int i2) {
        CandidateBar bar = this.bar;
        // A slot toolbar whose tick no longer matches the bar passes measurement straight to the
        // parent class.
        if (!this.slotMode || this.tick == bar.extensionTick) {
            // Planning needs a definite width, so AT_MOST or UNSPECIFIED passes skip to the parent
            // measure with the current children.
            if (View.MeasureSpec.getMode(i) == View.MeasureSpec.EXACTLY) {
                // 72dp of the strip width is held back from the entries.
                int dpToPx = bar.dpToPx(72);
                LinkedHashMap buttonsByTag = bar.buttonsByTag;
                ArrayList candidateViews = bar.candidateViews2;
                List list = this.candidates;
                int width = 0;
                // Slot width is the spec width minus 64dp, minus a 4dp gap for each entry plus
                // two, divided by the entry count. Example: 1080px at density 3 with four entries
                // gives (1080-192-72)/4 = 204px; a negative result clamps to 0.
                if (this.slotMode && list.size() >= 4) {
                    int size = View.MeasureSpec.getSize(i) - bar.dpToPx(64);
                    int dpToPx2 = bar.dpToPx(4);
                    width = (size - (dpToPx2 * (list.size() + 2))) / list.size();
                    if (width < 0) {
                        width = 0;
                    }
                }
                // A new slot width or padding changes every measured width, so the cached plan is
                // dropped to force a rebuild.
                if (width != this.slotWidth) {
                    this.slotWidth = width;
                    this.plan = null;
                }
                int padding = 8;
                if (padding != this.itemPadding) {
                    this.itemPadding = padding;
                    this.plan = null;
                }
                Iterable<ExtensionEntry> iterable = list;
                ArrayList arrayList = new ArrayList(xa.m_2.X(iterable, 10));
                for (ExtensionEntry candidate : iterable) {
                    String str = "货品";
                    if (!candidate.title.equals("货品")) {
                        str = candidate.title;
                    }
                    arrayList.add(new MeasuredItem(measureWidth(str)));
                }
                // Width the more button would take if shown with its label.
                int measureWidth = measureWidth("更多");
                OverflowPlan obj;
                if (!this.slotMode) {
                    int available = View.MeasureSpec.getSize(i) - dpToPx;
                    int iconWidth = bar.dpToPx(32);
                    int gap = bar.dpToPx(4);
                    // Any negative entry width, a non-positive icon width or a negative gap fails
                    // the requirement and ends this pass without planning.
                    for (Object item : arrayList) {
                        if (((MeasuredItem) item).width < 0) {
                            Errors.fail("Failed requirement.");
                            return;
                        }
                    }
                    if (measureWidth < 0 || iconWidth <= 0 || gap < 0) {
                        Errors.fail("Failed requirement.");
                        return;
                    }
                    if (arrayList.isEmpty()) {
                        obj = new OverflowPlan(0, 0, ToolbarMode.NONE);
                    } else {
                        // Strip space left after the reserved 72dp, never below 0.
                        long limit = available < 0 ? 0 : available;
                        // If OctopusUtils.totalLength for all entries with gaps fits, every entry
                        // is shown directly and no more button is needed.
                        if (OctopusUtils.totalLength(arrayList, gap, arrayList.size()) <= limit) {
                            obj = new OverflowPlan(arrayList.size(), 0, ToolbarMode.NONE);
                        } else {
                            ToolbarMode mode;
                            // Overflow is shown as a labeled more button if its label width fits,
                            // else as a 32dp icon, else as LAYOUT_MENU, which moves every entry
                            // into the overflow. Example: a limit of 150px with a 204px label and
                            // a 96px icon picks ICON.
                            if (measureWidth <= limit) {
                                mode = ToolbarMode.TEXT;
                            } else if (iconWidth <= limit) {
                                mode = ToolbarMode.ICON;
                            } else {
                                mode = ToolbarMode.LAYOUT_MENU;
                            }
                            if (mode == ToolbarMode.LAYOUT_MENU) {
                                obj = new OverflowPlan(0, arrayList.size(), mode);
                            } else {
                                int trailingWidth = mode == ToolbarMode.TEXT ? measureWidth : iconWidth;
                                // Keep as many items as fit in front of the "more" button.
                                int count = 0;
                                // Grows count while the first count+1 entries, one more gap and
                                // the trailing more button still fit; it stops at the first entry
                                // that does not, so later narrower entries are never pulled
                                // forward.
                                while (count < arrayList.size()
                                        && OctopusUtils.totalLength(arrayList, gap, count + 1) + gap + trailingWidth <= limit) {
                                    count++;
                                }
                                obj = new OverflowPlan(count, arrayList.size() - count, mode);
                            }
                        }
                    }
                } else {
                    // Slot mode never overflows: every entry gets a direct button.
                    obj = new OverflowPlan(list.size(), 0, ToolbarMode.NONE);
                }
                // Children are rebuilt only when the plan changes; an equal plan keeps the
                // existing buttons and their listeners.
                if (!obj.equals(this.plan)) {
                    this.plan = obj;
                    // Bumped before any button is created, so every new ClickAction carries the
                    // new generation.
                    this.generation++;
                    removeAllViews();
                    if (this.slotMode) {
                        // In slot mode the bar's lookups point at these children, so they are
                        // emptied here and refilled below.
                        buttonsByTag.clear();
                        candidateViews.clear();
                        bar.actionButton = null;
                        bar.debugViews.clear();
                    }
                    ToolbarMode mode = obj.more;
                    if (this.slotMode) {
                        bar.overflowAsMenu = mode == ToolbarMode.LAYOUT_MENU;
                    }
                    // Entry and more buttons are enabled only while the bar allows continuation
                    // and, in slot mode, its extensions are ready.
                    boolean z = bar.allowContinuation && (!this.slotMode || bar.extensionsReady);
                    ActionType type = this.activeAction;
                    boolean z4 = type == ActionType.SETTINGS;
                    TextDrawableButton textDrawableButton = createButton("设置", IconType.SETTINGS, z4, true);
                    textDrawableButton.setTag("extension-layout");
                    textDrawableButton.setContentDescription(type == ActionType.SETTINGS ? "关闭布局选择" : "八爪鱼布局");
                    if (this.slotMode) {
                        bar.backButton = textDrawableButton;
                    }
                    // Settings is added first; the weight-1 spacer after it pushes all later
                    // buttons to the end of the row.
                    addButton(this, bar, obj, this.generation, textDrawableButton, ActionType.SETTINGS, null, null, 192);
                    addView(new View(getContext()), new LayoutParams(0, 1, 1.0f));
                    int i6 = obj.directCount;
                    int i5 = 0;
                    while (i5 < i6) {
                        ExtensionEntry candidate = (ExtensionEntry) list.get(i5);
                        String str2 = candidate.id;
                        String str3 = candidate.title;
                        // The entry matching activeId is drawn selected and its click uses
                        // KEYBOARD, while the others use EXTENSION.
                        boolean equals = str2.equals(this.activeId);
                        boolean equals2 = str3.equals("货品");
                        String str4 = "货品";
                        if (!equals2) {
                            str4 = str3;
                        }
                        IconType iconType = candidate.icon;
                        boolean z2 = z && candidate.isAvailable();
                        TextDrawableButton textDrawableButton2 = createButton(str4, iconType, equals, z2);
                        textDrawableButton2.setTag(candidate);
                        textDrawableButton2.setContentDescription(equals ? str3.concat("，已打开，再点返回键盘") : CandidateBar.formatCandidateLabel(candidate));
                        if (this.slotMode) {
                            // Slot mode resets alpha from allowContinuation and availability
                            // alone, overriding the alpha createButton set from z2, which also
                            // depends on extensionsReady.
                            textDrawableButton2.setAlpha(bar.allowContinuation && candidate.isAvailable() ? 1.0f : 0.4f);
                            // Registered by id and in order so the bar can reach these buttons
                            // after the build.
                            buttonsByTag.put(candidate.id, textDrawableButton2);
                            candidateViews.add(textDrawableButton2);
                        }
                        addButton(this, bar, obj, this.generation, textDrawableButton2, equals ? ActionType.KEYBOARD : ActionType.EXTENSION, candidate, null, 128);
                        i5++;
                    }
                    if (mode == ToolbarMode.TEXT || mode == ToolbarMode.ICON) {
                        // Overflow list handed to the more button's ClickAction, obtained via
                        // xa.k_2.g0 from the entries and the direct count.
                        List overflow = xa.k_2.g0(iterable, i6);
                        boolean z3;
                        // The more button is drawn selected when MORE is the active action or the
                        // active entry sits in the overflow.
                        if (type == ActionType.MORE) {
                            z3 = true;
                        } else {
                            z3 = false;
                            for (Object item : overflow) {
                                if (((ExtensionEntry) item).id.equals(this.activeId)) {
                                    z3 = true;
                                    break;
                                }
                            }
                        }
                        TextDrawableButton moreButton = createButton("更多", IconType.MORE, z3, z);
                        moreButton.setTag("extension-more");
                        // Icon mode strips text size and padding so the button shows just its icon
                        // in the 32dp square addButton gives it.
                        if (mode == ToolbarMode.ICON) {
                            moreButton.setTextSize(0.0f);
                            moreButton.setCompoundDrawablePadding(0);
                            moreButton.setPadding(0, 0, 0, 0);
                        }
                        moreButton.setContentDescription("更多功能，另有" + overflow.size() + "项" + (z3 ? "，已展开" : ""));
                        if (Build.VERSION.SDK_INT >= 26) {
                            NotificationHelper.setMoreTooltip(moreButton);
                        }
                        if (this.slotMode) {
                            moreButton.setAlpha(bar.allowContinuation ? 1.0f : 0.4f);
                            bar.actionButton = moreButton;
                        }
                        addButton(this, bar, obj, this.generation, moreButton, ActionType.MORE, null, overflow, 64);
                    }
                    // The row always ends with exactly one of a keyboard button or a hide button.
                    if (this.showKeyboardButton) {
                        TextDrawableButton keyboardButton = createButton("键盘", IconType.KEYBOARD, false, true);
                        keyboardButton.setContentDescription("返回普通键盘");
                        keyboardButton.setTag("toolbar-keyboard");
                        addButton(this, bar, obj, this.generation, keyboardButton, ActionType.KEYBOARD, null, null, 192);
                    } else {
                        TextDrawableButton hideButton = createButton("收起", IconType.HIDE, false, true);
                        hideButton.setContentDescription("收起键盘");
                        hideButton.setTag("toolbar-hide");
                        addButton(this, bar, obj, this.generation, hideButton, ActionType.HIDE, null, null, 192);
                    }
                }
            }
            // Measures the children just added, so the new buttons get their sizes in this same
            // pass.
            super.onMeasure(i, i2);
            return;
        }
        super.onMeasure(i, i2);
    }

    @Override
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        // In a current slot toolbar, a width change after a previous non-zero width asks the bar
        // to refresh its overflow; the first layout, where the old width is 0, is skipped.
        if (this.slotMode && this.tick == this.bar.extensionTick && i3 > 0 && i != i3) {
            this.bar.refreshExtensionOverflow();
        }
    }

    /**
     * Builds one styled button. The selected flag switches text color and background, and
     * isAvailable sets the enabled state and 40% alpha when false. Callers then replace the
     * content description and add a tag and click listener.
     */
    public final TextDrawableButton createButton(String label, IconType iconType, boolean selected, boolean isAvailable) {
        TextDrawableButton button = new TextDrawableButton(getContext(), 1);
        IconType settingsType = IconType.SETTINGS;
        boolean isSettings = iconType == settingsType;
        // Settings, hide and keyboard buttons show only an icon.
        boolean iconOnly = xa.i_2.Y(new IconType[]{settingsType, IconType.HIDE, IconType.KEYBOARD}).contains(iconType);
        button.setText(label);
        // Icon-only buttons get text size 0, so the label is set but takes no space.
        button.setTextSize(iconOnly ? 0.0f : this.slotMode ? 15.0f : 14.0f);
        button.setAllCaps(false);
        button.setIncludeFontPadding(false);
        button.setLetterSpacing(0.0f);
        button.setSingleLine(true);
        button.setEllipsize(TextUtils.TruncateAt.END);
        button.setGravity(17);
        button.setMinimumWidth(0);
        button.setMinWidth(0);
        button.setMinimumHeight(0);
        button.setMinHeight(0);
        CandidateBar bar = this.bar;
        button.setPadding(iconOnly ? 0 : bar.dpToPx(this.itemPadding), 0, iconOnly ? 0 : bar.dpToPx(this.itemPadding), 0);
        button.setStateListAnimator(null);
        button.setElevation(0.0f);
        button.setSelected(selected);
        button.setSoundEffectsEnabled(bar.candidateConfig.sound);
        button.setHapticFeedbackEnabled(bar.candidateConfig.haptics);
        button.setTypeface(Typeface.DEFAULT);
        ThemeColors colors = new ThemeColors(bar.isDarkTheme);
        // Selected buttons use selectedText, except settings, which keeps the primary color.
        int textColor = (!selected || isSettings) ? colors.primary : colors.selectedText;
        button.setTextColor(textColor);
        button.setCompoundDrawablePadding(iconOnly ? 0 : bar.dpToPx(4));
        // Maps icon types to drawable resources; types without one, such as HIDE, KEYBOARD and
        // MORE, fall through to IconDrawable below.
        Integer valueOf = isSettings ? Integer.valueOf((int) R.drawable.keyboard_logo) : iconType == IconType.ALBUM ? Integer.valueOf((int) R.drawable.octopus_album_toolbar) : iconType == IconType.DOCUMENT ? Integer.valueOf((int) R.drawable.keyboard_document) : (iconType == IconType.SEARCH || iconType == IconType.IMAGE) ? Integer.valueOf((int) R.drawable.keyboard_product) : iconType == IconType.PERSON ? Integer.valueOf((int) R.drawable.keyboard_customer) : (iconType == IconType.CHAT || iconType == IconType.CLIPBOARD) ? Integer.valueOf((int) R.drawable.keyboard_phrases) : null;
        // Icons are 32dp for settings, 20dp for other icon-only buttons and 16dp beside a label.
        int iconSize = bar.dpToPx(isSettings ? 32 : iconOnly ? 20 : 16);
        Drawable drawable;
        if (isSettings) {
            drawable = new LogoDrawable(Objects.requireNonNull(button.getResources()), bar.isDarkTheme, CandidateBar.logoTint(bar));
        } else {
            drawable = null;
        }
        if (drawable == null) {
            if (valueOf != null) {
                // mutate() gives this button its own drawable state, so tinting does not recolor
                // other users of the same resource.
                drawable = Objects.requireNonNull(button.getContext().getDrawable(valueOf.intValue())).mutate();
                if (!isSettings) {
                    drawable.setTint(textColor);
                }
            }
            if (drawable == null) {
                // HIDE is drawn with the DOWN icon.
                drawable = new IconDrawable(iconType == IconType.HIDE ? IconType.DOWN : iconType, textColor, iconSize);
            }
        }
        drawable.setBounds(0, 0, iconSize, iconSize);
        // In slot mode, labeled buttons drop their icon and show text only.
        button.setCompoundDrawables((!this.slotMode || iconOnly) ? drawable : null, null, null, null);
        StateListDrawable background;
        if (isSettings) {
            background = null;
        } else {
            // The pressed state is added before the catch-all empty state because
            // StateListDrawable uses the first matching entry; settings gets no background at all.
            background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_pressed}, bar.roundedBackground(16.0f, colors.highlight));
            background.addState(new int[0], bar.roundedBackground(16.0f, selected ? colors.selected : bar.keyBackgroundColor));
        }
        button.setBackground(background);
        button.setContentDescription(label);
        button.setEnabled(isAvailable);
        button.setAlpha(isAvailable ? 1.0f : 0.4f);
        return button;
    }
}
