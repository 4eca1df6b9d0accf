package app.phrases.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.ime.input.ImportAction;
import app.task.CallbackDispatch;
import app.task.ImportCallback;
import app.customer.BridgeTask;
import app.customer.ClickHandler;
import app.customer.CommerceHandler;
import app.customer.DelegatingClickListener;
import app.player.internal.NotificationHelper;
import app.player.internal.TaskRunnable;
import formatting.Labels;
import app.phrases2.ViewTextWatcher;
import scroll.ScrollRestoreTask;
import util.Strings;
import app.layout.LayoutUtils;

import java.text.Normalizer;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import app.core.CheckMarkDrawable;
import app.core.SettingsActivity;
import app.core.SettingsCallbackLambda;
import app.core.ThemePalette;
import app.core.VectorIcon;

import app.keyboard.IconType;
import icons.IconDrawable;

public abstract class PhraseManagerActivity extends SettingsActivity {
  public static final int DEFAULT_FLAGS = 0;
  /**
   * Footer buttons from the latest selection-mode render; updateBatchButtons skips any that are
   * still null.
   */
  public Button selectAllButton;
  public Button moveButton;
  public Button deleteButton;
  /**
   * When set, the list shows up and down arrows per phrase and the classic groups screen shows
   * them per group; row taps are turned off.
   */
  public boolean reorderMode;
  /**
   * True from the start of load() until its result is handled; while set, another load() is
   * ignored and the access gate's retry button is disabled.
   */
  public boolean loading;
  /**
   * Values of the phrase being edited, or null outside the editor; onCreate sends an edit or
   * picker screen back to the list when it is null.
   */
  public Draft draft;
  /**
   * Live editor fields, set only while rendering the edit screen and cleared at the start of every
   * render, so syncDraftFromInputs must read them first.
   */
  public EditText titleInput;
  public EditText bodyInput;
  /**
   * Counter or error label of each editor field: the classic layout stores its error line here,
   * the modern layout stores its counter.
   */
  public TextView titleCounter;
  public TextView bodyCounter;
  /**
   * Save button in the edit screen header, replaced at each render of that screen; the validation
   * helpers return early while it is null.
   */
  public Button saveButton;
  /**
   * Scroll offset of the list, recorded when the editor opens and reset to 0 after the result
   * handled in onActivityResult.
   */
  public int savedScrollY;
  /**
   * When set, render shows a notice offering a refresh, or makes refresh the action of the error
   * notice.
   */
  public boolean externallyChanged;
  /**
   * True only on a fresh start whose intent carries the add extra; a recreated activity never sets
   * it.
   */
  public boolean openAddOnStart;
  /**
   * When non-null, render shows this message in an access gate and builds nothing else.
   */
  public String accessMessage;
  /**
   * Popup shown over the screen; it is dismissed on every render, on reloadAll and in onStop.
   */
  public PopupWindow popup;
  /**
   * The library currently on screen, or null until a load delivers one; reloadAll clears it.
   */
  public UserPhrases state;
  /**
   * Asks for a load that had to wait for a running load or save; reloadIfPending performs it.
   */
  public boolean pendingReload;
  /**
   * Captured at each load, save and menu row and handed to the result handler; reloadAll
   * increments it so work started earlier carries an older id.
   */
  public long requestId;
  public boolean selectionMode;
  public boolean extraFlag;
  /**
   * Always true, so render always resizes header buttons.
   */
  public final boolean compactButtons;
  /**
   * While set, render treats the library as not loaded and shows skeleton rows; the constructor
   * and reloadAll set it.
   */
  public boolean showEmpty;
  /**
   * Groups that discardDraft filters out of state when the editor is left; while it is non-empty
   * the editor counts as changed, and it survives configuration changes through Retained.
   */
  public final ArrayList removedGroups;
  /**
   * Current view: "list", "edit", "groupPicker" or "groups".
   */
  public String screen;
  /**
   * Search text of the group picker, cleared whenever the picker opens or closes.
   */
  public String groupFilter;
  /**
   * Search text of the phrase list, kept across renders and cleared by reloadAll.
   */
  public String searchQuery;
  /**
   * Check boxes of the current render in selection mode, emptied at each render.
   */
  public final ArrayList checkBoxes;
  /**
   * Ids of selected phrases in the order they were picked; render drops ids whose phrase no longer
   * exists.
   */
  public final LinkedHashSet selectedIds;
  /**
   * Group shown on the list: "all", "ungrouped" or a group's id; restored from the bundle or the
   * intent.
   */
  public String groupId;
  /**
   * When non-empty, render shows it in a notice above the content.
   */
  public String errorMessage;
  /**
   * signatureOf the draft as it was when the editor opened; a differing current signature means
   * unsaved edits.
   */
  public String draftSignature;

  /**
   * Start values: list screen, all group, nothing selected, empty messages, and showEmpty set so
   * the first render shows skeletons.
   */
  public PhraseManagerActivity() {
    compactButtons = true;
    showEmpty = true;
    removedGroups = new ArrayList<>();
    screen = "list";
    groupFilter = "";
    searchQuery = "";
    checkBoxes = new ArrayList<>();
    selectedIds = new LinkedHashSet<>();
    groupId = "all";
    errorMessage = "";
    draftSignature = "";
  }

  /** Bit 2 of {@code mask} means the callback was omitted and the default one is used. */
  public static void saveWithDefaults(PhraseManagerActivity activity, UserPhrases library, jb.a_2 onSaved, int mask) {
    // Every caller in this file passes mask 6, so bit 2 is set and onSaved is replaced by
    // NoOpAction.EMPTY. onResult is always null here.
    activity.save(library, (mask & 2) != 0 ? NoOpAction.EMPTY : onSaved, null);
  }

  /**
   * Length check for one draft field, used by updateSaveButton for title and body. With
   * preserveUnchangedText, text equal to the stored phrase's current value passes whatever its
   * length; otherwise, or once the text has changed, its code-point count must not exceed maxBody
   * or maxTitle.
   */
  public static boolean isWithinLimit(UserPhrases library, Draft draft, boolean body) {
    Iterator iterator = ((Iterable) library.items).iterator();
    String original;
    Object found;
    do {
      boolean hasNext = iterator.hasNext();
      original = null;
      if (!hasNext) {
        found = null;
        break;
      }
      // Finds the stored phrase with the draft's id; when none matches, found and original stay
      // null.
      found = iterator.next();
    } while (!kb.i_2.a(((UserPhrase) found).phraseId, draft.id));
    UserPhrase phrase = (UserPhrase) found;
    String value;
    if (body) {
      value = draft.body;
    } else {
      value = draft.title;
    }
    // Without preserveUnchangedText original stays null, so only the length decides.
    if (library.preserveUnchangedText) {
      if (body) {
        if (phrase != null) {
          original = phrase.text;
        }
      } else if (phrase != null) {
        original = phrase.title;
      }
    }
    int limit = body ? library.maxBody : library.maxTitle;
    // Example: maxTitle 10 and a stored title of 12 code points. With preserveUnchangedText the
    // untouched title passes because it equals original, but changing one character makes it fail.
    // Counting code points means a character stored as two chars, such as an emoji, counts once.
    return value.equals(original) || value.codePointCount(0, value.length()) <= limit;
  }

  /**
   * Adds two named groups in one save; nothing happens before a library has loaded.
   */
  public static final void createDefaultGroups(PhraseManagerActivity activity) {
    UserPhrases library = activity.state;
    if (library == null) {
      return;
    }
    List groups = library.groups;
    // Both new groups must fit. With maxGroups 20 and 19 groups, 19 + 2 = 21 is over 20, so the
    // error is shown rather than adding one group only.
    if (groups.size() + 2 > library.maxGroups) {
      activity.errorMessage = "\u5206\u7ec4\u6570\u91cf\u5df2\u8fbe\u4e0a\u9650\u3002";
      activity.render();
      return;
    }
    // The new group list is the existing groups followed by the two new ones, each with a fresh id
    // from Strings.newId. It goes in the groups argument of UserPhrases.copy with items null, the
    // same shape moveGroup and discardDraft use.
    saveWithDefaults(activity, UserPhrases.copy(library, 0L, null,
        xa.k_2.u0((Collection) groups,
            (Iterable) xa.l_2.R(new PhraseGroup[]{new PhraseGroup(-1, Strings.newId(), "\u552e\u524d"),
                new PhraseGroup(-1, Strings.newId(), "\u552e\u540e")})), 65531), null, 6);
  }

  public static final void reloadIfPending(PhraseManagerActivity activity) {
    // Runs a load that was deferred while busy or loading. pendingReload is cleared first, so
    // another call does nothing until someone sets it again.
    if (activity.pendingReload && !activity.busy && !activity.loading) {
      activity.pendingReload = false;
      activity.load(false);
    }
  }

  public static final void moveGroup(PhraseManagerActivity activity, PhraseGroup group, int offset) {
    UserPhrases library = activity.state;
    if (library != null) {
      List groups = library.groups;
      // offset is added to the group's index. Example: groups [A, B, C], moving C by -1 gives from
      // 2 and to 1, and the swap yields [A, C, B]. A move past either end, or a group no longer in
      // the list (indexOf -1), saves nothing.
      int from = groups.indexOf(group);
      int to = offset + from;
      if (from >= 0 && to >= 0 && to < groups.size()) {
        ArrayList reordered = new ArrayList<>((Collection) groups);
        Collections.swap(reordered, from, to);
        saveWithDefaults(activity, UserPhrases.copy(library, 0L, null, reordered, 65531), null, 6);
      }
    }
  }

  public static final void movePhrase(PhraseManagerActivity activity, UserPhrase phrase, int offset) {
    UserPhrases library = activity.state;
    if (library != null) {
      String phraseGroup = phrase.groupId;
      String id = phrase.phraseId;
      // Order is kept per group: the phrase's position is found among the group's own items, and
      // the move swaps it with its in-group neighbour inside the full items list, so phrases of
      // other groups keep their places.
      ArrayList inGroup = library.itemsInGroup(phraseGroup);
      int size = inGroup.size();
      int targetPosition = 0;
      int groupIndex = 0;
      int cursor = 0;
      int swapIndex;
      while (true) {
        swapIndex = -1;
        if (cursor >= size) {
          groupIndex = -1;
          break;
        }
        Object o = inGroup.get(cursor);
        cursor++;
        if (kb.i_2.a(((UserPhrase) o).phraseId, id)) {
          break;
        }
        groupIndex++;
      }
      // Example: items [a1, b1, a2, b2, a3] with group a holding [a1, a2, a3]. Moving a3 by -1
      // gives groupIndex 2 and target 1, which is a2. In the full list a3 is at 4 and a2 at 2, and
      // the swap gives [a1, b1, a3, b2, a2].
      int target = offset + groupIndex;
      if (groupIndex >= 0 && target >= 0 && target < inGroup.size()) {
        ArrayList all = xa.k_2.D0((Collection) library.items);
        int allSize = all.size();
        int from = 0;
        int scan = 0;
        while (true) {
          if (scan >= allSize) {
            from = -1;
            break;
          }
          Object o = all.get(scan);
          scan++;
          if (kb.i_2.a(((UserPhrase) o).phraseId, id)) {
            break;
          }
          from++;
        }
        int allSize2 = all.size();
        int scan2 = 0;
        while (scan2 < allSize2) {
          Object o = all.get(scan2);
          scan2++;
          if (kb.i_2.a(((UserPhrase) o).phraseId, ((UserPhrase) inGroup.get(target)).phraseId)) {
            swapIndex = targetPosition;
            break;
          }
          targetPosition++;
        }
        Collections.swap(all, from, swapIndex);
        // The saved library carries the reordered list as items and null for groups, the reverse
        // of moveGroup.
        saveWithDefaults(activity, UserPhrases.copy(library, 0L, all, null, 65533), null, 6);
      }
    }
  }

  public static final void closeEditor(PhraseManagerActivity activity) {
    UserPhrases library = activity.state;
    // Read before discardDraft replaces state with a filtered copy. The modern style reloads
    // silently after closing so the list shows what the store holds.
    boolean reload = library != null && library.preserveUnchangedText;
    activity.hideKeyboard();
    activity.discardDraft();
    activity.screen = "list";
    activity.errorMessage = "";
    activity.render();
    if (reload) {
      activity.load(true);
    }
    // Posted to the scroll view's queue so it runs after the views built by render are in place.
    activity.scrollView().post(new ScrollRunnable(activity, 1));
  }

