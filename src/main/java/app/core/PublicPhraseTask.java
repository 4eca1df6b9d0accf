/*
 * Runs one public phrase screen action, chosen by taskId, when b() is called: reload the session,
 * start a save in one of two modes, ask to confirm a retry, toggle the selection, or import the
 * selected phrases. The import path captures the activity's session, journal, journal state,
 * bundle, scope and selection, and checks them. It then builds the list of chosen item ids and
 * hands a BridgeTask and an ActivityCallback to runAsync. Every case returns wa.k_2.a.
 */
package app.core;

import app.customer.ActivityCallback;
import app.customer.BridgeTask;
import app.keyboard.KeyboardPanel;

import dev.octopus.ime.resources.ImportBundle;
import dev.octopus.ime.resources.PackImportResult;
import dev.octopus.ime.resources.PhraseGroup;
import dev.octopus.ime.resources.PhraseItem;
import dev.octopus.ime.resources.UcPhraseClient;
import dev.octopus.ime.resources.VersionedRef;
import dev.octopus.ime.settings.PublicPhraseSettingsActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class PublicPhraseTask extends kb.j_2 implements jb.a_2 {
  public final int taskId;
  public final PublicPhraseSettingsActivity activity;

  public PublicPhraseTask(PublicPhraseSettingsActivity activity, int taskId) {
    super(0);
    this.taskId = taskId;
    this.activity = activity;
  }

  @Override
  public Object b() {
    int taskId = this.taskId;
    PublicPhraseSettingsActivity activity = this.activity;
    wa.k_2 unit = wa.k_2.a;
    switch (taskId) {
    case 0: {
      activity.reloadSession();
      return unit;
    }
    case 1: {
      PublicPhraseSettingsActivity.startSave(activity, false);
      return unit;
    }
    case 2: {
      PublicPhraseSettingsActivity.startSave(activity, true);
      return unit;
    }
    case 3: {
      // The confirm action is a new task with id 2, so confirming leads to startSave with true.
      PublicPhraseSettingsActivity target;
      (target = this.activity).showConfirmDialog(
          "\u91cd\u8bd5\u539f\u4fdd\u5b58\uff1f",
          "\u5148\u6838\u5bf9\u670d\u52a1\u5668\u56de\u6267\uff1b\u53ea\u6709\u6ca1\u6709\u627e\u5230\u56de\u6267\u65f6\uff0c\u624d\u91cd\u53d1\u539f\u59cb\u8bf7\u6c42\u3002\u4e0d\u4f1a\u521b\u5efa\u65b0\u7684\u4fdd\u5b58\u8bf7\u6c42\u3002",
          "\u786e\u8ba4\u91cd\u8bd5",
          false,
          new PublicPhraseTask(target, 2));
      return unit;
    }
    default:
      if (taskId == 4) {
        // Toggles between selecting everything and selecting nothing.
        if (activity.canImport()) {
          KeyboardPanel keyboardPanel = activity.selection;
          if (keyboardPanel != null) {
            // payload holds the chosen ids and holder holds the full set. selected is cleared,
            // then refilled with all of holder only when kb.i_2.a returns false.
            Set selected = (LinkedHashSet) keyboardPanel.payload;
            Set all = (Set) keyboardPanel.holder;
            boolean allSelected = kb.i_2.a(selected, all);
            selected.clear();
            if (!allSelected) selected.addAll(all);
          }
          // Renders whenever canImport holds, even when there is no selection panel.
          activity.render(true);
        }
        return unit;
      }
      // Any missing piece, or canImport returning false, ends the import without setting a notice.
      PublicPhraseSettingsActivity target;
      CloseableRegistry targetSession =
          (target = this.activity).session;
      if (targetSession == null) return unit;
      UcPhraseClient ucPhraseClient = target.journal;
      if (ucPhraseClient == null) return unit;
      PhraseGroup phraseGroup = target.journalState;
      if (phraseGroup == null) return unit;
      ImportBundle importBundle = target.importBundle;
      if (importBundle == null) return unit;
      PackImportResult packImportResult = target.scopeInfo;
      if (packImportResult == null) return unit;
      KeyboardPanel keyboardPanel = target.selection;
      if (keyboardPanel == null) return unit;
      LinkedHashSet selected = (LinkedHashSet) keyboardPanel.payload;
      if (!target.canImport()) return unit;
      // The bundle is new unless one of the existing refs carries its hash.
      Iterable refs = (Iterable) phraseGroup.refs;
      boolean isNew = true;
      // An empty Collection skips the scan; any other Iterable is walked until a matching hash is
      // found.
      if (!(refs instanceof Collection) || !((Collection) refs).isEmpty()) {
        Iterator iterator = refs.iterator();
        while (iterator.hasNext()) {
          if (((VersionedRef) iterator.next())
              .hash.equals(importBundle.hash)) {
            isNew = false;
            break;
          }
        }
      }
      // Rejects an empty selection, more ids than maxSelection, or a new bundle when freeSlots is
      // zero or below. For example, 6 ids with maxSelection 5 only set the fixed notice and
      // re-render.
      if (selected.isEmpty()
          || selected.size() > packImportResult.maxSelection
          || (isNew && packImportResult.freeSlots <= 0)) {
        target.notice =
            "\u4e2a\u4eba\u8bdd\u672f\u5e93\u7a7a\u95f4\u4e0d\u8db3\uff0c\u8bf7\u51cf\u5c11\u9009\u62e9\u6216\u5148\u6574\u7406\u4e2a\u4eba\u8bdd\u672f\u3002";
        target.render(true);
        return unit;
      }
      Iterable items = (Iterable) importBundle.items;
      // Ids follow the bundle's item order, so selectedIds keeps that order and drops chosen ids
      // that are not in the bundle: a selection of {b, z} with items a, b, c gives [b].
      ArrayList ids = new ArrayList<>(xa.m_2.X(items, 10));
      for (Object item : items)
        ids.add(((PhraseItem) item).id);
      ArrayList selectedIds = new ArrayList<>();
      for (Object element : ids) {
        String it = (String) element;
        if (xa.k_2.G0(selected).contains(it)) selectedIds.add(element);
      }
      // Checked again here: the import stops if the session is no longer active, canImport fails,
      // or the journal or its state differs from what was captured above.
      if (!target.isActive(targetSession)
          || !target.canImport()
          || target.journal != ucPhraseClient
          || target.journalState != phraseGroup) return unit;
      // saving is set and rendered before the async work starts; the callback receives the session
      // captured at the start.
      target.saving = true;
      target.render(true);
      target.runAsync(
          new BridgeTask(ucPhraseClient, phraseGroup, importBundle, selectedIds, 3),
          new ActivityCallback(
              target, targetSession, ucPhraseClient, importBundle, selectedIds));
      return unit;
    }
  }
}
