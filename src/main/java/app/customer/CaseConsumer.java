/*
 * Dispatches a one-argument callback to one of nine branches chosen by caseIndex. Each branch
 * casts the argument and the inherited receiver to the types it expects. Most branches null-check
 * the argument through getClass(), which throws NullPointerException on null, then delegate and
 * return wa.k_2.a; case 5 instead returns the serial number read from the given Context. Case 7
 * reorders and trims a list of v.g1_2 entries in place, passes deferred values of dropped entries
 * on to survivors, and calls a(null) on each c3_2 entry it takes out.
 */
package app.customer;

import android.content.Context;
import android.util.Log;

import app.bridge3.SerialNumberProvider;
import app.phrases.LookupResult;
import app.phrases.PhraseLookup;
import app.player.internal.TaskRunnable;
import dev.octopus.ime.resources.UpdateStatus;
import dev.octopus.ime.settings.DictionarySettingsActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.concurrent.RejectedExecutionException;

/**
 * One callback class for several actions, chosen by caseIndex. this.receiver holds the receiver and is
 * cast differently in each case.
 */
public final class CaseConsumer extends kb.g_2 implements jb.l_2 {
    public final int caseIndex;

    /**
     * The first seven arguments go unchanged to the superclass, which supplies this.receiver; only
     * i13, the branch selector, is kept here.
     */
    public CaseConsumer(int i10, Object obj, Class cls, String str, String str2, int i11, int i12, int i13) {
        super(i10, obj, cls, str, str2, i11, i12);
        this.caseIndex = i13;
    }

