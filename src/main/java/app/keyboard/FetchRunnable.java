/*
 * Fetches one page of symbols and hands the outcome back through SymbolPanel.mainHandler. It calls
 * repository.symbolTable as a three-argument function (key, name, page). The result is posted
 * inside a ResultDispatcher tagged with requestId. If the call throws, the Throwable is posted
 * instead, so every run posts exactly once.
 */
package app.keyboard;

import app.dispatch.ResultDispatcher;
import app.ime.session.Page;

public final class FetchRunnable implements Runnable {
    public final int requestId;
    public final String key;
    public final String name;
    public final int page;
    public final SymbolPanel repository;

    public FetchRunnable(SymbolPanel repository, String str, String str2, int i, int i2) {
        this.repository = repository;
        this.key = str;
        this.name = str2;
        this.page = i;
        this.requestId = i2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SymbolPanel repository = this.repository;
        int i = this.page;
        String str = this.key;
        // A null key or name throws here, before the lookup and before any post.
        str.getClass();
        String str2 = this.name;
        str2.getClass();
        Object obj;
        try {
            // Catching Throwable means a failed lookup still reaches the dispatcher, wrapped in
            // wa.e_2 in place of the Page.
            obj = (Page) ((kotlin.jvm.functions.Function3) (Object) repository.symbolTable).invoke(str, str2, Integer.valueOf(i));
        } catch (Throwable th) {
            obj = new wa.e_2(th);
        }
        SymbolPanel.mainHandler.post(new ResultDispatcher(repository, this.requestId, obj, 1));
    }
}
