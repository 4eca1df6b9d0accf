package app.phrases;

import org.json.JSONObject;

/** Sort keys of the personal library's groups: by order first, then by id. */
public final class GroupSelectors extends kb.j_2 implements jb.l_2 {
    public static final GroupSelectors PRIMARY_SELECTOR = new GroupSelectors(0);
    public static final GroupSelectors SECONDARY_SELECTOR = new GroupSelectors(1);

    public final int kind;

    private GroupSelectors(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public Object a(Object group) {
        JSONObject json = (JSONObject) group;
        return kind == 0 ? (Comparable) json.optLong("order") : json.optString("id");
    }
}