  /** Bits of {@code mask}: 1 drops {@code group}, 2 drops {@code fromEditor}. */
  public static void showGroupDialog(PhraseManagerActivity activity, PhraseGroup group, boolean fromEditor, int mask) {
    // Passed to setupDialog as the dialog's dismiss callback in both dialog styles.
    NoOpAction dialogStyle = NoOpAction.EMPTY;
    PhraseGroup editing;
    // With group dropped the dialog creates instead of renaming; with fromEditor dropped the
    // editor wording and the prefill from groupFilter are off.
    if ((mask & 1) != 0) {
      editing = null;
    } else {
      editing = group;
    }
    if ((mask & 2) != 0) {
      fromEditor = false;
    }
    UserPhrases library = activity.state;
    if (library != null) {
      boolean modern = library.preserveUnchangedText;
      String initial = "";
      String saveLabel = "\u4fdd\u5b58";
      String newGroupLabel = "\u65b0\u5efa\u5206\u7ec4";
      // In the modern style the dialog opens only when the library accepts writes; the classic
      // branch below opens it regardless.
      if (modern) {
        if (library.writesEnabled) {
          // Typed editor text is copied into the draft first, because render, which later state
          // changes go through, forgets titleInput and bodyInput before rebuilding.
          activity.syncDraftFromInputs();
          Dialog dialog = new Dialog(activity);
          activity.setupDialog(dialog, dialogStyle);
          LinearLayout layout = new LinearLayout(activity);
          layout.setOrientation(1);
          layout.setPadding(activity.dp(16), activity.dp(24), activity.dp(16), activity.dp(16));
          layout.setBackground(activity.roundedRect(activity.palette().isDark ? Color.rgb(43, 43, 44) : activity.palette().surface, 32, null));
          // Three headings: renaming when a group is given, one for creating from the groups
          // screen, another for creating from the editor's group picker.
          String heading = editing != null ? "\u91cd\u547d\u540d\u5206\u7ec4" : !fromEditor ? "\u65b0\u589e\u5206\u7ec4" : newGroupLabel;
          TextView title = activity.makeTitle(17.0F, activity.palette().textPrimary, heading, true);
          title.setPadding(activity.dp(12), 0, activity.dp(12), 0);
          title.setIncludeFontPadding(false);
          layout.addView(title);
          activity.addGap(layout, 12);
          TextView help = makeText(activity,
              fromEditor
                  ? "\u5206\u7ec4\u540d\u6700\u591a20\u5b57\uff0c\u4e0d\u80fd\u4e0e\u5df2\u6709\u5206\u7ec4\u91cd\u540d\u3002"
                  : "\u5206\u7ec4\u540d\u6700\u591a20\u5b57\u3002", 12.0F, 0, 12);
          help.setPadding(activity.dp(12), 0, activity.dp(12), 0);
          help.setIncludeFontPadding(false);
          layout.addView(help);
          activity.addGap(layout, 20);
          int fieldColor = activity.palette().isDark ? Color.rgb(71, 71, 72) : activity.palette().fieldFill;
          EditText input = new EditText(activity);
          input.setContentDescription("\u5206\u7ec4\u540d\u79f0");
          input.setHint("\u5206\u7ec4\u540d\u79f0");
          input.setSingleLine(true);
          input.setTextSize(17.0F);
          input.setIncludeFontPadding(false);
          input.setTextColor(activity.palette().textPrimary);
          input.setHintTextColor(activity.palette().textSecondary);
          input.setBackground(activity.roundedRect(fieldColor, 24, null));
          input.setPadding(activity.dp(16), 0, activity.dp(16), 0);
          String name;
          // A rename starts from the current name. Creating from the editor starts from
          // groupFilter, the text typed in the picker's search, so a search that found nothing can
          // become the new name.
          if (editing != null && (name = editing.name) != null) {
            initial = name;
          } else if (fromEditor) {
            initial = activity.groupFilter;
          }
          input.setText(initial);
          // The private options string goes to the keyboard with the field. 285212672 is
          // 0x11000000, which sets IME_FLAG_NO_EXTRACT_UI and IME_FLAG_NO_PERSONALIZED_LEARNING
          // with no action.
          input.setPrivateImeOptions("dev.octopus.settings.phrase");
          input.setImeOptions(285212672);
          // Turns off the framework's view-state saving, so a recreated activity does not restore
          // old text into a field that is built anew.
          input.setSaveEnabled(false);
          // Autofill exists from API 26, so the helper is called only there.
          if (Build.VERSION.SDK_INT >= 26) {
            NotificationHelper.disableAutofill(input);
          }
          layout.addView(input, new LinearLayout.LayoutParams(-1, activity.dp(48)));
          activity.addGap(layout, 20);
          ViewGroup actions = new LinearLayout(activity);
          // Cancel closes the dialog through DialogDismissAction, built with mode 2 here, mode 0
          // in the classic dialog and mode 1 in showDestructiveDialog.
          DialogDismissAction dismiss = new DialogDismissAction(activity, dialog, 2);
          Button cancel = makeButton(activity, "\u53d6\u6d88", false, false, dismiss, 14);
          cancel.setBackground(activity.buttonBackground(fieldColor, 24));
          cancel.setTextColor(activity.palette().textPrimary);
          ViewGroup.MarginLayoutParams cancelParams = new LinearLayout.LayoutParams(0, activity.dp(48), 1.0F);
          cancelParams.setMarginEnd(activity.dp(8));
          actions.addView(cancel, cancelParams);
          String confirmLabel = fromEditor && editing == null ? "\u521b\u5efa\u5e76\u9009\u4e2d" : saveLabel;
          // GroupSaveAction gets the library snapshot, the field and the group being renamed, so
          // it works with the values the dialog opened with.
          Button save = makeButton(activity, confirmLabel, false, false,
              new GroupSaveAction(activity, library, dialog, input, editing, fromEditor), 14);
          save.setBackground(activity.buttonBackground(fieldColor, 24));
          save.setTextColor(activity.palette().textPrimary);
          actions.addView(save, new LinearLayout.LayoutParams(0, activity.dp(48), 1.0F));
          layout.addView(actions);
          // Each edit checks the save button again through updateGroupSaveButton; the call after
          // show sets its first state.
          GroupNameWatcher watcher = new GroupNameWatcher(activity, save, library, editing, input);
          input.addTextChangedListener(watcher);
          dialog.setContentView(layout);
          Window window = dialog.getWindow();
          // A transparent window background lets the rounded layout background show its corners
          // instead of the dialog's default frame.
          if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
          }
          Window inputWindow = dialog.getWindow();
          if (inputWindow != null) {
            // 21 is SOFT_INPUT_STATE_ALWAYS_VISIBLE (5) plus SOFT_INPUT_ADJUST_RESIZE (16): the
            // keyboard opens with the dialog and the window resizes above it.
            inputWindow.setSoftInputMode(21);
          }
          dialog.show();
          Window shown = dialog.getWindow();
          if (shown != null) {
            // The size is set after show so it overrides the dialog's default width: the smaller
            // of 320dp and the screen width less 48dp, with WRAP_CONTENT (-2) height. Example at
            // density 3 on a 1080px screen: 960 against 1080 - 144 = 936, so the width is 936px.
            shown.setLayout(Math.min(activity.dp(320),
                activity.getResources().getDisplayMetrics().widthPixels - activity.dp(48)), -2);
          }
          input.requestFocus();
          // Posted so it runs once the focused field is attached to the shown dialog.
          input.post(new TaskRunnable(16, activity, input));
          updateGroupSaveButton(activity, save, library, editing, input);
        }
      } else {
        // Classic dialog: no write check and no live validation. The error label below goes to
        // GroupNameConfirmAction with the field and library.
        activity.syncDraftFromInputs();
        Dialog dialog = new Dialog(activity);
        activity.setupDialog(dialog, dialogStyle);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(1);
        layout.setPadding(activity.dp(20), activity.dp(22), activity.dp(20), activity.dp(18));
        layout.setBackground(roundedBackground(activity, activity.palette().surface, 24, 4));
        String heading = editing == null ? "\u65b0\u5efa\u5206\u7ec4" : "\u91cd\u547d\u540d\u5206\u7ec4";
        layout.addView(activity.makeTitle(18.0F, activity.palette().textPrimary, heading, true));
        addSpacing(activity, layout, 0, 2);
        if (fromEditor) {
          layout.addView(makeText(activity,
              "\u521b\u5efa\u540e\u56de\u5230\u7f16\u8f91\u9875\uff0c\u8349\u7a3f\u4f1a\u4fdd\u7559\u3002",
              0.0F, 0, 14));
          addSpacing(activity, layout, 0, 2);
        }
        layout.addView(makeText(activity, "\u5206\u7ec4\u540d\u79f0", 13.0F, 0, 12));
        EditText input = new EditText(activity);
        input.setContentDescription("\u5206\u7ec4\u540d\u79f0");
        String name;
        if (editing != null) {
          name = editing.name;
        } else {
          name = null;
        }
        input.setText(name == null ? "" : name);
        input.setTextColor(activity.palette().textPrimary);
        input.setTextSize(16.0F);
        input.setSingleLine(true);
        input.setBackground(activity.roundedRect(activity.palette().fieldFill, 14, null));
        input.setPadding(activity.dp(14), activity.dp(10), activity.dp(14), activity.dp(10));
        input.setPrivateImeOptions("dev.octopus.settings.phrase");
        input.setImeOptions(285212672);
        input.setSaveEnabled(false);
        if (Build.VERSION.SDK_INT >= 26) {
          NotificationHelper.disableAutofill(input);
        }
        layout.addView(input);
        TextView error = makeText(activity, "", 13.0F, activity.palette().error, 8);
        layout.addView(error);
        addSpacing(activity, layout, 0, 2);
        ViewGroup actions = new LinearLayout(activity);
        Button cancel = makeButton(activity, "\u53d6\u6d88", false, false, new DialogDismissAction(activity, dialog, 0), 14);
        ViewGroup.MarginLayoutParams cancelParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
        cancelParams.setMarginEnd(activity.dp(8));
        actions.addView(cancel, cancelParams);
        String confirmLabel = editing == null ? "\u521b\u5efa" : saveLabel;
        actions.addView(makeButton(activity, confirmLabel, true, false,
                new GroupNameConfirmAction(library, activity, dialog, editing, error, input, fromEditor), 12),
            new LinearLayout.LayoutParams(0, -2, 1.0F));
        layout.addView(actions);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        if (window != null) {
          window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.show();
        Window shown = dialog.getWindow();
        if (shown != null) {
          // The classic dialog takes the full screen width less 48dp, with no 320dp cap.
          shown.setLayout(activity.getResources().getDisplayMetrics().widthPixels - activity.dp(48), -2);
        }
      }
    }
  }

  /**
   * Enables the dialog's save button only while nothing is saving, the activity's library still
   * has the identity and revision captured when the dialog opened, a new group would not exceed
   * maxGroups, and normalizeTitle accepts a name that differs from the group's current one. Once
   * the library changes while the dialog is open, for example after a finished load, saving stays
   * disabled until the dialog is reopened. Example: retyping group "A" as "A" gives a name equal
   * to group.name and keeps the button off.
   */
  public static final void updateGroupSaveButton(PhraseManagerActivity activity, Button button, UserPhrases library,
      PhraseGroup group, EditText input) {
    UserPhrases current = activity.state;
    boolean enabled;
    if (!activity.busy && current != null && kb.i_2.a(current.identity, library.identity)
        && current.revision == library.revision
        && (group != null || current.groups.size() < current.maxGroups)) {
      String raw = input.getText().toString();
      String unchanged = null;
      String name = activity.normalizeTitle(current, raw, group != null ? group.groupId : null);
      if (name != null) {
        boolean equals = name.equals(group != null ? group.name : unchanged);
        enabled = !equals;
      } else {
        enabled = false;
      }
    } else {
      enabled = false;
    }
    button.setEnabled(enabled);
    // Disabled buttons are drawn at 35% opacity.
    button.setAlpha(button.isEnabled() ? 1.0F : 0.35F);
  }

  /**
   * Footer buttons share the width equally through weight 1. Text colour follows a ColorStateList:
   * enabled uses the error colour when the label matches the delete label and the accent colour
   * otherwise; disabled uses the tertiary colour. The tag gives each button a fixed lookup key.
   */
  public static final Button addBatchButton(PhraseManagerActivity activity, String label, String tag, jb.a_2 action) {
    Button button = makeButton(activity, label, false, false, action, 14);
    button.setTag(tag);
    button.setBackground(null);
    button.setPadding(0, 0, 0, 0);
    int[][] states = {{android.R.attr.state_enabled}, new int[0]};
    int[] colors = {label.equals("\u5220\u9664") ? activity.palette().error : activity.palette().accent,
        activity.palette().textTertiary};
    button.setTextColor(new ColorStateList(states, colors));
    ViewGroup footer = activity.footer();
    int height = activity.dp(48);
    footer.addView(button, new LinearLayout.LayoutParams(0, height, 1.0F));
    return button;
  }

  /**
   * Adds a label, an input and a row with an error line on the left and a code-point counter on
   * the right. The error line, not the counter, is stored in titleCounter or bodyCounter. Input
   * type 1 is TYPE_CLASS_TEXT, and the body adds TYPE_TEXT_FLAG_MULTI_LINE (131072). Gravity 48 is
   * TOP, so multi-line text starts at the top. The watcher and the direct call both go through
   * updateClassicField, so labels and draft are current before any typing.
   */
  public static final EditText addClassicField(PhraseManagerActivity activity, UserPhrases library, Draft draft,
      String label, String value, boolean body) {
    addSectionTitle(activity, label);
    addSpacing(activity, null, 6, 1);
    EditText input = new EditText(activity);
    input.setContentDescription(body ? "\u8bdd\u672f\u6b63\u6587" : "\u8bdd\u672f\u6807\u9898");
    input.setHint(body ? "\u8f93\u5165\u5b9e\u9645\u53d1\u7ed9\u5ba2\u6237\u7684\u6587\u5b57"
        : "\u4f8b\u5982\uff1a\u53d1\u8d27\u65f6\u95f4");
    input.setTextSize(16.0F);
    input.setTextColor(activity.palette().textPrimary);
    input.setHintTextColor(activity.palette().textSecondary);
    input.setInputType(1 | (body ? 131072 : 0));
    input.setPrivateImeOptions("dev.octopus.settings.phrase");
    input.setImeOptions(285212672);
    input.setSaveEnabled(false);
    if (Build.VERSION.SDK_INT >= 26) {
      NotificationHelper.disableAutofill(input);
    }
    input.setBackground(roundedBackground(activity, activity.palette().surface, 12, 4));
    input.setPadding(activity.dp(16), activity.dp(12), activity.dp(16), activity.dp(12));
    input.setText(value);
    input.setGravity(48);
    activity.content().addView(input, new LinearLayout.LayoutParams(-1, activity.dp(body ? 170 : 52)));
    LinearLayout row = new LinearLayout(activity);
    row.setGravity(16);
    TextView errorLabel = makeText(activity, "", 12.0F, activity.palette().error, 8);
    if (body) {
      activity.bodyCounter = errorLabel;
    } else {
      activity.titleCounter = errorLabel;
    }
    TextView lengthLabel = makeText(activity, "", 12.0F, 0, 12);
    lengthLabel.setGravity(8388613);
    row.addView(errorLabel, new LinearLayout.LayoutParams(0, -2, 1.0F));
    row.addView(lengthLabel);
    activity.content().addView(row);
    addSpacing(activity, null, 0, 3);
    input.addTextChangedListener(new SearchFieldWatcher(input, body, library, lengthLabel, activity, errorLabel, draft));
    updateClassicField(input, body, library, lengthLabel, activity, errorLabel, draft);
    return input;
  }

  /**
   * Classic editor check after each edit. The title is held to library.maxTitle and the body to a
   * fixed 1000 code points, not library.maxBody. It updates the counter, the error text and the
   * field border, writes the text into the draft, and enables saveButton only when nothing is
   * saving and both draft fields are within those limits; blank fields are not checked here.
   * Example: maxTitle 30 and a 31-code-point title turn counter and border red and disable save.
   */
  public static final void updateClassicField(EditText input, boolean body, UserPhrases library, TextView lengthLabel,
      PhraseManagerActivity activity, TextView errorLabel, Draft draft) {
    int maxTitle = library.maxTitle;
    String value = input.getText().toString();
    int length = value.length();
    boolean enabled = false;
    int codePointCount = value.codePointCount(0, length);
    int limit;
    if (body) {
      limit = 1000;
    } else {
      limit = maxTitle;
    }
    lengthLabel.setText(codePointCount + " / " + limit + " \u5b57");
    ThemePalette palette = activity.palette();
    lengthLabel.setTextColor(codePointCount > limit ? palette.error : palette.textSecondary);
    errorLabel.setText(codePointCount > limit ? (body ? "\u6b63\u6587" : "\u6807\u9898") + "\u6700\u591a" + limit + " \u5b57" : "");
    int surface = activity.palette().surface;
    ThemePalette strokePalette = activity.palette();
    input.setBackground(activity.roundedRect(surface, 12, codePointCount > limit ? strokePalette.error : strokePalette.divider));
    if (body) {
      draft.body = value;
    } else {
      draft.title = value;
    }
    // saveButton is null until an edit screen header has been built; until then only the labels
    // and the draft are updated.
    View save = activity.saveButton;
    if (save == null) {
      return;
    }
    if (!activity.busy) {
      String title = draft.title;
      if (title.codePointCount(0, title.length()) <= maxTitle) {
        String text = draft.body;
        if (text.codePointCount(0, text.length()) <= 1000) {
          enabled = true;
        }
      }
    }
    save.setEnabled(enabled);
  }

