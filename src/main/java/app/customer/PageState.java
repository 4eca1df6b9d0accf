package app.customer;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * The paging state RemoteCustomerData keeps for one order list of the shown customer: the last
 * page loaded, whether details come from the server (remote) or from the pages already loaded,
 * the ids listed so far (only those may be opened) and the details cached by id. Later pages must
 * agree with the total, the date range and the summary mode (remote) of page 1.
 */
public final class PageState {
    public int page;
    public boolean remote;
    public int total;
    public String range = "";
    public final LinkedHashSet ids = new LinkedHashSet();
    public final LinkedHashMap details = new LinkedHashMap();
}
