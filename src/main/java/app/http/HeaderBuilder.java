/*
 * Wraps one ArrayList that is used in two ways. As alternating name and value strings, it is
 * edited pair by pair and turned into HttpHeaders by build(). As cues of type i4.a_2 sorted by
 * start time b, each with an optional end time d, it is read by the interface methods to find the
 * active cue and the next or previous change time. -9223372036854775807L marks an end time that is
 * not set. An instance should hold only one kind of entry, because the cue methods cast every
 * element they read.
 */
package app.http;

import java.util.ArrayList;

public final class HeaderBuilder implements f3.a_2 {
    public final ArrayList entries;

    /**
     * Case 1 uses the default capacity, case 2 reserves nine slots and any other value reserves
     * twenty, which covers the 0 passed by HttpHeaders.newBuilder.
     */
    public HeaderBuilder(int size) {
        switch (size) {
            case 1:
                this.entries = new ArrayList();
                break;
            case 2:
                this.entries = new ArrayList(9);
                break;
            default:
                this.entries = new ArrayList(20);
                break;
        }
    }

    public final HttpHeaders build() {
        String[] strArr = (String[]) this.entries.toArray(new String[0]);
        return new HttpHeaders(strArr);
    }

    /**
     * Returns the index of the first cue that starts strictly after timeUs; with starts 0, 10 and
     * 20 and timeUs 10 it returns 2, or the size if none starts later.
     */
    public final int indexAfter(long timeUs) {
        for (int i = 0; i < this.entries.size(); i++) {
            if (timeUs < ((i4.a_2) this.entries.get(i)).b) {
                return i;
            }
        }
        return this.entries.size();
    }

    /**
     * Names sit at even indexes; a match removes the name and then its value at the same index,
     * and i goes back by 2 so the shifted pair at i is checked next; matching ignores case.
     */
    public final void removeByName(String str) {
        int i = 0;
        while (i < this.entries.size()) {
            if (str.equalsIgnoreCase((String) this.entries.get(i))) {
                this.entries.remove(i);
                this.entries.remove(i);
                i -= 2;
            }
            i += 2;
        }
    }

    @Override
    public final long a(long time) {
        // Returns the next time the active cue changes: with cues [0,5) and [10,…) and time 3, the
        // earlier cue's end 5 comes before the next start 10, so 5 is returned; with time 7 it
        // returns 10.
        if (this.entries.isEmpty()) {
            return Long.MIN_VALUE;
        }
        if (time < ((i4.a_2) this.entries.get(0)).b) {
            return ((i4.a_2) this.entries.get(0)).b;
        }
        for (int i = 1; i < this.entries.size(); i++) {
            long j = ((i4.a_2) this.entries.get(i)).b;
            long j2 = ((i4.a_2) this.entries.get(i)).b;
            if (time < j) {
                long j3 = ((i4.a_2) this.entries.get(i - 1)).d;
                if (j3 != -9223372036854775807L) {
                    if (j3 > time && j3 < j2) {
                        return j3;
                    }
                    return j2;
                }
                return j2;
            }
        }
        // Past every start, only the last cue's end can still be ahead; Long.MIN_VALUE means no
        // later change.
        long j4 = ((i4.a_2) r5.q_2.j(this.entries)).d;
        if (j4 == -9223372036854775807L) {
            return Long.MIN_VALUE;
        }
        if (time < j4) {
            return j4;
        }
        return Long.MIN_VALUE;
    }

    @Override
    public final r5.j0_2 b(long time) {
        int indexAfter = indexAfter(time);
        // No cue has started yet, or the last one to start has already ended, so r5.a1_2.e is
        // returned instead of a cue's list.
        if (indexAfter == 0) {
            r5.h0_2 cueTypes = r5.j0_2.b;
            return r5.a1_2.e;
        }
        i4.a_2 cue = (i4.a_2) this.entries.get(indexAfter - 1);
        long j = cue.d;
        if (j != -9223372036854775807L && time >= j) {
            r5.h0_2 cueTypes2 = r5.j0_2.b;
            return r5.a1_2.e;
        }
        return cue.a;
    }

    @Override
    public final boolean c(i4.a_2 input, long toProcessTimeUs) {
        // Every inserted cue must have a start time set.
        m.b_2.s(input.b != -9223372036854775807L);
        long j = input.d;
        boolean z2 = false;
        // The result starts true only if input is active at toProcessTimeUs.
        if (j != -9223372036854775807L ? input.b <= toProcessTimeUs && toProcessTimeUs < j : input.b <= toProcessTimeUs) {
            z2 = true;
        }
        // Inserts after the last entry whose start is at or before input's, keeping the list
        // sorted with equal starts in arrival order; a later-starting entry already begun by
        // toProcessTimeUs clears the result, since that entry is the one b() reports.
        for (int i = this.entries.size() - 1; i >= 0; i--) {
            if (input.b >= ((i4.a_2) this.entries.get(i)).b) {
                this.entries.add(i + 1, input);
                return z2;
            }
            if (((i4.a_2) this.entries.get(i)).b <= toProcessTimeUs) {
                z2 = false;
            }
        }
        this.entries.add(0, input);
        return z2;
    }

    @Override
    public final void clear() {
        this.entries.clear();
    }

    @Override
    public final long d(long toWakeupInitialTimeUs) {
        // Returns the latest change time at or before the given time, or the unset value when no
        // cue has started by then.
        if (this.entries.isEmpty() || toWakeupInitialTimeUs < ((i4.a_2) this.entries.get(0)).b) {
            return -9223372036854775807L;
        }
        for (int i = 1; i < this.entries.size(); i++) {
            long j = ((i4.a_2) this.entries.get(i)).b;
            if (toWakeupInitialTimeUs == j) {
                return j;
            }
            if (toWakeupInitialTimeUs < j) {
                i4.a_2 cue = (i4.a_2) this.entries.get(i - 1);
                long j2 = cue.d;
                if (j2 != -9223372036854775807L && j2 <= toWakeupInitialTimeUs) {
                    return j2;
                }
                return cue.b;
            }
        }
        i4.a_2 cue2 = (i4.a_2) r5.q_2.j(this.entries);
        long j3 = cue2.d;
        return (j3 != -9223372036854775807L && toWakeupInitialTimeUs >= j3) ? j3 : cue2.b;
    }

    @Override
    public final void e(long exclusiveTimeUs) {
        int indexAfter = indexAfter(exclusiveTimeUs);
        if (indexAfter == 0) {
            return;
        }
        long j = ((i4.a_2) this.entries.get(indexAfter - 1)).d;
        ArrayList arrayList = this.entries;
        int i = indexAfter - 1;
        // A cue whose end has already passed is dropped too; otherwise the last cue to start
        // before exclusiveTimeUs is kept.
        if (j != -9223372036854775807L && j < exclusiveTimeUs) {
            i = indexAfter;
        }
        arrayList.subList(0, i).clear();
    }

    public final void add(Object obj) {
        // A null contribution is not added; the message goes to androidx.lifecycle.s_2.i instead.
        if (obj != null) {
            this.entries.add(obj);
        } else {
            androidx.lifecycle.s_2.i("Set contributions cannot be null");
        }
    }
}