  /**
   * Rebuilds the picker rows from scratch on every call, including each change of the search.
   * Entries are the ungrouped pseudo-entry followed by each group as an (id, name) pair, filtered
   * against groupFilter.
   */
  public static final void renderGroupPicker(LinearLayout list, TextView createHint, PhraseManagerActivity activity,
      UserPhrases library) {
    list.removeAllViews();
    Collection ungrouped = (Collection) sc.a_2.w(new wa.d_2("ungrouped", "\u672a\u5206\u7ec4"));
    List groups = library.groups;
    boolean modern = library.preserveUnchangedText;
    Iterable iterable = (Iterable) groups;
    ArrayList entries = new ArrayList<>(xa.m_2.X(iterable, 10));
    for (PhraseGroup group : (Iterable<PhraseGroup>) iterable) {
      String id = group.groupId;
      String name = group.name;
      entries.add(new wa.d_2(id, name));
    }
    ArrayList all = xa.k_2.u0(ungrouped, entries);
    ArrayList matches = new ArrayList<>();
    int size = all.size();
    int i = 0;
    while (i < size) {
      Object o = all.get(i);
      i++;
      wa.d_2 entry = (wa.d_2) o;
      if (!pb.h_2.p0(activity.groupFilter)
          && !pb.h_2.g0((CharSequence) entry.b, pb.h_2.E0(activity.groupFilter).toString(), true)) {
        continue;
      }
      matches.add(o);
    }
    // The create row exists only in the modern style. It appears when nothing matches, or when the
    // filter is blank and the library has no groups; otherwise an empty result gets a plain
    // message.
    boolean showCreate = modern && (matches.isEmpty() || pb.h_2.p0(activity.groupFilter) && groups.isEmpty());
    createHint.setVisibility(showCreate ? 0 : 8);
    if (matches.isEmpty() && !showCreate) {
      TextView empty = makeText(activity, "\u6ca1\u6709\u5339\u914d\u7684\u5206\u7ec4", 14.0F, 0, 12);
      empty.setPadding(activity.dp(16), activity.dp(16), activity.dp(16), activity.dp(16));
      list.addView(empty);
    }
    int count = matches.size();
    int index = 0;
    int cursor = 0;
    while (cursor < count) {
      Object o = matches.get(cursor);
      cursor++;
      wa.d_2 entry = (wa.d_2) o;
      String id = (String) entry.a;
      String name = (String) entry.b;
      // Dividers go only between rows, never above the first; the modern style indents them 16dp
      // on each side.
      if (index > 0) {
        View divider = new View(activity);
        divider.setBackgroundColor(activity.palette().divider);
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-1, activity.dp(1));
        if (modern) {
          params.setMarginStart(activity.dp(16));
          params.setMarginEnd(activity.dp(16));
        }
        list.addView(divider, params);
      }
      LinearLayout row = new LinearLayout(activity);
      row.setOrientation(0);
      row.setGravity(16);
      row.setPadding(activity.dp(16), 0, activity.dp(16), 0);
      row.addView(makeText(activity, name, modern ? 15.0F : 16.0F, activity.palette().textPrimary, 8),
          new LinearLayout.LayoutParams(0, -2, 1.0F));
      ImageView check = new ImageView(activity);
      Draft draft = activity.draft;
      // The tick marks the draft's current group; with no draft, no row is ticked.
      if (kb.i_2.a(draft != null ? draft.group : null, id)) {
        check.setImageDrawable(new VectorIcon(activity.palette().accent, 2, false));
      }
      check.setImportantForAccessibility(2);
      row.addView(check, new LinearLayout.LayoutParams(activity.dp(24), activity.dp(24)));
      row.setContentDescription("\u9009\u62e9\u5206\u7ec4\uff1a".concat(name));
      row.setClickable(true);
      row.setFocusable(true);
      Draft current = activity.draft;
      row.setSelected(kb.i_2.a(current != null ? current.group : null, id));
      // Tapping a row goes to ActionClickListener with the row and the entry's id.
      row.setOnClickListener(new app.customer.ActionClickListener(activity, row, id, 12));
      list.addView(row, new LinearLayout.LayoutParams(-1, activity.dp(modern ? 52 : 48)));
      index++;
    }
    if (showCreate) {
      // A divider separates the create row from the matches only when there are matches above it.
      if (!matches.isEmpty()) {
        View divider = new View(activity);
        divider.setBackgroundColor(activity.palette().divider);
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-1, activity.dp(1));
        params.setMarginStart(activity.dp(16));
        params.setMarginEnd(activity.dp(16));
        list.addView(divider, params);
      }
      TextView create = makeText(activity, "\u2295   \u65b0\u5efa\u5206\u7ec4", 17.0F, activity.palette().accent, 8);
      create.setGravity(16);
      create.setPadding(activity.dp(20), 0, activity.dp(20), 0);
      create.setContentDescription("\u65b0\u5efa\u5206\u7ec4");
      create.setClickable(true);
      create.setFocusable(true);
      create.setOnClickListener(new DelegatingClickListener(3, activity, create));
      list.addView(create, new LinearLayout.LayoutParams(-1, activity.dp(52)));
    }
  }

  /**
   * Applies searchQuery to the rows renderList built, without rebuilding them. A phrase matches
   * when pb.h_2.g0 holds for its display title or its text against the query. Matching rows become
   * VISIBLE (0) and the rest GONE (8). Each divider follows its phrase, except the last matching
   * phrase's divider, which is hidden so the card does not end with a line. Example: with p1 and
   * p2 of p1, p2, p3 matching, rows p1 and p2 show but only p1's divider does.
   */
  public static final void applyPhraseFilter(PhraseManagerActivity activity, ArrayList phrases, ArrayList rows,
      ArrayList dividers, TextView resultCount, TextView noMatches, LinearLayout card, UserPhrases library) {
    String query = pb.h_2.E0(activity.searchQuery).toString();
    int size = phrases.size();
    // visible stays 0 (View.VISIBLE), which is the card's visibility whenever at least one phrase
    // matches.
    int visible = 0;
    int matched = 0;
    int i = 0;
    while (i < size) {
      Object o = phrases.get(i);
      i++;
      UserPhrase phrase = (UserPhrase) o;
      if (!pb.h_2.g0(phrase.getDisplayTitle(), query, true) && !pb.h_2.g0(phrase.text, query, true)) {
        continue;
      }
      matched++;
    }
    ArrayList matches = new ArrayList<>();
    int size1 = phrases.size();
    int i1 = 0;
    while (i1 < size1) {
      Object o = phrases.get(i1);
      i1++;
      UserPhrase phrase = (UserPhrase) o;
      if (!pb.h_2.g0(phrase.getDisplayTitle(), query, true) && !pb.h_2.g0(phrase.text, query, true)) {
        continue;
      }
      matches.add(o);
    }
    ArrayList ids = new ArrayList<>(xa.m_2.X(matches, 10));
    int size2 = matches.size();
    int i2 = 0;
    while (i2 < size2) {
      Object o = matches.get(i2);
      i2++;
      ids.add(((UserPhrase) o).phraseId);
    }
    Set visibleIds = xa.k_2.G0(ids);
    int size3 = rows.size();
    int i3 = 0;
    while (true) {
      int visibility = 8;
      if (i3 >= size3) {
        break;
      }
      Object o = rows.get(i3);
      i3++;
      wa.d_2 pair = (wa.d_2) o;
      UserPhrase phrase = (UserPhrase) pair.a;
      View row = (View) pair.b;
      if (visibleIds.contains(phrase.phraseId)) {
        visibility = 0;
      }
      row.setVisibility(visibility);
    }
    // Walks back from the end to find the last phrase whose id is in the visible set; when none
    // match, lastId stays null.
    ListIterator iterator = phrases.listIterator(phrases.size());
    String lastId;
    Object last;
    do {
      boolean hasPrevious = iterator.hasPrevious();
      lastId = null;
      if (!hasPrevious) {
        last = null;
        break;
      }
      last = iterator.previous();
    } while (!visibleIds.contains(((UserPhrase) last).phraseId));
    UserPhrase lastPhrase = (UserPhrase) last;
    if (lastPhrase != null) {
      lastId = lastPhrase.phraseId;
    }
    int size4 = dividers.size();
    int i4 = 0;
    while (i4 < size4) {
      Object o = dividers.get(i4);
      i4++;
      wa.d_2 pair = (wa.d_2) o;
      UserPhrase phrase = (UserPhrase) pair.a;
      ((View) pair.b).setVisibility(visibleIds.contains(phrase.phraseId) && !kb.i_2.a(phrase.phraseId, lastId) ? View.VISIBLE : View.GONE);
    }
    // In reorder mode the count label holds the reorder hint and is left unchanged.
    if (!activity.reorderMode) {
      resultCount.setText("\u5171 " + matched + " \u6761\u8bdd\u672f");
    }
    // noMatches is passed only in the modern style; there an empty result hides the card and shows
    // the message.
    if (noMatches != null) {
      noMatches.setVisibility(matched == 0 ? 0 : 8);
      card.setVisibility(matched == 0 ? 8 : visible);
    }
    // The select-all label depends on the filtered list, so the batch buttons are refreshed after
    // each filter change.
    if (activity.selectionMode) {
      activity.updateBatchButtons(library);
    }
  }

  /**
   * True when any span on the text carries Spanned.SPAN_COMPOSING (0x100), meaning the keyboard
   * still holds an uncommitted composing region. Null or unspanned text gives false.
   * updateSaveButton uses this to keep save off until composition ends.
   */
  public static final boolean hasComposingSpan(CharSequence text) {
    if (text instanceof Spanned) {
      Spanned spanned = (Spanned) text;
      Object[] spans = spanned.getSpans(0, spanned.length(), Object.class);
      for (Object span : spans) {
        if ((spanned.getSpanFlags(span) & 0x100) != 0) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Builds one modern editor field with a counter below it and registers the field in actionViews.
   * The counter view is stored in titleCounter or bodyCounter. Input goes through a
   * LengthInputFilter built with the library and the body flag, and the display and save state go
   * through updateModernField.
   */
  public static final EditText addModernField(PhraseManagerActivity activity, UserPhrases library, Draft draft,
      String value, boolean body) {
    String emptyHint = "";
    TextView counter = makeText(activity, "", 14.0F, 0, 12);
    counter.setIncludeFontPadding(false);
    counter.setGravity(8388613);
    counter.setPadding(activity.dp(16), activity.dp(20), activity.dp(16), 0);
    counter.setMinHeight(activity.dp(40));
    if (body) {
      activity.bodyCounter = counter;
    } else {
      activity.titleCounter = counter;
    }
    EditText input = new EditText(activity);
    input.setTag(body ? "phrases.editor.body" : "phrases.editor.title");
    input.setContentDescription(body ? "\u8bdd\u672f\u5185\u5bb9" : "\u8bdd\u672f\u6807\u9898");
    input.setHint(!body ? Labels.wrap(library.maxTitle, "\u8bf7\u8f93\u5165\u6807\u9898\uff08\u6700\u591a", "\u5b57\uff09") : emptyHint);
    input.setTextSize(15.0F);
    input.setIncludeFontPadding(false);
    input.setTextColor(activity.palette().textPrimary);
    input.setHintTextColor(activity.palette().textTertiary);
    // The body is multi-line text starting at the top. The title is single-line and centred
    // vertically (gravity 16).
    input.setInputType((body ? 131072 : 0) | 1);
    input.setSingleLine(!body);
    input.setGravity(body ? 48 : 16);
    if (body) {
      // The extra spacing is the target 18sp line height in pixels, via scaledDensity, minus the
      // font's own spacing, so lines sit about 18sp apart. Example: scaledDensity 3 and font
      // spacing 46px give 54 - 46 = 8px added.
      input.setLineSpacing(input.getResources().getDisplayMetrics().scaledDensity * 18.0F
          - input.getPaint().getFontSpacing(), 1.0F);
    }
    input.setBackground(activity.roundedRect(activity.palette().surface, 28, null));
    input.setPadding(activity.dp(16), body ? activity.dp(16) : activity.dp(8), activity.dp(16), activity.dp(8));
    input.setText(value);
    input.setPrivateImeOptions("dev.octopus.settings.phrase");
    // Action 1 (IME_ACTION_NONE) for the body lets Enter add a line break. The title gets 5
    // (IME_ACTION_NEXT), and render attaches an EditorActionListener to it. 0x11000000 adds the
    // same two flags the other fields use.
    input.setImeOptions((body ? 1 : 5) | 0x11000000);
    input.setSaveEnabled(false);
    // With a read-only library the fields are still shown but cannot be edited.
    input.setEnabled(library.writesEnabled);
    if (Build.VERSION.SDK_INT >= 26) {
      NotificationHelper.disableAutofill(input);
    }
    input.setFilters(new InputFilter[]{new LengthInputFilter(library, body)});
    activity.content().addView(input, new LinearLayout.LayoutParams(-1, activity.dp(body ? 224 : 64)));
    activity.actionViews.add(input);
    activity.content().addView(counter);
    // One watcher is registered as a TextWatcher. A second instance is set as a span over the
    // whole text with flag 18, SPAN_INCLUSIVE_INCLUSIVE, so it keeps covering text typed at either
    // end.
    input.addTextChangedListener(new FilterInputWatcher(input, body, library, draft, counter, activity));
    FilterInputWatcher spanWatcher = new FilterInputWatcher(input, body, library, draft, counter, activity);
    input.getText().setSpan(spanWatcher, 0, input.length(), 18);
    // Run once so the counter, the draft and the save state match the starting text.
    updateModernField(input, body, library, draft, counter, activity);
    return input;
  }

  /**
   * Modern editor refresh after each change: writes the text into the draft, shows a counter
   * against maxBody or maxTitle, and checks the save button again. Text over the limit that still
   * equals the stored phrase's text gets a neutral notice instead of an error, in line with
   * isWithinLimit. Example: maxTitle 20 and an untouched 25-code-point title show the notice;
   * typing one more character gives 26 changed code points, so the counter turns red and save goes
   * off.
   */
  public static final void updateModernField(EditText input, boolean body, UserPhrases library, Draft draft,
      TextView counter, PhraseManagerActivity activity) {
    String value = input.getText().toString();
    int codePointCount = value.codePointCount(0, value.length());
    int limit;
    if (body) {
      limit = library.maxBody;
    } else {
      limit = library.maxTitle;
    }
    if (body) {
      draft.body = value;
    } else {
      draft.title = value;
    }
    // Looks up the stored phrase with the draft's id for the comparison; when none matches,
    // original stays null and any over-limit text shows as an error.
    Iterator iterator = ((Iterable) library.items).iterator();
    String original;
    Object found;
    do {
      boolean hasNext = iterator.hasNext();
      original = null;
      if (!hasNext) {
        found = null;
        break;
      }
      found = iterator.next();
    } while (!kb.i_2.a(((UserPhrase) found).phraseId, draft.id));
    UserPhrase phrase = (UserPhrase) found;
    if (body) {
      if (phrase != null) {
        original = phrase.text;
      }
    } else if (phrase != null) {
      original = phrase.title;
    }
    boolean unchanged = value.equals(original);
    counter.setText(codePointCount > limit && unchanged
        ? codePointCount + " \u5b57 \u00b7 \u4fee\u6539" + (body ? "\u6b63\u6587" : "\u6807\u9898")
            + "\u65f6\u6700\u591a " + limit + " \u5b57\u3002"
        : codePointCount + "/" + limit + " \u5b57"
            + (body ? " \u00b7 \u4fdd\u5b58\u540e\u540c\u6b65\u5230\u4e2a\u4eba\u4e91\u8bdd\u672f\u3002" : ""));
    counter.setTextColor(codePointCount > limit && !unchanged ? activity.palette().error : activity.palette().textSecondary);
    updateSaveButton(activity, library, draft);
  }

  /**
   * Adds topGap dp of spacing, then a tertiary-coloured label indented 16dp, above a modern field.
   */
  public static final void addFieldLabel(PhraseManagerActivity activity, String text, int topGap) {
    addSpacing(activity, null, topGap, 1);
    ViewGroup content = activity.content();
    TextView label = makeText(activity, text, 14.0F, activity.palette().textTertiary, 8);
    label.setIncludeFontPadding(false);
    label.setPadding(activity.dp(16), 0, activity.dp(16), activity.dp(8));
    content.addView(label);
  }

  /**
   * Save rule of the modern editor. The button is enabled only when nothing is saving and the
   * library accepts writes. pb.h_2.p0 must be false for both draft title and draft body, and the
   * draft must differ from draftSignature or have groups in removedGroups. Both fields must pass
   * isWithinLimit, and neither live field may hold a composing span. Example: typing a letter and
   * deleting it restores the signature, so save stays off.
   */
  public static final void updateSaveButton(PhraseManagerActivity activity, UserPhrases library, Draft draft) {
    View button = activity.saveButton;
    if (button == null) {
      return;
    }
    boolean busy = activity.busy;
    boolean enabled = false;
    if (!busy && library.writesEnabled && !pb.h_2.p0(draft.title) && !pb.h_2.p0(draft.body)
        && (!signatureOf(draft).equals(activity.draftSignature) || !activity.removedGroups.isEmpty())
        && isWithinLimit(library, draft, false) && isWithinLimit(library, draft, true)) {
      EditText title = activity.titleInput;
      Editable editable = null;
      if (!hasComposingSpan(title != null ? title.getText() : null)) {
        EditText body = activity.bodyInput;
        if (!hasComposingSpan(body != null ? body.getText() : editable)) {
          enabled = true;
        }
      }
    }
    button.setEnabled(enabled);
  }

  /**
   * One tappable menu row: an icon and a label in the given colour over a ripple with a 12dp
   * rounded mask. The click goes to ActionClickListener with the request id and library captured
   * now, along with the action.
   */
  public static final void addMenuRow(PhraseManagerActivity activity, LinearLayout menu, int color, long request,
      UserPhrases library, String label, boolean flag, functions.Action action) {
    LinearLayout row = new LinearLayout(activity);
    row.setOrientation(0);
    row.setGravity(16);
    row.setContentDescription(label);
    row.setClickable(true);
    row.setFocusable(true);
    row.setBackground(new RippleDrawable(ColorStateList.valueOf(activity.palette().pressed), activity.roundedRect(0, 12, null), null));
    ImageView icon = new ImageView(activity);
    icon.setImageDrawable(new VectorIcon(color, 1, flag));
    ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(activity.dp(24), activity.dp(24));
    params.setMarginEnd(activity.dp(12));
    row.addView(icon, params);
    row.addView(makeText(activity, label, 17.0F, color, 8));
    row.setOnClickListener(new ActionClickListener(activity, request, library, action));
    menu.addView(row, new LinearLayout.LayoutParams(-1, activity.dp(42)));
  }

  /**
   * Vertical two-colour gradient with 32dp corners and a 1px stroke; dark and light themes each
   * use their own fixed colours.
   */
  public static final GradientDrawable menuBackground(PhraseManagerActivity activity) {
    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
        activity.palette().isDark ? new int[]{-13553356, -14079700} : new int[]{-328966, -592138});
    drawable.setCornerRadius(activity.dp(32));
    drawable.setStroke(1, activity.palette().isDark ? -12171703 : -4605511);
    return drawable;
  }

  /** Joins title, body and group with NUL to detect unsaved edits. */
  public static String signatureOf(Draft draft) {
    return xa.k_2.p0((Iterable) xa.l_2.R(new String[]{draft.title, draft.body, draft.group}), "\0", null, null, null, 62);
  }

  /**
   * Copies the live title and body text into draft, keeping the draft's own value for any field
   * that is absent; with no draft it does nothing. It must run before anything that forgets
   * titleInput and bodyInput or rebuilds views, which is why render, load, save, the dialogs and
   * the lifecycle callbacks call it first.
   */
  public final void syncDraftFromInputs() {
    Draft current = draft;
    if (current != null) {
      EditText title = titleInput;
      Editable titleText;
      String titleValue;
      if (title == null || (titleText = title.getText()) == null || (titleValue = titleText.toString()) == null) {
        titleValue = current.title;
      }
      current.title = titleValue;
      EditText body = bodyInput;
      Editable bodyText;
      String bodyValue;
      if (body == null || (bodyText = body.getText()) == null || (bodyValue = bodyText.toString()) == null) {
        bodyValue = current.body;
      }
      current.body = bodyValue;
    }
  }

  /**
   * Ignored while busy, so two saves never overlap. With a writable library it syncs the draft,
   * marks the screen busy, and runs a ToggleAllSelectionAction built with the new library (mode 1)
   * in the background; CommerceHandler gets the requestId captured now plus onSaved and onResult.
   * Otherwise the read-only message becomes the error and nothing is saved.
   */
  public final void save(UserPhrases updated, jb.a_2 onSaved, CallbackDispatch onResult) {
    if (busy) {
      return;
    }
    UserPhrases library = this.state;
    if (library != null && library.writesEnabled) {
      syncDraftFromInputs();
      setBusy(true);
      long request = requestId;
      runInBackground(new ToggleAllSelectionAction(this, updated, 1), new CommerceHandler(request, this, updated, onSaved, onResult));
      return;
    }
    errorMessage = "\u5f53\u524d\u4ec5\u53ef\u6d4f\u89c8\u4e2a\u4eba\u8bdd\u672f\uff0c\u6682\u65f6\u4e0d\u80fd\u4fdd\u5b58\u3002";
    render();
  }

  /**
   * Refreshes the selection footer from the filtered phrases (current group plus search).
   * Select-all switches its label once every filtered id is selected and is disabled when nothing
   * can be selected. Move and delete need at least one selection, which may include ids outside
   * the current filter. Buttons not yet built are skipped.
   */
  public final void updateBatchButtons(UserPhrases library) {
    ArrayList filtered = filteredPhrases(library);
    ArrayList ids = new ArrayList<>(xa.m_2.X(filtered, 10));
    int size = filtered.size();
    boolean disabled = false;
    int i = 0;
    while (i < size) {
      Object o = filtered.get(i);
      i++;
      ids.add(((UserPhrase) o).phraseId);
    }
    Button all = selectAllButton;
    LinkedHashSet selected = selectedIds;
    if (all != null) {
      all.setText(!ids.isEmpty() && selected.containsAll(ids) ? "\u53d6\u6d88\u5168\u9009" : "\u5168\u9009");
      all.setEnabled(!busy && !ids.isEmpty());
    }
    View move = moveButton;
    if (move != null) {
      move.setEnabled(!busy && !selected.isEmpty());
    }
    View delete = deleteButton;
    if (delete == null) {
      return;
    }
    delete.setEnabled(!busy && !selected.isEmpty() ? true : disabled);
  }

  /** Returns the normalized name, or null when it is blank, reserved, too long or already taken. */
  public String normalizeTitle(UserPhrases library, String raw, String currentId) {
    // NFC makes composed and decomposed spellings equal. An e followed by a combining accent
    // becomes one code point, so it counts once against maxGroupName and matches an existing name
    // typed the other way.
    String name = Normalizer.normalize(pb.h_2.E0(raw).toString(), Normalizer.Form.NFC);
    // The two reserved names are the same literals this file uses to label the "all" and
    // "ungrouped" pseudo-groups, so no real group can take either.
    if (!pb.h_2.p0(name) && !xa.i_2.Y(new String[]{"\u5168\u90e8", "\u672a\u5206\u7ec4"}).contains(name)
        && name.codePointCount(0, name.length()) <= library.maxGroupName) {
      Iterable groups = (Iterable) library.groups;
      // An empty group collection skips the duplicate scan.
      if (!(groups instanceof Collection) || !((Collection) groups).isEmpty()) {
        Iterator iterator = groups.iterator();
        PhraseGroup group;
        do {
          if (!iterator.hasNext()) {
            return name;
          }
          group = (PhraseGroup) iterator.next();
        } while (kb.i_2.a(group.groupId, currentId) || !kb.i_2.a(group.name, name));
        return null;
      }
      return name;
    }
    return null;
  }

  /**
   * The current group's items, narrowed by searchQuery with the same test applyPhraseFilter uses,
   * in library order.
   */
  public final ArrayList filteredPhrases(UserPhrases library) {
    ArrayList inGroup = library.itemsInGroup(groupId);
    ArrayList matches = new ArrayList<>();
    int size = inGroup.size();
    int i = 0;
    while (i < size) {
      Object o = inGroup.get(i);
      i++;
      UserPhrase phrase = (UserPhrase) o;
      String query = pb.h_2.E0(searchQuery).toString();
      if (!pb.h_2.g0(phrase.getDisplayTitle(), query, true) && !pb.h_2.g0(phrase.text, query, true)) {
        continue;
      }
      matches.add(o);
    }
    return matches;
  }

  /**
   * Leaves the editor. Groups listed in removedGroups are filtered out of state by id and the list
   * is emptied. Both fields are cleared and forgotten, draft and draftSignature are reset, and
   * then onDraftCleared runs. With no library, state stays null.
   */
  public final void discardDraft() {
    ArrayList pending = this.removedGroups;
    ArrayList ids = new ArrayList<>(xa.m_2.X(pending, 10));
    int size = pending.size();
    int i = 0;
    while (i < size) {
      Object o = pending.get(i);
      i++;
      ids.add(((PhraseGroup) o).groupId);
    }
    Set pendingIds = xa.k_2.G0(ids);
    UserPhrases library = this.state;
    UserPhrases updated;
    if (library != null) {
      Iterable groups = (Iterable) library.groups;
      ArrayList kept = new ArrayList<>();
      for (Object o : groups) {
        if (!pendingIds.contains(((PhraseGroup) o).groupId)) {
          kept.add(o);
        }
      }
      updated = UserPhrases.copy(library, 0L, null, kept, 65531);
    } else {
      updated = null;
    }
    this.state = updated;
    pending.clear();
    TextView title = titleInput;
    if (title != null) {
      title.setText("");
    }
    TextView body = bodyInput;
    if (body != null) {
      body.setText("");
    }
    titleInput = null;
    bodyInput = null;
    draft = null;
    draftSignature = "";
    onDraftCleared();
  }

  public final void exitSelection() {
    selectionMode = false;
    selectedIds.clear();
  }

  /**
   * The base gives no text for an error; subclasses may return a message.
   */
  public String describeError(Throwable error) {
    return null;
  }

  /**
   * Opens the editor for phrase, or for a new phrase when it is null. Nothing happens without a
   * writable library. A new phrase is refused once the library holds 100 items, the same count at
   * which renderList shows its limit notice.
   */
  public final void openEditor(UserPhrase phrase) {
    UserPhrases library = this.state;
    if (library == null || !library.writesEnabled) {
      return;
    }
    if (phrase == null && library.items.size() >= 100) {
      errorMessage = "\u8bdd\u672f\u6570\u91cf\u5df2\u8fbe\u4e0a\u9650\u3002";
      render();
      return;
    }
    removedGroups.clear();
    // Recorded before the screen changes, while the scroll view still shows the list.
    savedScrollY = scrollView().getScrollY();
    screen = "edit";
    reorderMode = false;
    String title = null;
    String id = phrase != null ? phrase.phraseId : null;
    // The modern style keeps the stored title as it is, with null becoming empty. The classic
    // style starts from the display title cut to 50 code points; offsetByCodePoints keeps a
    // surrogate pair whole. Example: a 60-code-point display title keeps its first 50, and a
    // 30-point one is kept whole.
    if (library.preserveUnchangedText) {
      if (phrase != null) {
        title = phrase.title;
      }
      if (title == null) {
        title = "";
      }
    } else if (phrase == null) {
      title = "";
    } else {
      String display = phrase.getDisplayTitle();
      title = display.substring(0, display.offsetByCodePoints(0, Math.min(50, display.codePointCount(0, display.length()))));
    }
    String body;
    if (phrase == null || (body = phrase.text) == null) {
      body = "";
    }
    String targetGroup;
    // A phrase without a group, or a new phrase, goes to the group being viewed. Viewing "all"
    // maps to "ungrouped", because all is not a real group.
    if (phrase == null || (targetGroup = phrase.groupId) == null) {
      if (kb.i_2.a(groupId, "all")) {
        targetGroup = "ungrouped";
      } else {
        targetGroup = groupId;
      }
    }
    long revision = library.revision;
    // The signature is taken from the new draft, so the editor starts with no unsaved change.
    draftSignature = signatureOf(draft = new Draft(id, title, body, targetGroup, revision));
    errorMessage = "";
    render();
    scrollView().scrollTo(0, 0);
  }

  /**
   * A subclass returning true gets the modern chrome from render even when the library is classic
   * or absent.
   */
  public boolean hasInlineGroups() {
    return false;
  }

  /**
   * Header button that opens the group dialog through ImportAction, flagged for the editor's
   * picker or for the groups screen. In the modern style the label is removed and a 24dp icon is
   * drawn at a 44dp minimum width, with a LayoutChangeListener registered for that icon.
   */
  public final Button makeAddGroupButton(UserPhrases library, boolean forEditor) {
    boolean modern = library.preserveUnchangedText;
    Button button = makeButton(this, modern ? "\uff0b" : "\u65b0\u5efa", false, false, new ImportAction(this, forEditor, 2), 14);
    button.setContentDescription(forEditor ? "\u65b0\u5efa\u5206\u7ec4" : "\u65b0\u589e\u5206\u7ec4");
    button.setTextColor(palette().accent);
    button.setBackground(modern ? rippleBackground(this) : null);
    boolean enabled = true;
    if (modern) {
      button.setText("");
      button.setGravity(17);
      button.setPadding(0, 0, 0, 0);
      button.setMinWidth(dp(44));
      button.setMinimumWidth(dp(44));
      Drawable drawable = new VectorIcon(palette().accent, 2, true);
      drawable.setBounds(0, 0, dp(24), dp(24));
      button.setCompoundDrawables(drawable, null, null, null);
      button.addOnLayoutChangeListener(new LayoutChangeListener(0, drawable));
    }
    // Only the classic button is disabled when the groups reach maxGroups; the modern one stays
    // enabled, and the dialog's save button enforces the limit.
    button.setEnabled(!modern && library.groups.size() >= library.maxGroups ? false : enabled);
    return button;
  }

  public final void hideKeyboard() {
    // The decor view's window token hides the keyboard whichever view holds focus.
    Object systemService = getSystemService("input_method");
    ((InputMethodManager) systemService).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
  }

  /**
   * Starts over. It dismisses the popup and increments requestId, so work still running carries an
   * older id. It clears busy, loading and pendingReload so the load below is not blocked, and
   * drops the draft, selection, search, library and messages. It then renders the skeleton before
   * loading.
   */
  public final void reloadAll() {
    PopupWindow popup = this.popup;
    if (popup != null) {
      popup.dismiss();
    }
    requestId += 1L;
    loading = false;
    busy = false;
    pendingReload = false;
    discardDraft();
    exitSelection();
    searchQuery = "";
    state = null;
    errorMessage = "";
    accessMessage = null;
    screen = "list";
    showEmpty = true;
    render();
    load(false);
  }

  /**
   * Loads unless a load or save is running; callers that need to retry later set pendingReload and
   * call reloadIfPending. silent goes to GroupsLoadResultHandler along with this call's requestId.
   */
  public final void load(boolean silent) {
    if (!loading && !busy) {
      syncDraftFromInputs();
      loading = true;
      long request = requestId;
      runInBackground(new PhraseAction(this, 1), new GroupsLoadResultHandler(request, this, silent));
    }
  }

  /**
   * Two-button confirmation in the modern look, with the confirm label in red; touching outside
   * does not cancel it. onConfirm and the dialog go to SettingsCallbackLambda.
   */
  public final void showDestructiveDialog(String title, String message, String confirmLabel, String cancelLabel,
      jb.l_2 onConfirm) {
    Dialog dialog = new Dialog(this);
    setupDialog(dialog, NoOpAction.EMPTY);
    int fill = palette().isDark ? Color.rgb(60, 60, 60) : palette().fieldFill;
    LinearLayout layout = new LinearLayout(this);
    layout.setOrientation(1);
    layout.setPadding(dp(16), dp(24), dp(16), dp(16));
    layout.setBackground(roundedRect(palette().isDark ? Color.rgb(32, 32, 32) : palette().surface, 32, null));
    TextView titleText = makeTitle(17.0F, palette().textPrimary, title, true);
    titleText.setIncludeFontPadding(false);
    titleText.setPadding(dp(12), 0, dp(12), 0);
    layout.addView(titleText);
    addGap(layout, 8);
    TextView messageText = makeText(this, message, 13.0F, palette().isDark ? Color.rgb(142, 142, 147) : Color.rgb(138, 138, 142), 8);
    messageText.setIncludeFontPadding(false);
    messageText.setPadding(dp(12), 0, dp(12), 0);
    layout.addView(messageText);
    addGap(layout, 20);
    ViewGroup actions = new LinearLayout(this);
    Button cancel = makeButton(this, cancelLabel, false, false, new DialogDismissAction(this, dialog, 1), 14);
    cancel.setTextSize(17.0F);
    cancel.setBackground(buttonBackground(fill, 24));
    cancel.setTextColor(palette().textPrimary);
    ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(0, dp(48), 1.0F);
    params.setMarginEnd(dp(8));
    actions.addView(cancel, params);
    Button confirm = makeButton(this, confirmLabel, false, false, new SettingsCallbackLambda(onConfirm, dialog), 14);
    confirm.setTextSize(17.0F);
    confirm.setBackground(buttonBackground(fill, 24));
    confirm.setTextColor(palette().isDark ? Color.rgb(255, 104, 107) : Color.rgb(255, 59, 48));
    actions.addView(confirm, new LinearLayout.LayoutParams(0, dp(48), 1.0F));
    layout.addView(actions);
    dialog.setContentView(layout);
    dialog.setCanceledOnTouchOutside(false);
    Window window = dialog.getWindow();
    if (window != null) {
      window.setBackgroundDrawableResource(android.R.color.transparent);
    }
    dialog.show();
    Window shown = dialog.getWindow();
    if (shown != null) {
      shown.setLayout(Math.min(dp(320), getResources().getDisplayMetrics().widthPixels - dp(48)), -2);
    }
  }

  /**
   * The base returns null; subclasses may supply an intent for the library.
   */
  public Intent createIntent(UserPhrases library) {
    return null;
  }

  /**
   * Back handling, ignored while busy; each hash branch is confirmed with equals. The group picker
   * returns to the editor with its filter cleared. An unchanged editor closes, and a changed one
   * asks before discarding, using the modern or the classic dialog. The groups screen returns to
   * the list. Any other screen first leaves selection mode, and only a second back finishes the
   * activity.
   */
  @Override
  public final void closeIfIdle() {
    if (!busy) {
      syncDraftFromInputs();
      String screen = this.screen;
      int hashCode = screen.hashCode();
      if (hashCode != -1237460524) {
        if (hashCode != 3108362) {
          if (hashCode == 662818797 && screen.equals("groupPicker")) {
            hideKeyboard();
            this.screen = "edit";
            groupFilter = "";
            render();
            return;
          }
        } else if (screen.equals("edit")) {
          Draft current = draft;
          if (current == null) {
            return;
          }
          // Unchanged means the signature matches and no group is waiting in removedGroups.
          if (signatureOf(current).equals(draftSignature) && removedGroups.isEmpty()) {
            closeEditor(this);
            return;
          }
          UserPhrases library = this.state;
          if (library != null && library.preserveUnchangedText) {
            showDestructiveDialog("\u653e\u5f03\u4fee\u6539\uff1f", "\u672c\u6b21\u4fee\u6539\u5c1a\u672a\u4fdd\u5b58\u3002",
                "\u653e\u5f03\u4fee\u6539", "\u7ee7\u7eed\u7f16\u8f91", new CallbackDispatch(20, this));
            return;
          }
          showConfirm("\u653e\u5f03\u4fee\u6539\uff1f", "\u672c\u6b21\u4fee\u6539\u5c1a\u672a\u4fdd\u5b58\u3002",
              "\u653e\u5f03\u4fee\u6539", false, new DiscardAction(this));
          return;
        }
      } else if (screen.equals("groups")) {
        hideKeyboard();
        this.screen = "list";
        reorderMode = false;
        render();
        scrollView().post(new ScrollRunnable(this, 0));
        return;
      }
      if (selectionMode) {
        exitSelection();
        render();
        return;
      }
      hideKeyboard();
      finish();
    }
  }

  /**
   * Header actions for a read-only library; the base returns xa.t_2.a, the same value render uses
   * when there are no actions.
   */
  public List extraButtons(UserPhrases library) {
    return xa.t_2.a;
  }

  /**
   * Rebuilds the whole screen from fields. Edit state lives in draft, so the inputs are synced and
   * then forgotten first, and every view reference assigned below belongs to this pass only.
   */
  public final void render() {
    PopupWindow popup = this.popup;
    if (popup != null) {
      // The popup is dismissed because the views it belongs over are about to be removed.
      popup.dismiss();
    }
    syncDraftFromInputs();
    titleInput = null;
    bodyInput = null;
    checkBoxes.clear();
    UserPhrases library;
    // showEmpty hides the library: everything below treats it as not loaded.
    if (showEmpty) {
      library = null;
    } else {
      library = this.state;
    }
    boolean modernChrome;
    if (!hasInlineGroups()) {
      UserPhrases current = this.state;
      if (current == null || !current.preserveUnchangedText) {
        modernChrome = false;
      } else {
        modernChrome = true;
      }
    } else {
      modernChrome = true;
    }
    setModernChrome(modernChrome);
    AbstractCollection selected = selectedIds;
    // Selections whose phrase no longer exists, for example after a delete or a reload, are
    // dropped.
    if (library != null) {
      Iterable items = (Iterable) library.items;
      ArrayList ids = new ArrayList<>(xa.m_2.X(items, 10));
      for (UserPhrase phrase : (Iterable<UserPhrase>) items) {
        ids.add(phrase.phraseId);
      }
      selected.retainAll(xa.k_2.G0(ids));
    }
    // Header buttons by screen. The picker gets an add-group button and the editor a save button.
    // The groups screen gets add, sort and new, or done. The list gets cancel, done, or batch and
    // new. A read-only library uses extraButtons, and an unavailable or unloaded one gets none.
    List actions;
    buildActions:
    {
      if (library != null) {
        boolean modern = library.preserveUnchangedText;
        if (library.available) {
          if (!library.writesEnabled) {
            actions = extraButtons(library);
          } else {
            String screen = this.screen;
            int hashCode = screen.hashCode();
            if (hashCode != -1237460524) {
              if (hashCode != 3108362) {
                if (hashCode == 662818797 && screen.equals("groupPicker")) {
                  actions = sc.a_2.w(makeAddGroupButton(library, true));
                  break buildActions;
                }
              } else if (screen.equals("edit")) {
                // The save button is built again at each render and its label shows the saving
                // state; updateSaveButton and the field watchers set whether it is enabled.
                Button button = makeButton(this, busy ? "\u4fdd\u5b58\u4e2d\u2026" : "\u4fdd\u5b58", !modern,
                    false, new PhraseAction(this, 5), 12);
                saveButton = button;
                if (modern) {
                  // A negative state_enabled matches the disabled state, which gets a grey fill;
                  // every other state uses the accent fill.
                  StateListDrawable drawable = new StateListDrawable();
                  drawable.addState(new int[]{-android.R.attr.state_enabled},
                      roundedRect(palette().isDark ? -12040118 : -2697514, 8, null));
                  drawable.addState(new int[0], roundedRect(palette().accent, 8, null));
                  button.setBackground(drawable);
                  button.setTextColor(-1);
                }
                actions = sc.a_2.w(button);
                break buildActions;
              }
            } else if (screen.equals("groups")) {
              Button button;
              if (modern) {
                button = makeAddGroupButton(library, false);
              } else {
                if (!reorderMode) {
                  actions = xa.l_2.R(new Button[]{makeButton(this, "\u6392\u5e8f", false, false,
                      new PhraseAction(this, 7), 14),
                      makeButton(this, "\u65b0\u5efa", true, false, new PhraseAction(this, 8), 12)});
                  break buildActions;
                }
                button = makeButton(this, "\u5b8c\u6210", true, false, new PhraseAction(this, 6), 12);
              }
              actions = sc.a_2.w(button);
              break buildActions;
            }
            if (selectionMode) {
              actions = sc.a_2.w(makeButton(this, "\u53d6\u6d88", false, false, new PhraseAction(this, 9), 14));
            } else if (reorderMode) {
              actions = sc.a_2.w(makeButton(this, "\u5b8c\u6210", true, false, new PhraseAction(this, 10), 12));
            } else {
              String batchLabel = modern ? "\u6279\u91cf\u7ba1\u7406" : "\u6279\u91cf";
              Button[] buttons = new Button[2];
              buttons[0] = makeButton(this, batchLabel, false, false, new PhraseAction(this, 11), 14);
              // The new button's callback needs the button itself, so it gets a holder that is
              // filled right after makeButton returns.
              kotlin.jvm.internal.Ref.ObjectRef addRef = new kotlin.jvm.internal.Ref.ObjectRef();
              Button button = makeButton(this, "\u65b0\u5efa", true, false, new SettingsCallbackLambda(10, this, addRef), 12);
              addRef.element = button;
              buttons[1] = button;
              actions = xa.l_2.R(buttons);
            }
          }
        } else {
          actions = xa.t_2.a;
        }
      } else {
        actions = xa.t_2.a;
      }
    }
    // The ＋ button gets 20sp. Labelled buttons get one line, 8dp by 4dp padding, and a minimum
    // width of 88dp for the batch-manage label, 64dp on the modern edit or modern list screen, and
    // 48dp otherwise.
    if (this.compactButtons) {
      Iterable iterable = (Iterable) actions;
      ArrayList buttons = new ArrayList<>();
      for (Object o : iterable) {
        if (o instanceof Button) {
          buttons.add(o);
        }
      }
      int size = buttons.size();
      int i = 0;
      while (i < size) {
        Object o = buttons.get(i);
        i++;
        Button button = (Button) o;
        boolean modernEdit = kb.i_2.a(this.screen, "edit") && library != null && library.preserveUnchangedText;
        button.setTextSize(kb.i_2.a(button.getText(), "\uff0b") ? 20.0F : modernEdit ? 15.0F : 14.0F);
        CharSequence text = button.getText();
        if (!pb.h_2.p0(text) && !kb.i_2.a(button.getText(), "\uff0b")) {
          button.setMinWidth(dp(kb.i_2.a(button.getText(), "\u6279\u91cf\u7ba1\u7406") ? 88
              : !modernEdit && (!kb.i_2.a(this.screen, "list") || library == null || !library.preserveUnchangedText) ? 48 : 64));
          button.setMinimumWidth(button.getMinWidth());
          button.setPadding(dp(8), dp(4), dp(8), dp(4));
          button.setSingleLine(true);
        }
      }
    }
    // Header title: the picker and the editor have fixed titles, with different wording for a new
    // phrase in the two styles; the other screens show the selected count while selecting.
    String screen = this.screen;
    int hashCode = screen.hashCode();
    String title;
    if (hashCode != -1237460524) {
      if (hashCode != 3108362) {
        if (hashCode == 662818797 && screen.equals("groupPicker")) {
          title = "\u9009\u62e9\u5206\u7ec4";
        } else {
          title = selectionMode ? Labels.wrap(selected.size(), "\u5df2\u9009 ", " \u6761") : "\u8bdd\u672f";
        }
      } else if (screen.equals("edit")) {
        Draft current = draft;
        title = (current != null ? current.id : null) == null
            ? library != null && library.preserveUnchangedText ? "\u65b0\u589e\u8bdd\u672f" : "\u6dfb\u52a0\u8bdd\u672f"
            : "\u7f16\u8f91\u8bdd\u672f";
      } else {
        title = selectionMode ? Labels.wrap(selected.size(), "\u5df2\u9009 ", " \u6761") : "\u8bdd\u672f";
      }
    } else if (screen.equals("groups")) {
      title = "\u7ba1\u7406\u5206\u7ec4";
    } else {
      title = selectionMode ? Labels.wrap(selected.size(), "\u5df2\u9009 ", " \u6761") : "\u8bdd\u672f";
    }
    // The back label changes on the edit screen. The two flags after the actions are computed from
    // screen, selection, access and style and are used by buildHeader.
    buildHeader(title, kb.i_2.a(this.screen, "edit") ? "\u53d6\u6d88\u7f16\u8f91" : "\u8fd4\u56de", actions,
        this.accessMessage != null || kb.i_2.a(this.screen, "edit") || kb.i_2.a(this.screen, "groupPicker")
            || kb.i_2.a(this.screen, "groups") && library != null && library.preserveUnchangedText
            || kb.i_2.a(this.screen, "list") && selectionMode,
        kb.i_2.a(this.screen, "list") && !selectionMode && library != null && library.preserveUnchangedText);
    // In selection mode the header title is the selected count that the check boxes and the search keep up to date.
    selectedCountText = selectionMode ? titleView : null;
    content().setPadding(dp(16), 0, dp(16), dp(24));
    // Modern lists draw beyond the content padding, so clipping to the padding is off there.
    content().setClipToPadding(!(library != null && library.preserveUnchangedText));
    if (kb.i_2.a(this.screen, "list")) {
      Iterable iterable = (Iterable) actions;
      ArrayList buttons = new ArrayList<>();
      for (Object o : iterable) {
        if (o instanceof Button) {
          buttons.add(o);
        }
      }
      int size = buttons.size();
      int i = 0;
      while (i < size) {
        Object o = buttons.get(i);
        i++;
        Button button = (Button) o;
        button.setTextColor(palette().accent);
        button.setBackground(rippleBackground(this));
      }
    }
    String access = this.accessMessage;
    IconType searchIcon = IconType.SEARCH;
    // Access gate: a search field and a selected all button with a no-op action sit behind the
    // access message and a retry button, which is disabled while loading. The method returns
    // without building any data views.
    if (access != null) {
      ViewGroup frame = new FrameLayout(this);
      content().addView(frame, new LinearLayout.LayoutParams(-1, 0, 1.0F));
      LinearLayout panel = new LinearLayout(this);
      panel.setOrientation(1);
      EditText search = new EditText(this);
      search.setHint("\u641c\u7d22\u8bdd\u672f");
      search.setContentDescription("\u641c\u7d22\u8bdd\u672f");
      search.setTag("phrases.search");
      search.setSingleLine(true);
      search.setTextSize(14.0F);
      search.setTextColor(palette().textPrimary);
      search.setHintTextColor(palette().searchHint);
      search.setBackground(searchBackground());
      search.setPadding(dp(12), 0, dp(12), 0);
      search.setCompoundDrawablesRelativeWithIntrinsicBounds(new IconDrawable(searchIcon, palette().textPrimary, dp(16), 1.7F), null, null, null);
      search.setCompoundDrawablePadding(dp(8));
      search.setSaveEnabled(false);
      search.setImeOptions(285212675);
      if (Build.VERSION.SDK_INT >= 26) {
        NotificationHelper.disableAutofill(search);
      }
      LinearLayout.LayoutParams searchParams = new LinearLayout.LayoutParams(-1, dp(52));
      searchParams.topMargin = dp(24);
      panel.addView(search, searchParams);
      Button all = makeButton(this, "\u5168\u90e8", false, false, NoOpAction.EMPTY_SECOND, 14);
      all.setTextSize(14.0F);
      all.setTextColor(palette().accent);
      all.setBackground(roundedRect(palette().selectedFill, 12, null));
      all.setSelected(true);
      LinearLayout.LayoutParams allParams = new LinearLayout.LayoutParams(-2, dp(44));
      allParams.topMargin = dp(8);
      panel.addView(all, allParams);
      frame.addView(panel, new FrameLayout.LayoutParams(-1, -2, 48));
      LinearLayout gate = new LinearLayout(this);
      gate.setOrientation(1);
      gate.setGravity(1);
      gate.setTranslationY(-(float) dp(48));
      TextView gateText = makeText(this, access, 14.0F, palette().textSecondary, 8);
      gateText.setGravity(17);
      gateText.setIncludeFontPadding(false);
      gateText.setTag("phrases.accessDenied");
      gate.addView(gateText);
      Button retry = makeButton(this, "\u91cd\u8bd5", false, false, new PhraseAction(this, 12), 14);
      retry.setTextSize(14.0F);
      retry.setTextColor(palette().accent);
      retry.setBackground(null);
      retry.setMinHeight(0);
      retry.setMinimumHeight(0);
      retry.setIncludeFontPadding(false);
      retry.setEnabled(!loading);
      LinearLayout.LayoutParams retryParams = new LinearLayout.LayoutParams(-2, dp(32));
      retryParams.topMargin = dp(12);
      gate.addView(retry, retryParams);
      frame.addView(gate, new FrameLayout.LayoutParams(-1, -2, 17));
      return;
    }
    // The notice title depends on whether a library is loaded. Its action offers a refresh after
    // an outside change, a retry when nothing has loaded, and nothing otherwise.
    if (errorMessage.length() > 0) {
      String noticeTitle = library == null ? "\u8bdd\u672f\u8bfb\u53d6\u5931\u8d25" : "\u64cd\u4f5c\u672a\u5b8c\u6210";
      String message = errorMessage;
      String actionLabel;
      if (externallyChanged) {
        actionLabel = "\u5237\u65b0";
      } else if (library == null) {
        actionLabel = "\u91cd\u8bd5";
      } else {
        actionLabel = null;
      }
      showNotice(this, noticeTitle, message, false, actionLabel, new PhraseAction(this, 3), 8);
    } else if (externallyChanged) {
      showNotice(this, "\u8bdd\u672f\u5df2\u5728\u5176\u4ed6\u9875\u9762\u66f4\u65b0",
          "\u5237\u65b0\u540e\u663e\u793a\u6700\u65b0\u5185\u5bb9\u3002", false, "\u5237\u65b0",
          new PhraseAction(this, 4), 12);
    }
    // Skeleton rows stand in while loading, but not when an error is shown; setBusy applies the
    // busy state to the new views again.
    if (library == null) {
      if (errorMessage.length() == 0) {
        addSkeletons(3);
      }
      setBusy(busy);
      return;
    }
    boolean writable = library.writesEnabled;
    boolean modern = library.preserveUnchangedText;
    if (kb.i_2.a(this.screen, "list")) {
      renderListExtras(library);
    }
    // An unavailable library gets only an explanation, below any list extras from the subclass.
    if (!library.available) {
      addSectionTitle(this,
          "\u5f53\u524d\u8bdd\u672f\u5e93\u6682\u4e0d\u53ef\u7528\uff0c\u8bf7\u91cd\u65b0\u8fde\u63a5\u6216\u4f7f\u7528\u672c\u673a\u8bdd\u672f\u3002");
      setBusy(busy);
      return;
    }
    String current = this.screen;
    int currentHash = current.hashCode();
    ArrayList views = this.actionViews;
    if (currentHash != -1237460524) {
      if (currentHash != 3108362) {
        if (currentHash == 662818797 && current.equals("groupPicker")) {
          if (modern) {
            addSpacing(this, null, 16, 1);
          }
          EditText search = new EditText(this);
          search.setHint("\u641c\u7d22\u5206\u7ec4");
          search.setContentDescription("\u641c\u7d22\u5206\u7ec4");
          search.setTextSize(modern ? 14.0F : 15.0F);
          search.setSingleLine(true);
          search.setTextColor(palette().textPrimary);
          ThemePalette palette = palette();
          search.setHintTextColor(modern ? palette.searchHint : palette.textSecondary);
          search.setBackground(modern ? searchBackground() : roundedRect(palette().fieldFill, 12, null));
          search.setPadding(dp(12), 0, dp(12), 0);
          search.setText(groupFilter);
          if (modern) {
            search.setCompoundDrawablesRelativeWithIntrinsicBounds(new IconDrawable(searchIcon, palette().textPrimary, dp(16), 1.7F), null,
                null, null);
            search.setCompoundDrawablePadding(dp(8));
          }
          search.setImeOptions(285212678);
          search.setSaveEnabled(false);
          content().addView(search, new LinearLayout.LayoutParams(-1, dp(modern ? 52 : 44)));
          addSpacing(this, null, modern ? 8 : 12, 1);
          LinearLayout list = newCard(this, 0, 1);
          if (modern) {
            list.setBackground(roundedRect(palette().surface, 12, null));
          }
          TextView createHint = makeText(this,
              "\u6ca1\u6709\u9700\u8981\u7684\u5206\u7ec4\uff1f\u53ef\u5728\u8fd9\u91cc\u65b0\u5efa\uff0c\u521b\u5efa\u540e\u81ea\u52a8\u9009\u4e2d\u3002",
              13.0F, 0, 12);
          createHint.setPadding(dp(16), dp(8), dp(16), 0);
          createHint.setVisibility(8);
          if (modern) {
            content().addView(createHint);
          }
          // Each change of the search goes through QueryTextWatcher with the list, the hint and
          // the library; the first fill of the list happens right below.
          search.addTextChangedListener(new QueryTextWatcher(list, createHint, this, library));
          renderGroupPicker(list, createHint, this, library);
        } else {
          renderList(library);
        }
      } else if (current.equals("edit")) {
        Draft editing = draft;
        if (modern) {
          if (editing != null) {
            addFieldLabel(this, "\u6807\u9898", 16);
            titleInput = addModernField(this, library, editing, editing.title, false);
            addFieldLabel(this, "\u8bdd\u672f\u5185\u5bb9", 24);
            bodyInput = addModernField(this, library, editing, editing.body, true);
            TextView title1 = titleInput;
            if (title1 != null) {
              title1.setOnEditorActionListener(new EditorActionListener(this, 0));
            }
            addFieldLabel(this, "\u5206\u7ec4", 24);
            LinearLayout groupPanel = newCard(this, 0, 1);
            groupPanel.setBackground(roundedRect(palette().surface, 28, null));
            LinearLayout groupRow = new LinearLayout(this);
            groupRow.setOrientation(0);
            groupRow.setGravity(16);
            groupRow.setPadding(dp(16), 0, dp(16), 0);
            groupRow.setTag("phrases.editor.group");
            groupRow.setContentDescription("\u9009\u62e9\u5206\u7ec4");
            groupRow.setClickable(writable);
            LayoutUtils.addWeighted(0, -2, 1.0F, groupRow, makeText(this, "\u9009\u62e9\u5206\u7ec4", 15.0F, palette().textPrimary, 8));
            groupRow.addView(makeText(this, library.groupName(editing.group), 14.0F, 0, 12));
            ImageView chevron = new ImageView(this);
            chevron.setImageDrawable(new CheckMarkDrawable(palette().textTertiary, 24, false));
            ViewGroup.MarginLayoutParams chevronParams = new LinearLayout.LayoutParams(dp(12), dp(16));
            chevronParams.setMarginStart(dp(8));
            groupRow.addView(chevron, chevronParams);
            groupRow.setOnClickListener(new DelegatingClickListener(4, this, library));
            groupPanel.addView(groupRow, new LinearLayout.LayoutParams(-1, dp(64)));
            // Deleting is offered only for a stored phrase; a new draft has no id.
            if (editing.id != null) {
              addSpacing(this, null, 36, 1);
              ViewGroup deleteParent = content();
              TextView delete = makeText(this, "\u5220\u9664\u8bdd\u672f", 15.0F, Color.rgb(255, 66, 69), 8);
              delete.setTag("phrases.editor.delete");
              delete.setContentDescription("\u5220\u9664\u8bdd\u672f");
              delete.setGravity(16);
              delete.setPadding(dp(16), 0, dp(16), 0);
              delete.setBackground(new RippleDrawable(ColorStateList.valueOf(palette().pressed), roundedRect(palette().surface, 12, null),
                  null));
              delete.setClickable(writable);
              delete.setFocusable(true);
              delete.setOnClickListener(new ClickHandler(this, delete, library, editing, 6));
              views.add(delete);
              deleteParent.addView(delete, new LinearLayout.LayoutParams(-1, dp(64)));
            }
            // titleInput and bodyInput are assigned only after addModernField returns, so the
            // checks run inside it saw them as null; this call repeats the check with both fields
            // present.
            updateSaveButton(this, library, editing);
          }
        } else {
          if (editing != null) {
            // Classic editor: two fields, a row that opens the group picker through PhraseAction
            // 16, and a note on the limits, plus another note for a new phrase started from all.
            titleInput = addClassicField(this, library, editing, "\u6807\u9898", editing.title, false);
            EditText body = addClassicField(this, library, editing,
                "\u6b63\u6587\uff08\u952e\u76d8\u4e2d\u53ea\u586b\u5165\u8fd9\u90e8\u5206\uff09", editing.body,
                true);
            bodyInput = body;
            addRow(this, newCard(this, 0, 1), "\u6240\u5c5e\u5206\u7ec4", null, library.groupName(editing.group),
                new PhraseAction(this, 16), 20);
            addSpacing(this, null, 0, 3);
            addSectionTitle(this,
                "\u6807\u9898\u6700\u591a" + library.maxTitle
                    + "\u5b57\uff0c\u6b63\u6587\u6700\u591a1000\u5b57\u3002\u952e\u76d8\u53ea\u586b\u5165\u6b63\u6587\uff0c\u4e0d\u4f1a\u81ea\u52a8\u53d1\u9001\u3002");
            if (editing.id == null && kb.i_2.a(groupId, "all")) {
              addSpacing(this, null, 0, 3);
              addSectionTitle(this,
                  "\u4ece\u201c\u5168\u90e8\u201d\u6dfb\u52a0\u65f6\u9ed8\u8ba4\u653e\u5165\u201c\u672a\u5206\u7ec4\u201d\uff0c\u53ef\u4ee5\u6539\u9009\u3002");
            }
          }
        }
      } else {
        renderList(library);
      }
    } else if (current.equals("groups")) {
      // Modern groups screen: ungrouped is a fixed plain first row. Each real group sits in a
      // SwipeRevealLayout whose revealed button deletes it and whose tap renames it. openSwipe is
      // one holder shared by all rows, while each row has its own swipeRef.
      boolean modernGroups = library.preserveUnchangedText;
      List groups = library.groups;
      if (modernGroups) {
        addSpacing(this, null, 16, 1);
        LinearLayout panel = newCard(this, 0, 1);
        panel.setBackground(roundedRect(palette().surface, 12, null));
        panel.setClipToOutline(true);
        ArrayList rows = xa.k_2.u0((Collection) sc.a_2.w(new PhraseGroup(0, "ungrouped", "\u672a\u5206\u7ec4")),
            (Iterable) groups);
        kb.p_2 openSwipe = new kb.p_2(false);
        int size = rows.size();
        int index = 0;
        int cursor = 0;
        while (cursor < size) {
          Object o = rows.get(cursor);
          cursor++;
          PhraseGroup group = (PhraseGroup) o;
          if (index > 0) {
            View separator = new View(this);
            separator.setBackgroundColor(palette().divider);
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-1, dp(1));
            params.setMarginStart(dp(16));
            params.setMarginEnd(dp(16));
            panel.addView(separator, params);
          }
          String name = group.name;
          String id = group.groupId;
          TextView nameView = makeText(this, name, 15.0F, palette().textPrimary, 8);
          nameView.setGravity(16);
          nameView.setPadding(dp(16), 0, dp(16), 0);
          nameView.setTag("phrases.group." + id);
          nameView.setMaxLines(1);
          nameView.setEllipsize(TextUtils.TruncateAt.END);
          if (kb.i_2.a(id, "ungrouped")) {
            panel.addView(nameView, new LinearLayout.LayoutParams(-1, dp(52)));
          } else {
            kb.p_2 swipeRef = new kb.p_2(false);
            Button delete = makeButton(this, "\u5220\u9664", false, false,
                new BridgeTask(this, library, swipeRef, group, 5), 14);
            delete.setContentDescription("\u5220\u9664\u5206\u7ec4\uff1a".concat(name));
            delete.setTextSize(13.0F);
            delete.setPadding(0, 0, 0, 0);
            delete.setBackground(buttonBackground(Color.rgb(255, 66, 69), 16));
            delete.setTextColor(-1);
            nameView.setContentDescription("\u91cd\u547d\u540d\u5206\u7ec4\uff1a".concat(name));
            nameView.setClickable(writable);
            nameView.setFocusable(true);
            nameView.setOnClickListener(new ClickHandler(this, nameView, swipeRef, group, 7));
            nameView.setAccessibilityDelegate(new GroupAccessibilityDelegate(library, this, group));
            View swipeLayout = new SwipeRevealLayout(this, nameView, delete, dp(72), dp(48), dp(44), dp(8),
                new ImportCallback(openSwipe, swipeRef, this, nameView, 9));
            swipeLayout.setTag("phrases.group.row." + id);
            swipeLayout.setEnabled(writable);
            // Stored after creation because the delete action and click handler were built before
            // the layout and reach it through swipeRef.
            swipeRef.b = swipeLayout;
            views.add(swipeLayout);
            panel.addView((SwipeRevealLayout) swipeRef.b, new LinearLayout.LayoutParams(-1, dp(52)));
          }
          index++;
        }
        addSpacing(this, null, 20, 1);
        ViewGroup content = content();
        TextView hint = makeText(this,
            "\u70b9\u51fb\u5206\u7ec4\u53ef\u6539\u540d\uff0c\u5de6\u6ed1\u53ef\u5220\u9664\u3002\u5220\u9664\u5206\u7ec4\u540e\uff0c\u8bdd\u672f\u4fdd\u7559\u5728\u672a\u5206\u7ec4\u3002\u5206\u7ec4\u540d\u6700\u591a20\u5b57\u3002",
            14.0F, 0, 12);
        hint.setPadding(dp(16), 0, dp(16), 0);
        content.addView(hint);
      } else {
        // Classic groups screen: a fixed ungrouped row with its count, then a row per group with
        // up and down arrows in reorder mode or a more button otherwise.
        addSectionTitle(this,
            "\u201c\u5168\u90e8\u201d\u662f\u6240\u6709\u8bdd\u672f\u7684\u6c47\u603b\u89c6\u56fe\uff0c\u4e0d\u5728\u8fd9\u91cc\u7ba1\u7406\u3002");
        addSpacing(this, null, 0, 3);
        LinearLayout card = newCard(this, 0, 1);
        addRow(this, card, "\u672a\u5206\u7ec4",
            library.itemsInGroup("ungrouped").size()
                + " \u6761 \u00b7 \u56fa\u5b9a\u4fdd\u7559\uff0c\u4e0d\u80fd\u91cd\u547d\u540d\u6216\u5220\u9664",
            null, null, 56);
        int index = 0;
        for (Object o : groups) {
          PhraseGroup group = (PhraseGroup) o;
          String name = group.name;
          ViewGroup row = addRow(this, card, name, library.itemsInGroup(group.groupId).size() + " \u6761\u8bdd\u672f", null, null,
              56);
          if (reorderMode) {
            View up = makeButton(this, "\u2191", false, false, new GroupMenuAction(this, group, 3), 14);
            up.setContentDescription("\u4e0a\u79fb\uff1a".concat(name));
            // The first group cannot move up.
            up.setEnabled(index > 0);
            row.addView(up, new LinearLayout.LayoutParams(dp(44), dp(44)));
            View down = makeButton(this, "\u2193", false, false, new GroupMenuAction(this, group, 4), 14);
            down.setContentDescription("\u4e0b\u79fb\uff1a".concat(name));
            down.setEnabled(index < xa.l_2.Q(groups));
            row.addView(down, new LinearLayout.LayoutParams(dp(44), dp(44)));
          } else {
            View more = makeButton(this, "\u2022\u2022\u2022", false, false, new GroupMenuAction(this, group, 5), 14);
            more.setContentDescription("\u66f4\u591a\u64cd\u4f5c\uff1a".concat(name));
            more.setBackground(new RippleDrawable(ColorStateList.valueOf(palette().pressed), roundedRect(palette().surface, 0, null), null));
            row.addView(more, new LinearLayout.LayoutParams(dp(44), dp(44)));
          }
          index++;
        }
        // With no groups, a button offers to create the two default groups.
        if (groups.isEmpty()) {
          addSpacing(this, null, 0, 3);
          addSectionTitle(this,
              "\u8fd8\u6ca1\u6709\u573a\u666f\u5206\u7ec4\uff0c\u53ef\u4ee5\u6309\u5de5\u4f5c\u573a\u666f\u6574\u7406\u8bdd\u672f\u3002");
          addSpacing(this, null, 0, 3);
          content().addView(makeButton(this, "\u521b\u5efa\u201c\u552e\u524d\u201d\u201c\u552e\u540e\u201d\u5206\u7ec4",
              false, false, new PhraseAction(this, 17), 14), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
      }
    } else {
      renderList(library);
    }
    // The batch footer appears only on the list in selection mode with a writable, available
    // library. In the modern style only its top corners are rounded, since the radii array runs
    // top-left, top-right, bottom-right, bottom-left.
    if (kb.i_2.a(this.screen, "list") && selectionMode && library.available && writable) {
      footer().setVisibility(0);
      if (modern) {
        View footer = footer();
        GradientDrawable background = new GradientDrawable();
        background.setColor(palette().surface);
        float radius = dp(12);
        background.setCornerRadii(new float[]{radius, radius, radius, radius, 0.0F, 0.0F, 0.0F, 0.0F});
        footer.setBackground(background);
      }
      // The select-all, move and delete buttons are kept so updateBatchButtons can refresh them;
      // the group-management button needs no later update.
      selectAllButton = addBatchButton(this, "\u5168\u9009", "phrases.batch.all", new ToggleAllSelectionAction(this, library, 0));
      addBatchButton(this, "\u7ba1\u7406\u5206\u7ec4", "phrases.batch.groups", new PhraseAction(this, 13));
      moveButton = addBatchButton(this, "\u79fb\u52a8\u5206\u7ec4", "phrases.batch.move", new PhraseAction(this, 14));
      deleteButton = addBatchButton(this, "\u5220\u9664", "phrases.batch.delete", new PhraseAction(this, 15));
      updateBatchButtons(library);
    }
    // The busy state is applied again because every view built above starts enabled.
    if (busy) {
      setBusy(true);
    }
  }

  /**
   * Builds the list screen: a search field, then either a welcome card or a bar of group buttons,
   * a count row and a card with one row per phrase of the current group. Searching never rebuilds
   * rows. It goes through filterTask, whose b becomes a RenderListAction once the rows exist, and
   * applyPhraseFilter runs once at the end for the current query.
   */
  public final void renderList(UserPhrases library) {
    List groups = library.groups;
    List items = library.items;
    EditText search = new EditText(this);
    search.setTag("phrases.search");
    search.setHint("\u641c\u7d22\u8bdd\u672f");
    search.setContentDescription("\u641c\u7d22\u8bdd\u672f");
    search.setSingleLine(true);
    boolean modern = library.preserveUnchangedText;
    search.setTextSize(modern ? 14.0F : 16.0F);
    search.setTextColor(palette().textPrimary);
    ThemePalette palette = palette();
    search.setHintTextColor(modern ? palette.searchHint : palette.textSecondary);
    search.setBackground(modern ? searchBackground() : roundedRect(palette().fieldFill, 12, null));
    search.setPadding(dp(12), 0, dp(12), 0);
    search.setText(searchQuery);
    int iconColor = palette().textPrimary;
    int iconSize = dp(16);
    IconType searchIcon = IconType.SEARCH;
    search.setCompoundDrawablesRelativeWithIntrinsicBounds(new IconDrawable(searchIcon, iconColor, iconSize, 1.7F), null, null, null);
    search.setCompoundDrawablePadding(dp(8));
    search.setPrivateImeOptions("dev.octopus.settings.phrase");
    search.setImeOptions(285212675);
    search.setSaveEnabled(false);
    if (Build.VERSION.SDK_INT >= 26) {
      NotificationHelper.disableAutofill(search);
    }
    ViewGroup content = content();
    int searchHeight = dp(modern ? 52 : 44);
    LinearLayout.LayoutParams searchParams = new LinearLayout.LayoutParams(-1, searchHeight);
    searchParams.topMargin = dp(modern ? 24 : 8);
    content.addView(search, searchParams);
    ArrayList views = this.actionViews;
    views.add(search);
    addSpacing(this, null, 8, 1);
    ArrayList rows = new ArrayList<>();
    ArrayList dividers = new ArrayList<>();
    kb.p_2 filterTask = new kb.p_2(false);
    // The watcher is attached before the rows exist and reaches the filter only through
    // filterTask.
    search.addTextChangedListener(new ViewTextWatcher(this, filterTask, 1));
    search.setOnEditorActionListener(new EditorActionListener(this, 1));
    // A library with neither items nor groups gets a welcome card; its default-groups button is
    // classic only.
    if (items.isEmpty() && groups.isEmpty()) {
      LinearLayout empty = newCard(this, 0, 3);
      empty.addView(makeTitle(17.0F, palette().textPrimary, "\u8fd8\u6ca1\u6709\u8bdd\u672f", true));
      addGap(empty, 8);
      empty.addView(makeText(this,
          "\u8bdd\u672f\u6309\u5de5\u4f5c\u573a\u666f\u5206\u7ec4\u3002\u5728\u952e\u76d8\u91cc\u70b9\u4e00\u4e0b\uff0c\u5c31\u80fd\u628a\u6b63\u6587\u586b\u5165\u8f93\u5165\u6846\u3002",
          0.0F, 0, 14));
      addSpacing(this, empty, 0, 2);
      empty.addView(makeButton(this, "\u6dfb\u52a0\u8bdd\u672f", true, false, new PhraseAction(this, 18), 12),
          new LinearLayout.LayoutParams(-1, -2));
      addGap(empty, 8);
      if (!modern) {
        empty.addView(makeButton(this, "\u521b\u5efa\u201c\u552e\u524d\u201d\u201c\u552e\u540e\u201d\u5206\u7ec4",
            false, false, new PhraseAction(this, 19), 14), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      }
    } else {
      LinearLayout groupBar = new LinearLayout(this);
      groupBar.setOrientation(0);
      groupBar.setGravity(16);
      LinearLayout chips = new LinearLayout(this);
      chips.setOrientation(0);
      Collection allEntry = (Collection) sc.a_2.w(new wa.d_2("all", "\u5168\u90e8"));
      Iterable iterable = (Iterable) groups;
      int capacity = xa.m_2.X(iterable, 10);
      ArrayList groupEntries = new ArrayList<>(capacity);
      for (PhraseGroup group : (Iterable<PhraseGroup>) iterable) {
        String id = group.groupId;
        String name = group.name;
        groupEntries.add(new wa.d_2(id, name));
      }
      // Button order: all, each group, then ungrouped. The button matching groupId is filled,
      // coloured with the accent and selected.
      ArrayList entries = xa.k_2.u0(xa.k_2.u0(allEntry, groupEntries),
          (Iterable) sc.a_2.w(new wa.d_2("ungrouped", "\u672a\u5206\u7ec4")));
      int entryCount = entries.size();
      int e = 0;
      while (e < entryCount) {
        Object o = entries.get(e);
        e++;
        wa.d_2 entry = (wa.d_2) o;
        String id = (String) entry.a;
        String name = (String) entry.b;
        Button chip = makeButton(this, name, false, false, new SettingsCallbackLambda(9, this, id), 14);
        chip.setContentDescription(name);
        if (modern) {
          chip.setTextSize(14.0F);
          chip.setMinWidth(dp(88));
        }
        chip.setMaxWidth(dp(180));
        chip.setMaxLines(1);
        chip.setEllipsize(TextUtils.TruncateAt.END);
        int fill;
        if (kb.i_2.a(groupId, id)) {
          fill = palette().selectedFill;
        } else {
          fill = palette().surface;
        }
        Drawable background;
        if (modern) {
          ColorStateList ripple = ColorStateList.valueOf(palette().pressed);
          GradientDrawable shape = roundedRect(fill, 12, null);
          background = new RippleDrawable(ripple, shape, null);
        } else {
          background = buttonBackground(fill, 12);
        }
        chip.setBackground(background);
        chip.setTextColor(kb.i_2.a(groupId, id) ? palette().accent : palette().textPrimary);
        chip.setSelected(kb.i_2.a(groupId, id));
        int chipHeight = dp(44);
        ViewGroup.MarginLayoutParams chipParams = new LinearLayout.LayoutParams(-2, chipHeight);
        chipParams.setMarginEnd(dp(8));
        chips.addView(chip, chipParams);
      }
      HorizontalScrollView scroller = new HorizontalScrollView(this);
      scroller.setHorizontalScrollBarEnabled(false);
      scroller.addView(chips);
      groupBar.addView(scroller, new LinearLayout.LayoutParams(0, -2, 1.0F));
      ViewGroup barParent = content();
      ViewGroup.MarginLayoutParams barParams = new LinearLayout.LayoutParams(-1, -2);
      if (modern) {
        // A negative end margin lets the group bar scroll to the screen edge past the content
        // padding.
        barParams.setMarginEnd(-dp(16));
      }
      barParent.addView(groupBar, barParams);
      addSpacing(this, null, 0, 3);
      ArrayList visible = library.itemsInGroup(groupId);
      LinearLayout metaRow = new LinearLayout(this);
      metaRow.setGravity(16);
      if (modern) {
        metaRow.setPadding(dp(4), 0, 0, 0);
      }
      TextView resultCount = makeText(this,
          reorderMode
              ? "\u8c03\u6574\u7ec4\u5185\u987a\u5e8f\uff0c\u952e\u76d8\u4e2d\u6309\u6b64\u987a\u5e8f\u663e\u793a"
              : Labels.wrap(visible.size(), "\u5171 ", " \u6761\u8bdd\u672f"), modern ? 14.0F : 13.0F, 0, 12);
      resultCount.setTag("phrases.resultCount");
      metaRow.addView(resultCount, new LinearLayout.LayoutParams(0, -2, 1.0F));
      // Classic only: reordering is offered in a specific group holding more than one phrase,
      // outside reorder and selection modes.
      if (!modern && !kb.i_2.a(groupId, "all") && visible.size() > 1 && !reorderMode && !this.selectionMode) {
        metaRow.addView(makeButton(this, "\u8c03\u6574\u987a\u5e8f", false, false, new PhraseAction(this, 20), 6));
      }
      content().addView(metaRow);
      addSpacing(this, null, modern ? 16 : 8, 1);
      // An empty modern group shows only the no-match text; an empty classic group gets a card
      // with an add button. Both return before the filter is wired.
      if (visible.isEmpty() && modern) {
        ViewGroup parent = content();
        TextView noMatches = makeText(this, "\u6ca1\u6709\u5339\u914d\u7684\u8bdd\u672f", 14.0F, palette().textSecondary, 8);
        noMatches.setTag("phrases.noMatches");
        noMatches.setGravity(17);
        parent.addView(noMatches, new LinearLayout.LayoutParams(-1, -2));
        return;
      }
      if (visible.isEmpty()) {
        LinearLayout emptyGroup = newCard(this, 0, 3);
        String heading = app.camera2.Utils.concatThree("\u201c", library.groupName(groupId), "\u201d\u8fd8\u6ca1\u6709\u8bdd\u672f");
        emptyGroup.addView(makeTitle(17.0F, palette().textPrimary, heading, true));
        addGap(emptyGroup, 8);
        emptyGroup.addView(makeButton(this, "\u6dfb\u52a0\u8bdd\u672f", true, false, new PhraseAction(this, 21), 12));
        return;
      }
      LinearLayout card = newCard(this, 0, 1);
      card.setBackground(roundedRect(palette().surface, modern ? 28 : 12, null));
      int count = visible.size();
      int index = 0;
      int cursor = 0;
      while (cursor < count) {
        Object o = visible.get(cursor);
        cursor++;
        UserPhrase phrase = (UserPhrase) o;
        LinearLayout item = new LinearLayout(this);
        item.setOrientation(1);
        String id = phrase.phraseId;
        item.setTag("phrases.item." + id);
        card.addView(item, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout line = new LinearLayout(this);
        line.setGravity(16);
        boolean selecting = this.selectionMode;
        String descriptionPrefix = "\u9009\u62e9\u8bdd\u672f\uff1a";
        ViewGroup itemGroup;
        // In selection mode a check box leads the row. In the modern style it sits 24dp wide
        // inside a 48dp tap area that forwards clicks to it, and the wrapper is hidden from
        // accessibility so the box is announced once.
        if (selecting) {
          CheckBox box = new CheckBox(this);
          itemGroup = item;
          box.setTag("phrases.select." + id);
          box.setContentDescription("\u9009\u62e9\u8bdd\u672f\uff1a".concat(phrase.getDisplayTitle()));
          box.setChecked(selectedIds.contains(id));
          int accent = palette().accent;
          int outline = palette().checkOutline;
          int boxSize = dp(24);
          box.setButtonDrawable(new CheckCircleDrawable(accent, outline, boxSize));
          box.setPadding(dp(12), 0, dp(12), 0);
          box.setOnCheckedChangeListener(new CheckedChangeListener(this, phrase));
          views.add(box);
          checkBoxes.add(box);
          if (modern) {
            FrameLayout hit = new FrameLayout(this);
            int boxWidth = dp(24);
            int boxHeight = dp(48);
            ViewGroup.MarginLayoutParams boxParams = new FrameLayout.LayoutParams(boxWidth, boxHeight, 16);
            boxParams.setMarginStart(dp(16));
            hit.addView(box, boxParams);
            hit.setImportantForAccessibility(2);
            hit.setOnClickListener(new DelegatingClickListener(5, this, box));
            int hitWidth = dp(48);
            int hitHeight = dp(48);
            line.addView(hit, new LinearLayout.LayoutParams(hitWidth, hitHeight));
          } else {
            int boxWidth = dp(48);
            int boxHeight = dp(48);
            line.addView(box, new LinearLayout.LayoutParams(boxWidth, boxHeight));
          }
        } else {
          itemGroup = item;
        }
        LinearLayout text = new LinearLayout(this);
        text.setOrientation(1);
        text.setPadding(dp(this.selectionMode ? 4 : 16), dp(12), dp(8), dp(12));
        ColorStateList ripple = ColorStateList.valueOf(palette().pressed);
        GradientDrawable shape = roundedRect(palette().surface, 0, null);
        text.setBackground(new RippleDrawable(ripple, shape, null));
        String displayTitle = phrase.getDisplayTitle();
        float bodySize = 15.0F;
        TextView titleView = makeText(this, displayTitle, modern ? 15.0F : 17.0F, palette().textPrimary, 8);
        titleView.setTypeface(Typeface.create("sans-serif-medium", 0));
        titleView.setMaxLines(Integer.MAX_VALUE);
        text.addView(titleView);
        String body = phrase.text;
        if (modern) {
          bodySize = 14.0F;
        }
        TextView bodyView = makeText(this, body, bodySize, 0, 12);
        bodyView.setMaxLines(Integer.MAX_VALUE);
        if (modern) {
          bodyView.setLineSpacing(bodyView.getResources().getDisplayMetrics().scaledDensity * 17.0F
              - bodyView.getPaint().getFontSpacing(), 1.0F);
        }
        LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(-1, -2);
        bodyParams.topMargin = dp(8);
        text.addView(bodyView, bodyParams);
        // The group label shows on every classic row, and on modern rows only in the all view,
        // where rows of different groups mix.
        if (!modern || kb.i_2.a(groupId, "all")) {
          TextView groupTag = makeText(this, library.groupName(phrase.groupId), modern ? 14.0F : 12.0F, 0, 12);
          groupTag.setTag("phrases.groupTag." + id);
          groupTag.setPadding(dp(8), dp(4), dp(8), dp(4));
          groupTag.setBackground(roundedRect(palette().pressed, 8, null));
          LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(-2, -2);
          tagParams.topMargin = dp(8);
          text.addView(groupTag, tagParams);
        }
        // In reorder mode the text block is not tappable, so taps go to the arrows.
        text.setClickable(!reorderMode);
        text.setFocusable(!reorderMode);
        String description;
        if (this.selectionMode) {
          description = phrase.getDisplayTitle();
        } else {
          description = phrase.getDisplayTitle();
          descriptionPrefix = "\u7f16\u8f91\uff1a";
        }
        text.setContentDescription(descriptionPrefix.concat(description));
        text.setOnClickListener(new app.customer.ActionClickListener(this, text, phrase, 13));
        views.add(text);
        line.addView(text, new LinearLayout.LayoutParams(0, -2, 1.0F));
        if (reorderMode) {
          LinearLayout controls = new LinearLayout(this);
          controls.setOrientation(1);
          View up = makeButton(this, "\u2191", false, false, new MoveGroupAction(this, phrase, 0), 14);
          up.setContentDescription("\u4e0a\u79fb\uff1a".concat(phrase.getDisplayTitle()));
          up.setEnabled(index > 0);
          int upWidth = dp(44);
          int upHeight = dp(44);
          controls.addView(up, new LinearLayout.LayoutParams(upWidth, upHeight));
          View down = makeButton(this, "\u2193", false, false, new MoveGroupAction(this, phrase, 1), 14);
          down.setContentDescription("\u4e0b\u79fb\uff1a".concat(phrase.getDisplayTitle()));
          // The last phrase cannot move down, just as the first cannot move up.
          down.setEnabled(index < visible.size() - 1);
          int downWidth = dp(44);
          int downHeight = dp(44);
          controls.addView(down, new LinearLayout.LayoutParams(downWidth, downHeight));
          line.addView(controls);
        } else if (!this.selectionMode) {
          ImageButton open = new ImageButton(this);
          open.setContentDescription("\u6253\u5f00\u8bdd\u672f\uff1a".concat(phrase.getDisplayTitle()));
          CheckMarkDrawable chevron;
          if (modern) {
            int color = palette().textTertiary;
            chevron = new CheckMarkDrawable(color, 4, false);
          } else {
            int color = palette().textSecondary;
            chevron = new CheckMarkDrawable(color, 28, false);
          }
          open.setImageDrawable(chevron);
          int pad = dp(modern ? 12 : 16);
          open.setBackground(null);
          open.setPadding(pad, pad, pad, pad);
          open.setOnClickListener(new DelegatingClickListener(6, this, phrase));
          views.add(open);
          int openWidth = dp(48);
          int openHeight = dp(48);
          line.addView(open, new LinearLayout.LayoutParams(openWidth, openHeight));
        }
        itemGroup.addView(line);
        View divider = new View(this);
        divider.setBackgroundColor(palette().divider);
        // Classic dividers are 1px and modern ones 1dp. Every row gets one, and applyPhraseFilter
        // hides the last visible one.
        int dividerHeight = modern ? dp(1) : 1;
        ViewGroup.MarginLayoutParams dividerParams = new LinearLayout.LayoutParams(-1, dividerHeight);
        dividerParams.setMarginStart(dp(16));
        dividerParams.setMarginEnd(dp(16));
        card.addView(divider, dividerParams);
        rows.add(new wa.d_2(phrase, itemGroup));
        dividers.add(new wa.d_2(phrase, divider));
        index++;
      }
      TextView noMatches;
      if (modern) {
        noMatches = makeText(this, "\u6ca1\u6709\u5339\u914d\u7684\u8bdd\u672f", 14.0F, palette().textSecondary, 8);
        noMatches.setTag("phrases.noMatches");
        noMatches.setGravity(17);
        noMatches.setVisibility(8);
        content().addView(noMatches, new LinearLayout.LayoutParams(-1, -2));
      } else {
        noMatches = null;
      }
      // Now that the rows exist, the search watcher's holder gets the filter action, and the
      // filter runs once for any query kept from before.
      filterTask.b = new RenderListAction(this, visible, rows, dividers, resultCount, noMatches, card, library);
      applyPhraseFilter(this, visible, rows, dividers, resultCount, noMatches, card, library);
      if (!modern) {
        addSectionTitle(this,
            library.cloudMode
                ? "\u5f53\u524d\u4f7f\u7528\u4e2a\u4eba\u4e91\u8bdd\u672f\u3002\u4fee\u6539\u4f1a\u540c\u6b65\u5230\u5f53\u524d\u8d26\u53f7\uff0c\u952e\u76d8\u53ea\u586b\u5165\u6b63\u6587\u3002"
                : "\u5f53\u524d\u4f7f\u7528\u72ec\u7acb\u672c\u673a\u8bdd\u672f\uff0c\u53ef\u8fde\u63a5\u8d26\u53f7\u540e\u4e3b\u52a8\u5bfc\u5165\u4e2a\u4eba\u4e91\u5e93\u3002");
      }
      // At 100 phrases, the count at which openEditor refuses new ones, a highlighted notice asks
      // the user to delete some.
      if (items.size() >= 100) {
        showNotice(this, "\u8bdd\u672f\u6570\u91cf\u5df2\u8fbe\u4e0a\u9650",
            "\u5220\u9664\u4e0d\u518d\u4f7f\u7528\u7684\u8bdd\u672f\u540e\u53ef\u7ee7\u7eed\u6dfb\u52a0\u3002",
            true, null, null, 52);
      }
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request 2401 with RESULT_OK (-1) resets to the all view and reloads from scratch.
    if (requestCode == 2401 && resultCode == -1) {
      groupId = "all";
      savedScrollY = 0;
      reloadAll();
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    // The screen and group come back from the bundle, falling back to the groupId intent extra and
    // then all. Library, draft, signature and pending groups come back only across a configuration
    // change, through Retained. An edit or picker screen without a draft falls back to the list,
    // since the bundle holds no draft text.
    super.onCreate(bundle);
    Retained retained = null;
    String savedScreen;
    if (bundle != null) {
      savedScreen = bundle.getString("screen");
    } else {
      savedScreen = null;
    }
    screen = savedScreen == null ? "list" : savedScreen;
    String selected;
    if (bundle == null || (selected = bundle.getString("selected")) == null) {
      selected = getIntent().getStringExtra("groupId");
    }
    groupId = selected == null ? "all" : selected;
    openAddOnStart = bundle == null && getIntent().getBooleanExtra("dev.octopus.ime.phrases.ADD", false);
    Object lastNonConfigurationInstance = getLastNonConfigurationInstance();
    if (lastNonConfigurationInstance instanceof Retained) {
      retained = (Retained) lastNonConfigurationInstance;
    }
    if (retained != null) {
      state = retained.collection;
      draft = retained.draft;
      draftSignature = retained.original;
      Collection pending = (Collection) retained.groups;
      removedGroups.addAll(pending);
    }
    if (draft == null && xa.i_2.Y(new String[]{"edit", "groupPicker"}).contains(screen)) {
      screen = "list";
    }
    render();
    load(false);
  }

  @Override
  public final void onResume() {
    super.onResume();
    // The first load comes from onCreate. Later resumes reload on the list, or while showEmpty is
    // set, and only once a library has been loaded.
    if (state != null && (kb.i_2.a(screen, "list") || showEmpty)) {
      load(false);
    }
  }

  @Override
  public final Object onRetainNonConfigurationInstance() {
    // Synced first so the retained draft includes text typed since the last change.
    syncDraftFromInputs();
    return new Retained(state, draft, draftSignature, xa.k_2.C0(removedGroups));
  }

  @Override
  public final void onSaveInstanceState(Bundle bundle) {
    // Only the screen and the group go into the bundle; draft text survives a configuration change
    // through the retained object but not a recreated process.
    syncDraftFromInputs();
    bundle.putString("screen", screen);
    bundle.putString("selected", groupId);
    super.onSaveInstanceState(bundle);
  }

  @Override
  public void onStop() {
    // The popup is dismissed before the activity stops.
    PopupWindow popup = this.popup;
    if (popup != null) {
      popup.dismiss();
    }
    super.onStop();
  }

  public final boolean hasCompactButtons() {
    return compactButtons;
  }

  public final void renderKeepingScroll() {
    // The offset is read before render replaces the views and restored by a posted task once the
    // new ones are in place.
    int scrollY = scrollView().getScrollY();
    render();
    scrollView().post(new ScrollRestoreTask(this, scrollY, 9));
  }

  public final void openGroupPicker() {
    // The draft is synced and the keyboard hidden before the editor gives way to the picker;
    // without a library nothing happens.
    syncDraftFromInputs();
    if (state == null) {
      return;
    }
    hideKeyboard();
    groupFilter = "";
    screen = "groupPicker";
    render();
    scrollView().scrollTo(0, 0);
  }

  // ---- The settings helpers under the names this screen calls them by.

  public final ThemePalette palette() {
    // Forwards to SettingsActivity.getColors. Each member down to showConfirm likewise forwards
    // one call to a SettingsActivity member under the name this screen uses.
    return getColors();
  }

  public final LinearLayout content() {
    return getBody();
  }

  public final android.widget.ScrollView scrollView() {
    return getScroll();
  }

  public final android.widget.ScrollView getScrollView() {
    return getScroll();
  }

  public final LinearLayout footer() {
    return getFooter();
  }

  public final GradientDrawable roundedRect(int color, int radius, Integer stroke) {
    return createBackground(color, radius, stroke);
  }

  public final RippleDrawable buttonBackground(int color, int radius) {
    return createRipple(color, radius);
  }

  public final GradientDrawable searchBackground() {
    return createStrokedBackground();
  }

  public final void setupDialog(Dialog dialog, jb.a_2 onDismiss) {
    trackDialog(dialog, onDismiss);
  }

  public static TextView makeText(SettingsActivity activity, String text, float size, int color, int mask) {
    return SettingsActivity.makeText$default(activity, text, size, color, mask);
  }

  public static Button makeButton(SettingsActivity activity, String title, boolean primary, boolean destructive,
      jb.a_2 onClick, int mask) {
    return SettingsActivity.makeButton$default(activity, title, primary, destructive, onClick, mask);
  }

  public static LinearLayout newCard(SettingsActivity activity, int padding, int mask) {
    return SettingsActivity.newCard$default(activity, padding, mask);
  }

  public static void addSpacing(SettingsActivity activity, LinearLayout target, int height, int mask) {
    SettingsActivity.addSpacing$default(activity, target, height, mask);
  }

  public static LinearLayout addRow(SettingsActivity activity, LinearLayout target, String title, String subtitle,
      String value, jb.a_2 onClick, int mask) {
    return SettingsActivity.addRow$default(activity, target, title, subtitle, value, onClick, mask);
  }

  public static void showNotice(SettingsActivity activity, String title, String message, boolean highlighted,
      String actionTitle, jb.a_2 onAction, int mask) {
    SettingsActivity.addCard$default(activity, title, message, highlighted, actionTitle, onAction, mask);
  }

  public final TextView makeTitle(float size, int color, String text, boolean bold) {
    return createTextView(size, color, text, bold);
  }

  public static GradientDrawable roundedBackground(SettingsActivity activity, int color, int radius, int mask) {
    return SettingsActivity.roundedBackground$default(activity, color, radius, mask);
  }

  public final void runInBackground(jb.a_2 task, jb.l_2 done) {
    runAsync(task, done);
  }

  public final void showConfirm(String title, String message, String confirmTitle, boolean destructive,
      jb.a_2 onConfirm) {
    showConfirmDialog(title, message, confirmTitle, destructive, onConfirm);
  }

  // ---- This screen's own operations under the names its callbacks use.

  /** Set once the screen is going away; callbacks of its views stop acting then. */
  public boolean dismissed;
  /** Set while the screen itself changes check boxes, so their listeners don't react. */
  public boolean updatingSelection;
  /** Set once a load has delivered the library. */
  public boolean ready;
  /** The header title while selecting, set by render. */
  public TextView selectedCountText;

  public final boolean isUiReady() {
    return isActive();
  }

  public final void recordAction(app.octopus.UiAction action, app.octopus.ActionOutcome outcome) {
    onAction(action, outcome);
  }

  public final void recordOutcome(app.octopus.UiAction action, app.octopus.ActionOutcome outcome) {
    onAction(action, outcome);
  }

  public final void setSaving(boolean saving) {
    setBusy(saving);
  }

  public final void resetAll() {
    reloadAll();
  }

  public final void attachDialog(Dialog dialog) {
    dismissDialog(dialog);
  }

  public static void refresh(PhraseManagerActivity activity) {
    // Closes the editor through closeEditor: the draft is dropped and the list is shown.
    closeEditor(activity);
  }

  public static GradientDrawable createCardBackground(PhraseManagerActivity activity) {
    return menuBackground(activity);
  }

  public final void refreshUi() {
    render();
  }

  public final void refreshKeepingScroll() {
    renderKeepingScroll();
  }

  public final void reload(boolean silent) {
    load(silent);
  }

  public final void clearSelection() {
    exitSelection();
  }

  public final ArrayList filterPhrases(UserPhrases library) {
    return filteredPhrases(library);
  }

  /** Drops the groups marked for removal that were not saved. */
  public final void discardPendingGroups() {
    removedGroups.clear();
  }

  /** After a draft is dropped the editor's keyboard goes too. */
  public void onDraftCleared() {
    hideKeyboard();
  }

  /** The modern style draws the screen on the surface colour, the classic one on the background. */
  public final void setModernChrome(boolean modern) {
    getBody().setBackgroundColor(modern ? getColors().surface : getColors().background);
  }

  /** Shows how many phrases are selected and enables the batch buttons to match. */
  public final void updateSelectionState() {
    // selectedCountText is the header title render kept for selection mode; outside selection mode
    // it is null and the title is left alone.
    TextView count = selectedCountText;
    if (count != null) {
      count.setText("\u5df2\u9009 " + selectedIds.size() + " \u6761");
    }
    UserPhrases library = state;
    if (library != null) {
      updateBatchButtons(library);
    }
  }

  /** The background step of a save: hands the library to the store and returns what it holds now. */
  public final UserPhrases runSelectionAction(UserPhrases library) {
    return transformState(library);
  }

  public static boolean hasComposingText(CharSequence text) {
    return hasComposingSpan(text);
  }

  public static void addDefaultGroups(PhraseManagerActivity activity) {
    createDefaultGroups(activity);
  }

  public static void updateState(PhraseManagerActivity activity, UserPhrases library, jb.a_2 onSaved, int mask) {
    saveWithDefaults(activity, library, onSaved, mask);
  }

  public static void showGroupDialog$default(PhraseManagerActivity activity, PhraseGroup group, boolean fromEditor,
      int mask) {
    showGroupDialog(activity, group, fromEditor, mask);
  }

  public static void renderList$filter(PhraseManagerActivity activity, ArrayList phrases, ArrayList rows,
      ArrayList dividers, TextView resultCount, TextView noMatches, LinearLayout card, UserPhrases library) {
    applyPhraseFilter(activity, phrases, rows, dividers, resultCount, noMatches, card, library);
  }

  public static void updateLengthCounter(EditText input, boolean body, UserPhrases library, TextView lengthLabel,
      PhraseManagerActivity activity, TextView errorLabel, Draft draft) {
    updateClassicField(input, body, library, lengthLabel, activity, errorLabel, draft);
  }

  public static void updateEditCounter(EditText input, boolean body, UserPhrases library, Draft draft,
      TextView counter, PhraseManagerActivity activity) {
    updateModernField(input, body, library, draft, counter, activity);
  }

  @Override
  public void onDestroy() {
    // Set before super so callbacks arriving during teardown already see it.
    dismissed = true;
    super.onDestroy();
  }

  public abstract UserPhrases loadState();

  public abstract void renderListExtras(UserPhrases library);

  /**
   * Applied to the library handed to runSelectionAction; the library it returns is the result of
   * that step.
   */
  public abstract UserPhrases transformState(UserPhrases library);
}