    @Override
    public final Object a(Object obj) {
        switch (this.caseIndex) {
            case 0:
                String str = (String) obj;
                str.getClass();
                CommerceView.loadCachedReport((CommerceView) this.receiver, str);
                return wa.k_2.a;
            case 1:
                OrderType documentType = (OrderType) obj;
                documentType.getClass();
                CommerceView.resetForType((CommerceView) this.receiver, documentType);
                return wa.k_2.a;
            case 2:
                final jb.l_2 consumer = (jb.l_2) obj;
                consumer.getClass();
                final PhraseLookup phraseLookup = (PhraseLookup) this.receiver;
                phraseLookup.getClass();
                // A closed lookup drops the request, so the consumer is never called. If the
                // executor rejects the task, the consumer is instead called at once, on this
                // thread, with an UNAVAILABLE result and no data.
                if (!phraseLookup.closed) {
                    try {
                        PhraseLookup.executor.execute(new TaskRunnable(2, phraseLookup, consumer));
                    } catch (RejectedExecutionException unused) {
                        consumer.a(new LookupResult("UNAVAILABLE", null, null));
                    }
                }
                return wa.k_2.a;
            case 3:
                UpdateStatus cachedItem = (UpdateStatus) obj;
                cachedItem.getClass();
                final DictionarySettingsActivity dictionarySettingsActivity =
                        (DictionarySettingsActivity) this.receiver;
                int i10 = DictionarySettingsActivity.$stable;
                dictionarySettingsActivity.getClass();
                // runOnUiThread runs the task immediately when already on the UI thread and
                // otherwise posts it; case 4 below repeats this branch exactly.
                dictionarySettingsActivity.runOnUiThread(
                        new TaskRunnable(8, dictionarySettingsActivity, cachedItem));
                return wa.k_2.a;
            case 4:
                UpdateStatus cachedItem2 = (UpdateStatus) obj;
                cachedItem2.getClass();
                final DictionarySettingsActivity dictionarySettingsActivity2 =
                        (DictionarySettingsActivity) this.receiver;
                int i11 = DictionarySettingsActivity.$stable;
                dictionarySettingsActivity2.getClass();
                dictionarySettingsActivity2.runOnUiThread(
                        new TaskRunnable(8, dictionarySettingsActivity2, cachedItem2));
                return wa.k_2.a;
            case 5:
                Context context = (Context) obj;
                context.getClass();
                ((SerialNumberProvider) this.receiver).getClass();
                // Unlike the other branches, this one returns a value: whatever readSerialNumber
                // yields for the context.
                return SerialNumberProvider.readSerialNumber(context);
            case 6:
                ((rb.d1_2) this.receiver).l((Throwable) obj);
                return wa.k_2.a;
            case 7:
                List list = (List) obj;
                list.getClass();
                ((v.y2_2) this.receiver).getClass();
                // iterable aliases the same list, so the later pruning scan sees the list as
                // already reordered and trimmed by the steps before it.
                Iterable iterable = (Iterable) list;
                // Move the z2_2 entries to the front of the list
                ArrayList removable = new ArrayList();
                for (Object item : iterable) {
                    if ((v.g1_2) item instanceof v.z2_2) {
                        removable.add(item);
                    }
                }
                list.removeAll(removable);
                List reordered;
                // Reversing before inserting each entry at index 0 keeps their original order. For
                // z2_2 entries A, B, C the reversed list is C, B, A, and inserting C, then B, then
                // A at the front leaves A, B, C there. With one or no entries there is nothing to
                // reverse.
                if (removable.size() <= 1) {
                    reordered = xa.k_2.C0(removable);
                } else {
                    reordered = xa.k_2.E0(removable);
                    Collections.reverse(reordered);
                }
                Iterator it = reordered.iterator();
                while (it.hasNext()) {
                    list.add(0, (v.g1_2) it.next());
                }
                // Find the last a3_2 entry; everything before it is dropped
                ListIterator listIterator = list.listIterator(list.size());
                int anchorIndex;
                while (true) {
                    // After previous() returns the match, nextIndex() is that match's own index;
                    // -1 means the list holds no a3_2 entry.
                    if (!listIterator.hasPrevious()) {
                        anchorIndex = -1;
                        break;
                    }
                    if ((v.g1_2) listIterator.previous() instanceof v.a3_2) {
                        anchorIndex = listIterator.nextIndex();
                        break;
                    }
                }
                // Zero means the anchor is already first and -1 means there is none, so nothing is
                // dropped in either case. Otherwise, removing index 0 anchorIndex times leaves the
                // anchor at the front: with the anchor at 2, two entries go. anchorEntry is read
                // before any removal.
                if (anchorIndex > 0) {
                    Object anchorObject = list.get(anchorIndex);
                    anchorObject.getClass();
                    v.a3_2 anchorEntry = (v.a3_2) anchorObject;
                    for (int index = 0; index < anchorIndex; index++) {
                        v.g1_2 entry = (v.g1_2) list.remove(0);
                        rb.q_2 deferred;
                        if (entry instanceof v.b3_2) {
                            deferred = ((v.b3_2) entry).b;
                        } else if (entry instanceof v.a3_2) {
                            deferred = ((v.a3_2) entry).a;
                        } else {
                            deferred = null;
                        }
                        // Dropped b3_2 and a3_2 entries pass their deferred value, when it is
                        // non-null, to the anchor's a through J; other entry types have nothing to
                        // pass.
                        if (deferred != null) {
                            anchorEntry.a.J(new ac.b_2(8, deferred));
                        }
                        // Every dropped c3_2 gets a(null) on its a, the same call made for c3_2
                        // entries removed by pruning below.
                        if (entry instanceof v.c3_2) {
                            ((v.c3_2) entry).a.a(null);
                        }
                    }
                }
                // Collect entries that a later entry supersedes
                Set pruned = new LinkedHashSet();
                Iterator entries = iterable.iterator();
                int position = 0;
                // position is the index of entry in the current list. The scan only looks at later
                // indices, so an entry can be pruned only by something after it, and the first
                // match found becomes the pruner.
                while (entries.hasNext()) {
                    int next = position + 1;
                    v.g1_2 entry = (v.g1_2) entries.next();
                    Integer prunerIndex;
                    search: {
                        if (entry instanceof v.c3_2) {
                            v.c3_2 group = (v.c3_2) entry;
                            String key = group.a.a;
                            // The group's key set is built from group.b together with its own key.
                            // A later b3_2 whose key is in that set supersedes the group, and so
                            // does a later group with the same key or with a different key set.
                            Set keys = xa.k_2.G0(xa.k_2.v0((Collection) group.b, new u.o_2(key)));
                            int size = list.size();
                            for (int later = next; later < size; later++) {
                                v.g1_2 other = (v.g1_2) list.get(later);
                                boolean prunes;
                                if (other instanceof v.b3_2) {
                                    prunes = keys.contains(new u.o_2(((v.b3_2) other).a));
                                } else if (other instanceof v.c3_2) {
                                    v.c3_2 otherGroup = (v.c3_2) other;
                                    String otherKey = otherGroup.a.a;
                                    Set otherKeys = xa.k_2.G0(xa.k_2.v0((Collection) otherGroup.b, new u.o_2(otherKey)));
                                    prunes = kb.i_2.a(key, otherKey) || !keys.equals(otherKeys);
                                } else {
                                    prunes = false;
                                }
                                if (prunes) {
                                    prunerIndex = later;
                                    break search;
                                }
                            }
                        } else if (entry instanceof v.b3_2) {
                            // A b3_2 is superseded only by a later b3_2 whose a matches its own
                            // under kb.i_2.a.
                            int size = list.size();
                            for (int later = next; later < size; later++) {
                                v.g1_2 other = (v.g1_2) list.get(later);
                                if (other instanceof v.b3_2 && kb.i_2.a(((v.b3_2) other).a, ((v.b3_2) entry).a)) {
                                    prunerIndex = later;
                                    break search;
                                }
                            }
                        }
                        // This is reached only when no loop broke out of the labeled block, so
                        // null means the entry survives.
                        prunerIndex = null;
                    }
                    if (prunerIndex != null) {
                        v.g1_2 pruner = (v.g1_2) list.get(prunerIndex);
                        Log.d("CXCP", entry + " is pruned by " + pruner);
                        pruned.add(position);
                        // When one b3_2 replaces another, the pruned one is handed to the
                        // surviving b3_2's b through J.
                        if (entry instanceof v.b3_2 && pruner instanceof v.b3_2) {
                            ((v.b3_2) pruner).b.J(new ac.b_2(9, (v.b3_2) entry));
                        }
                    }
                    position = next;
                }
                ArrayList removed = new ArrayList();
                // Positions were added in ascending order, and each earlier removal shifts later
                // entries left by one. Subtracting removed.size() therefore keeps the index right:
                // pruned {1, 3} removes index 1, then index 2.
                for (Number number : (List<Number>) xa.k_2.y0(pruned)) {
                    removed.add(list.remove(number.intValue() - removed.size()));
                }
                int removedCount = removed.size();
                int removedIndex = 0;
                // c3_2 entries are notified only after every pruned entry is out of the list.
                while (removedIndex < removedCount) {
                    Object removedObject = removed.get(removedIndex);
                    removedIndex++;
                    v.g1_2 removedEntry = (v.g1_2) removedObject;
                    if (removedEntry instanceof v.c3_2) {
                        ((v.c3_2) removedEntry).a.a(null);
                    }
                }
                return wa.k_2.a;
            default:
                List list2 = (List) obj;
                list2.getClass();
                y.u_2 resultSink = (y.u_2) this.receiver;
                resultSink.getClass();
                // Items are handled in list order. A j_2 passes its a to the sink's a, and an n_2
                // goes to rb.b0_2.r with the sink's e and rb.z_2.UNDISPATCHED. Any other y.p_2 is
                // ignored.
                Iterator it5 = list2.iterator();
                while (it5.hasNext()) {
                    y.p_2 resultItem = (y.p_2) it5.next();
                    if (resultItem instanceof y.j_2) {
                        resultSink.a(((y.j_2) resultItem).a);
                    } else if (resultItem instanceof y.n_2) {
                        rb.b0_2.r(
                                resultSink.e,
                                null,
                                rb.z_2.UNDISPATCHED,
                                new m.b0_2((y.n_2) resultItem, null, 14),
                                1);
                    }
                }
                return wa.k_2.a;
        }
    }
}
