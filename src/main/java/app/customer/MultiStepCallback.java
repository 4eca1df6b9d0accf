/*
 * Implements one callback object whose kind field picks one of four behaviours when invoked with a
 * single argument. The first branch merges a paged lookup result into a TexturePlatformView. The
 * second toggles an ImeScope's active state on the input method service. The third moves the
 * cursor in a QueryInputSession, sometimes only after the engine commits the composition. The last
 * dispatches a SymbolPanel entry once per panel generation. The owner, payload and index fields
 * carry each branch's inputs, and each branch casts them to the types it needs.
 */
package app.customer;

import android.icu.text.BreakIterator;
import app.channel.ChannelDispatcher;
import app.ime.input.ImeScope;
import app.ime.session.EngineSnapshot;
import app.ime.session.Entry;
import app.keyboard.InputEventListener;
import app.keyboard.KeyAction;
import app.keyboard.OrderPage;
import app.keyboard.OrderSummary;
import app.keyboard.QueryInputSession;
import app.keyboard.ResultHandler;
import app.keyboard.SymbolPanel;
import app.keyboard.SyncState;
import app.task.CustomerData;
import app.task.LookupDispatcher;
import dev.octopus.ime.service.OctopusInputMethodService;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MultiStepCallback extends kb.j_2 implements Function1, app.functions.Callback1 {
    /**
     * The first constructor sets 0 and the third sets 3, while the second takes any value from its
     * caller. Values other than 0, 1 and 2 reach the default branch.
     */
    public final int kind;
    /**
     * The meaning depends on the branch: a page number (kind 0), the value handed to attachKeyView
     * (kind 1), a signed step count (kind 2), or the expected panel generation (default).
     */
    public final int index;
    public final Object owner;
    public final Object payload;

    public MultiStepCallback(int i, TexturePlatformView texturePlatformView, Function1 function1) {
        super(1);
        this.kind = 0;
        this.index = i;
        this.owner = texturePlatformView;
        this.payload = function1;
    }

    /**
     * The kind comes last here, and the branch it selects casts owner to that branch's own type
     * rather than InputEventListener.
     */
    public MultiStepCallback(InputEventListener inputEventListener, Object obj, int i, int i2) {
        super(1);
        this.kind = i2;
        this.owner = inputEventListener;
        this.payload = obj;
        this.index = i;
    }

    public MultiStepCallback(SymbolPanel symbolPanel, int i, Entry entry) {
        super(1);
        this.kind = 3;
        this.owner = symbolPanel;
        this.index = i;
        this.payload = entry;
    }

    /**
     * Moves the cursor by abs(i) grapheme clusters, left when i is negative and right when
     * positive, and does nothing if the token is not valid. A null cursorOffset means the cursor
     * is at the end of the composition. For example, with composition "ab", a null offset and i =
     * -1, the start is 2, preceding(2) gives 1, and 1 is stored.
     */
    public static final void moveCursor(QueryInputSession queryInputSession, Object obj, int i) {
        if (queryInputSession.isTokenValid((SyncState) obj)) {
            queryInputSession.history.clear();
            Integer num = queryInputSession.cursorOffset;
            int iIntValue = num != null ? num.intValue() : queryInputSession.composition.length();
            // Steps past either end do nothing further, so i = -5 from offset 1 stops at 0.
            for (int i2 = 0; i2 < Math.abs(i); i2++) {
                if (i < 0 && iIntValue > 0) {
                    String composition = queryInputSession.composition;
                    BreakIterator characterInstance = BreakIterator.getCharacterInstance(Locale.ROOT);
                    characterInstance.setText(composition);
                    iIntValue = characterInstance.preceding(iIntValue);
                    // preceding returns DONE (-1) when no earlier boundary exists, so the value is
                    // clamped to the start.
                    if (iIntValue < 0) {
                        iIntValue = 0;
                    }
                } else if (i > 0 && iIntValue < queryInputSession.composition.length()) {
                    String composition = queryInputSession.composition;
                    BreakIterator characterInstance = BreakIterator.getCharacterInstance(Locale.ROOT);
                    characterInstance.setText(composition);
                    iIntValue = characterInstance.following(iIntValue);
                    // A DONE result from following pins the cursor to the end of the text.
                    if (iIntValue == -1) {
                        iIntValue = composition.length();
                    }
                }
            }
            queryInputSession.cursorOffset = Integer.valueOf(iIntValue);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        final Object obj2 = this.payload;
        Object obj3 = this.owner;
        switch (this.kind) {
            // A null result skips every update, but the callback below still runs and receives
            // null.
            case 0: {
                wa.i_2 result = (wa.i_2) obj;
                TexturePlatformView texturePlatformView = (TexturePlatformView) obj3;
                if (result != null) {
                    Object obj4 = result.a;
                    int page = this.index;
                    // Page 1 clears the accumulated keys and map so that later pages add to a
                    // fresh state instead of a stale one.
                    if (page == 1) {
                        ((LinkedHashMap) texturePlatformView.textureEntry).clear();
                        ((LinkedHashSet) texturePlatformView.surfaceTexture).clear();
                    }
                    texturePlatformView.needsNewSurface = (Boolean) result.c;
                    AbstractCollection keys = (LinkedHashSet) texturePlatformView.surfaceTexture;
                    OrderPage orderPage = (OrderPage) obj4;
                    ArrayList items = orderPage.items;
                    ArrayList arrayList = new ArrayList<>(xa.m_2.X(items, 10));
                    int size = items.size();
                    int i = 0;
                    while (i < size) {
                        Object item = items.get(i);
                        i++;
                        arrayList.add(((OrderSummary) item).key);
                    }
                    // The LinkedHashSet drops repeated keys and keeps first-insertion order.
                    keys.addAll(arrayList);
                    ((LinkedHashMap) texturePlatformView.textureEntry).putAll((Map) result.b);
                    // The page number, the page total and the page range go into the view's width,
                    // height and surface fields.
                    texturePlatformView.width = page;
                    texturePlatformView.height = orderPage.total;
                    texturePlatformView.surface = orderPage.range;
                }
                ((Function1) obj2).invoke(result != null ? (OrderPage) result.a : null);
                return Unit.INSTANCE;
            }
            case 1: {
                boolean zBooleanValue = ((Boolean) obj).booleanValue();
                OctopusInputMethodService octopusInputMethodService = (OctopusInputMethodService) obj3;
                ImeScope imeScope = octopusInputMethodService.pendingRequest;
                ImeScope imeScope2 = (ImeScope) obj2;
                // Acts only while this scope is still the pending request and can be displayed, so
                // callbacks for a replaced scope are ignored.
                if (imeScope == imeScope2 && octopusInputMethodService.isDisplayable(imeScope2)) {
                    imeScope2.active = zBooleanValue;
                    // Deactivation cancels any running search, and a null link anywhere in the
                    // chain skips the cancel.
                    if (!zBooleanValue) {
                        LookupDispatcher outline2 = imeScope2.outline;
                        if (outline2 != null) {
                            CustomerData customerData = outline2.currentSession;
                            if (customerData != null) {
                                ChannelDispatcher channelDispatcher = customerData.getChannelDispatcher();
                                if (channelDispatcher != null) {
                                    channelDispatcher.cancelSearch();
                                }
                            }
                        }
                    }
                    if (octopusInputMethodService.pendingRequest == imeScope2 && octopusInputMethodService.isDisplayable(imeScope2)) {
                        octopusInputMethodService.attachKeyView(imeScope2, imeScope2.keyView, this.index);
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // On every path except the commit path, the action runs here exactly once; on that
                // path it is passed to ResultHandler instead. With an invalid token the action
                // runs without moving the cursor.
                Function0 action = (Function0) obj;
                QueryInputSession queryInputSession = (QueryInputSession) obj3;
                SyncState syncState = (SyncState) obj2;
                int i = this.index;
                if (!queryInputSession.isTokenValid(syncState)) {
                    action.invoke();
                } else if (syncState.loading) {
                    moveCursor(queryInputSession, obj2, i);
                    action.invoke();
                } else {
                    // The loading flag is set before any branch and is not cleared in this method,
                    // so later calls take the move-and-run path above.
                    syncState.loading = true;
                    if (queryInputSession.englishLayout) {
                        moveCursor(queryInputSession, obj2, i);
                        action.invoke();
                    } else {
                        EngineSnapshot engineSnapshot = queryInputSession.currentResult;
                        String displayPreedit = engineSnapshot != null ? engineSnapshot.getDisplayPreedit() : null;
                        // A non-empty preedit must be committed before the cursor can move, so the
                        // move and the action are deferred to the engine's callback.
                        if (displayPreedit != null && displayPreedit.length() != 0) {
                            queryInputSession.engine.commitComposition(queryInputSession.sessionId, new ResultHandler(queryInputSession, obj2, action, i));
                        } else {
                            moveCursor(queryInputSession, obj2, i);
                            action.invoke();
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                long jLongValue = ((Number) obj).longValue();
                SymbolPanel symbolPanel = (SymbolPanel) obj3;
                // Setting detached before dispatching makes this fire at most once per panel;
                // calls whose index no longer matches the generation are dropped.
                if (!symbolPanel.detached && this.index == symbolPanel.generation) {
                    symbolPanel.detached = true;
                    symbolPanel.eventSink.d((Entry) obj2, jLongValue, new KeyAction(symbolPanel, 5));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
