/*
 * One Runnable carries several kinds of deferred UI and background work, chosen by kind, with a
 * long token and three untyped slots. The three constructors fill those slots in different orders,
 * so each kind must be built with the constructor whose order its branch reads. Most branches
 * compare the token with a current counter or generation and drop the work when they differ, which
 * discards stale callbacks. Kind 6 runs a word lookup and posts a kind 7 task to the main handler,
 * which hands the words to the callback.
 */
package app.galdezo;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;

import app.customer.StockLookupView;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.ime.input.CursorTextCheck;

import app.keyboard.CandidateBar;
import app.keyboard.ProductLookupView;

import u.e1_2;
import u.g1_2;
import u.h1_2;

import app.ime.session.InputSnapshotCodec;
import app.ime.session.CommonWordStore;

import jb.a_2;
import jb.p_2;

import kb.i_2;
import kb.l_2;

import v.o_2;

import wa.e_2;

public final class PhraseRunnable implements Runnable {
    public final int kind;
    public final long token;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Kind 0 form: sync object, generation, owner key and epoch.
     */
    public PhraseRunnable(PhraseCloudSync phraseCloudSync, long token, String ownerKey, String epoch) {
        this.kind = 0;
        this.first = phraseCloudSync;
        this.token = token;
        this.second = ownerKey;
        this.third = epoch;
    }

    public PhraseRunnable(Object accessor, Object uidSnapshot, long token, Object call, int kind) {
        this.kind = kind;
        this.first = accessor;
        this.second = uidSnapshot;
        this.token = token;
        this.third = call;
    }

    /**
     * Used for kind 7, where first is the word store, second the callback and third the word list.
     */
    public PhraseRunnable(long token, Object accessor, Object callCancel, Object uidSnapshot, int kind) {
        this.kind = kind;
        this.token = token;
        this.first = accessor;
        this.second = callCancel;
        this.third = uidSnapshot;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        View view = null;
        switch (kind) {
            case 0:
                PhraseCloudSync phraseCloudSync = (PhraseCloudSync) this.first;
                long generation = this.token;
                String ownerKey = (String) this.second;
                String epoch = (String) this.third;
                synchronized (phraseCloudSync.lock) {
                    // The check runs under the lock, but syncAccount is called after releasing it;
                    // Objects.equals lets both epochs be null.
                    if (phraseCloudSync.generation != generation || !ownerKey.equals(phraseCloudSync.ownerKey) || !Objects.equals(epoch, phraseCloudSync.epoch)) {
                        return;
                    }
                }
                phraseCloudSync.syncAccount(null, false);
                break;
            case 1:
                long overflowToken = this.token;
                CandidateBar candidateBar = (CandidateBar) this.first;
                View panel = (View) this.second;
                View button = (Button) this.third;
                // Focus is restored only if no newer overflow layout has replaced this one: the
                // counter, the layout name and the tagged panel must still match.
                if (overflowToken == candidateBar.overflowCounter && i_2.a(candidateBar.layoutName, "extensionOverflow") && panel == candidateBar.findViewWithTag("extension-overflow-panel") && button != null) {
                    Iterable<Button> iterable = (Iterable) candidateBar.buttonsById.values();
                    boolean ownButton = false;
                    // An empty collection skips the scan, leaving ownButton false.
                    if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                        Iterator<Button> it = iterable.iterator();
                        while (it.hasNext()) {
                            if (it.next() == button) {
                                ownButton = true;
                                break;
                            }
                        }
                    }
                    // The button must belong to this bar, through the id map or as the active key,
                    // and be attached, shown, enabled and out of touch mode.
                    if ((ownButton || candidateBar.activeKey == button) && button.isAttachedToWindow() && button.isShown() && button.isEnabled() && !button.isInTouchMode()) {
                        view = button;
                    }
                    if (view != null) {
                        view.requestFocus();
                    }
                }
                break;
            case 2:
                l_2 boolHolder = (l_2) this.first;
                p_2 function2 = (p_2) this.second;
                long callbackToken = this.token;
                Long extra = (Long) this.third;
                // The callback runs with the token and extra only while field a of the first
                // object is false.
                if (!boolHolder.a) {
                    function2.g(callbackToken, extra);
                }
                break;
            case 3:
                StockLookupView stockLookupView = (StockLookupView) this.first;
                ProductLookupView productLookupView = (ProductLookupView) this.second;
                long lookupToken = this.token;
                a_2 action = (a_2) this.third;
                // Scroll position is restored only if the lookup view still treats this token and
                // action as current.
                if (ProductLookupView.isCurrent(productLookupView, lookupToken, action)) {
                    HorizontalScrollView tabs = (HorizontalScrollView) stockLookupView.findViewWithTag("lookup-stock-tabs");
                    if (tabs != null) {
                        tabs.scrollTo(productLookupView.tabScrollX, 0);
                    }
                }
                break;
            case 4:
                ((e1_2) this.first).s((h1_2) this.second, this.token, (g1_2) this.third);
                break;
            case 5:
                ((e1_2) this.first).i((h1_2) this.second, this.token, (o_2) this.third);
                break;
            case 6:
                long wordToken = this.token;
                CommonWordStore commonWordStore = (CommonWordStore) this.first;
                String word = (String) this.second;
                CursorTextCheck cursorTextCheck = (CursorTextCheck) this.third;
                // Skips the database work when a newer lookup has bumped the counter.
                if (wordToken == commonWordStore.counter.get()) {
                    Object result;
                    try {
                        File file = commonWordStore.cacheFile;
                        // The pack directory is resolved once and cached on the store.
                        if (file == null) {
                            file = commonWordStore.resources.getPackDirectory(false);
                            commonWordStore.cacheFile = file;
                        }
                        SQLiteDatabase database = SQLiteDatabase.openDatabase(new File(file, "msime-english.db").getAbsolutePath(), null, 17);
                        try {
                            result = InputSnapshotCodec.queryEnglishWords(database, word);
                        } catch (Throwable error) {
                            // On a query failure the database and error go to this helper and the
                            // error is rethrown, so the outer catch wraps it as the result.
                            m.b_2.H(database, error);
                            throw error;
                        }
                        database.close();
                    } catch (Throwable failure) {
                        result = new e_2(failure);
                    }
                    List fallback = sc.a_2.w(word);
                    // Any failure in opening or querying falls back to the list built from the
                    // word itself; that fallback is computed even on success.
                    List words = (List) (result instanceof e_2 ? fallback : result);
                    // Posted to the main thread with the same token, so it is dropped there if
                    // another lookup started meanwhile.
                    commonWordStore.mainHandler.post(new PhraseRunnable(wordToken, commonWordStore, cursorTextCheck, words, 7));
                }
                break;
            default:
                long resultToken = this.token;
                CommonWordStore resultStore = (CommonWordStore) this.first;
                CursorTextCheck resultCallback = (CursorTextCheck) this.second;
                List list = (List) this.third;
                // Re-checks the token on the main thread before invoking the callback.
                if (resultToken == resultStore.counter.get()) {
                    resultCallback.invoke(list);
                }
                break;
        }
    }
}
