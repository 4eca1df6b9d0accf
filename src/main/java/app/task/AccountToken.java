package app.task;

import java.util.Map;

/**
 * One committed layer of a snapshot: the layer's spec, its bindings by id (in page order), the
 * scope the back end answered for, and the paging state (last page number, total, more).
 */
public final class AccountToken {
    public final LayerSpec spec;
    public final Map items;
    public final String scopeJson;
    public final Long page;
    public final Long total;
    public final boolean hasMore;

    public AccountToken(LayerSpec spec, Map items, String scopeJson, Long page, Long total, boolean hasMore) {
        this.spec = spec;
        this.items = items;
        this.scopeJson = scopeJson;
        this.page = page;
        this.total = total;
        this.hasMore = hasMore;
    }
}
