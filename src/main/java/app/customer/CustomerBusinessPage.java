/*
 * Holds one page of a customer's business records for one OrderType tab: the page number, the item
 * list, an optional total count, a hasMore flag, an optional date window, a shop id, a summary map
 * and the total received. Equality, hashing and toString cover all ten fields, and hashCode lets
 * total, window, shopId and summary be null.
 */
package app.customer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CustomerBusinessPage {
    public final Map summary;
    public final String shopId;
    public final boolean hasMore;
    public final ArrayList items;
    public final String customerId;
    public final int page;
    public final OrderType tab;
    public final Amount totalReceived;
    public final Long total;
    public final BusinessDateWindow window;

    /**
     * Parameters arrive in a different order from the field declarations, and summary must be
     * passed as a LinkedHashMap even though it is exposed only as a Map.
     */
    public CustomerBusinessPage(String customerId, OrderType tab, int page, Long total, boolean hasMore, ArrayList items, BusinessDateWindow window, String shopId, LinkedHashMap summary, Amount totalReceived) {
        this.customerId = customerId;
        this.tab = tab;
        this.page = page;
        this.total = total;
        this.hasMore = hasMore;
        this.items = items;
        this.window = window;
        this.shopId = shopId;
        this.summary = summary;
        this.totalReceived = totalReceived;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // tab is compared by reference; customerId, items and totalReceived are dereferenced
        // directly, so a null in any of them throws, while total, window, shopId and summary go
        // through the separate two-argument comparison.
        return (obj instanceof CustomerBusinessPage) && this.customerId.equals(((CustomerBusinessPage) obj).customerId) && this.tab == ((CustomerBusinessPage) obj).tab && this.page == ((CustomerBusinessPage) obj).page && kb.i_2.a(this.total, ((CustomerBusinessPage) obj).total) && this.hasMore == ((CustomerBusinessPage) obj).hasMore && this.items.equals(((CustomerBusinessPage) obj).items) && kb.i_2.a(this.window, ((CustomerBusinessPage) obj).window) && kb.i_2.a(this.shopId, ((CustomerBusinessPage) obj).shopId) && kb.i_2.a(this.summary, ((CustomerBusinessPage) obj).summary) && this.totalReceived.equals(((CustomerBusinessPage) obj).totalReceived);
    }

    @Override
    public final int hashCode() {
        // Each field is added to the running value and the sum multiplied by 31, in constructor
        // parameter order from customerId to totalReceived, and the four nullable fields add 0
        // when null; for example a customerId hash of 1 and a tab hash of 2 give tabHash = (2 +
        // 31) * 31 = 1023.
        int tabHash = (this.tab.hashCode() + (this.customerId.hashCode() * 31)) * 31;
        int pageHash = (Integer.hashCode(this.page) + tabHash) * 31;
        Long total = this.total;
        int hasMoreHash = (Boolean.hashCode(this.hasMore) + ((pageHash + (total == null ? 0 : total.hashCode())) * 31)) * 31;
        int itemsHash = (this.items.hashCode() + hasMoreHash) * 31;
        BusinessDateWindow businessDateWindow = this.window;
        int windowHash = (itemsHash + (businessDateWindow == null ? 0 : businessDateWindow.hashCode())) * 31;
        String shopId = this.shopId;
        int shopHash = (windowHash + (shopId == null ? 0 : shopId.hashCode())) * 31;
        Map map = this.summary;
        return this.totalReceived.hashCode() + ((shopHash + (map != null ? map.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        return "CustomerBusinessPage(customerId=" + this.customerId + ", tab=" + this.tab + ", page=" + this.page + ", total=" + this.total + ", hasMore=" + this.hasMore + ", items=" + this.items + ", window=" + this.window + ", shopId=" + this.shopId + ", summary=" + this.summary + ", totalReceived=" + this.totalReceived + ")";
    }
}
