/*
 * Callback for one ImageDragSession tied to position index of keys. When condition.a is true, it
 * only cancels the session. Otherwise it builds a FileEntry from the session's file and item and
 * stores it in results under keys.get(index). It also sets the entry on the session, then passes
 * all the gathered state, with the session, to PluginUtils.appendAndScheduleDownload.
 */
package app.keyboard;

import android.view.ContextThemeWrapper;
import app.camerax.PluginUtils;
import app.cache.FileIndex;
import app.task.LayerLoader;
import app.task.RetryContinuation;
import app.task.WechatShareAction;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class SearchCallback extends kb.j_2 implements Function1 {
    public final kb.l_2 condition;
    public final FileIndex results;
    public final ArrayList keys;
    public final int index;
    public final ArrayList items;
    public final RetryContinuation factory;
    public final ContextThemeWrapper context;
    public final String label;
    public final ArrayList options;
    public final LayerLoader listener;
    public final WechatShareAction callback;

    /**
     * Arguments are not in field order: the int is index, the three lists are keys, items and
     * options in that order, and the last two are results and condition.
     */
    public SearchCallback(int i, RetryContinuation retryContinuation, LayerLoader layerLoader, WechatShareAction wechatShareAction, ContextThemeWrapper contextThemeWrapper, String str, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, FileIndex mapHolder, kb.l_2 boolHolder) {
        super(1);
        this.condition = boolHolder;
        this.results = mapHolder;
        this.keys = arrayList;
        this.index = i;
        this.items = arrayList2;
        this.factory = retryContinuation;
        this.context = contextThemeWrapper;
        this.label = str;
        this.options = arrayList3;
        this.listener = layerLoader;
        this.callback = wechatShareAction;
    }

    @Override
    public final Object invoke(Object obj) {
        ImageDragSession session = (ImageDragSession) obj;
        kb.l_2 jobCondition = this.condition;
        if (jobCondition.a) {
            session.cancel();
        } else {
            FileEntry entry = new FileEntry(session.file, session.item);
            // index must be within keys, or get throws before anything is stored.
            this.results.entries.put(this.keys.get(this.index), entry);
            // The same entry object ends up both in results and on the session.
            session.session = entry;
            // condition, results and the three lists are passed on as the same objects, so the
            // next step sees changes made here.
            PluginUtils.appendAndScheduleDownload(jobCondition, this.items, this.factory, this.index, this.keys, this.results, this.context, this.label, this.options, this.listener, this.callback, session);
        }
        return Unit.INSTANCE;
    }
}
