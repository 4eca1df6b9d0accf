/*
 * Three-argument callback that loads one item for a candidate bar. It passes the entry's text, the
 * stored id, the key argument and the consumer to the bar's colorScheme.loadItem.
 */
package app.keyboard;

import app.ime.session.Entry;

public final class ItemLoadAction extends kb.j_2 implements jb.q_2 {
    public final CandidateBar owner;
    public final long id;

    public ItemLoadAction(CandidateBar candidateBar, long id) {
        super(3);
        this.owner = candidateBar;
        this.id = id;
    }

    @Override
    public final Object d(Object item, Object key, Object callback) {
        Entry entry = (Entry) item;
        long longValue = ((Number) key).longValue();
        jb.l_2 consumer = (jb.l_2) callback;
        // entry and consumer must be non-null; getClass throws before the load is started.
        entry.getClass();
        consumer.getClass();
        CandidateBar candidateBar = this.owner;
        long loadKey = this.id;
        candidateBar.colorScheme.loadItem(entry.text, loadKey, longValue, consumer);
        return wa.k_2.a;
    }
}
