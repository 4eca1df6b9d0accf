/*
 * UI actions, each with an event name used when it is reported. Each eventName is the constant's
 * name in lower case; for example, IMAGE_SELECT_ALL gives "image_select_all". Actions reach
 * ActionListener.onAction together with an ActionOutcome.
 */
package app.octopus;

public enum UiAction {
    OPEN("open"),
    CLOSE("close"),
    BACK("back"),
    EXPAND("expand"),
    COLLAPSE("collapse"),
    SEARCH_OPEN("search_open"),
    SEARCH("search"),
    SEARCH_CLEAR("search_clear"),
    SEARCH_CANCEL("search_cancel"),
    LOAD_LIST("load_list"),
    MORE("more"),
    RETRY("retry"),
    SORT("sort"),
    FILTER("filter"),
    FILTER_DATE("filter_date"),
    FILTER_SHOP("filter_shop"),
    FILTER_STATUS("filter_status"),
    SELECT("select"),
    DETAIL("detail"),
    PROFILE("profile"),
    INVENTORY("inventory"),
    IMAGE_PREVIEW("image_preview"),
    IMAGE_SELECT("image_select"),
    IMAGE_SELECT_ALL("image_select_all"),
    IMAGE_COPY("image_copy"),
    IMAGE_SEND("image_send"),
    IMAGE_SHARE("image_share"),
    IMAGE_DRAG("image_drag"),
    INSERT("insert"),
    FAVORITE("favorite"),
    RECENT_REMOVE("recent_remove"),
    ANALYSIS("analysis"),
    SALES("sales"),
    PAYMENTS("payments"),
    ORDERS("orders"),
    DEBTS("debts"),
    RECONCILIATION("reconciliation"),
    DIMENSION("dimension"),
    METRIC("metric"),
    SPECIFICATION("specification"),
    LOGISTICS("logistics"),
    RECEIPT("receipt"),
    RECEIPT_SHARE("receipt_share"),
    STATEMENT_SHARE("statement_share"),
    COUPON_SHARE("coupon_share"),
    SHARE_PREPARE("share_prepare"),
    GROUP_SELECT("group_select"),
    MANAGE("manage"),
    ADD("add"),
    EDIT("edit"),
    SAVE("save"),
    DELETE("delete"),
    REORDER("reorder"),
    CONFIRM("confirm"),
    CANCEL("cancel"),
    SYNC("sync"),
    IMPORT("import"),
    SWITCH_LIBRARY("switch_library"),
    GROUP_MANAGE("group_manage"),
    IDENTITY("identity"),
    CONTROL("control");

    /**
     * Set by the constant's declaration, not derived from its name, so renaming a constant leaves
     * its event name as written.
     */
    public final String eventName;

    UiAction(String eventName) {
        this.eventName = eventName;
    }

    /**
     * One ActionDispatch instance shared by all users, created when UiAction is first initialised.
     */
    public static final ActionDispatch converter = new ActionDispatch();
}
