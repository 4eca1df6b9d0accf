/*
 * Holds one query's results in final fields: the query, the page, a set of keys, a count and a map
 * of documents. Equality and hashing cover all five fields.
 */
package app.customer;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class History {
    public final LinkedHashMap documents;
    public final CustomerBusinessPage page;
    public final LinkedHashSet keys;
    public final int count;
    public final CustomerBusinessQuery query;

    public History(CustomerBusinessQuery customerBusinessQuery, CustomerBusinessPage customerBusinessPage, LinkedHashSet linkedHashSet, int i, LinkedHashMap linkedHashMap) {
        // Throws NullPointerException at construction when the page is null; the other arguments
        // are not checked here.
        customerBusinessPage.getClass();
        this.query = customerBusinessQuery;
        this.page = customerBusinessPage;
        this.keys = linkedHashSet;
        this.count = i;
        this.documents = linkedHashMap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Set and map equality ignore the insertion order of the linked collections, so two
            // histories whose keys were added in different orders still compare equal.
            return (obj instanceof History) && this.query.equals(((History) obj).query) && kb.i_2.a(this.page, ((History) obj).page) && this.keys.equals(((History) obj).keys) && this.count == ((History) obj).count && this.documents.equals(((History) obj).documents);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds query, page and keys with the multiplier 31, passes that result and count through
        // ic.b_2.d, then adds the documents' hash.
        return this.documents.hashCode() + ic.b_2.d(this.count, (this.keys.hashCode() + ((this.page.hashCode() + (this.query.hashCode() * 31)) * 31)) * 31, 31);
    }

    @Override
    public final String toString() {
        return "History(query=" + this.query + ", page=" + this.page + ", keys=" + this.keys + ", count=" + this.count + ", documents=" + this.documents + ")";
    }
}
