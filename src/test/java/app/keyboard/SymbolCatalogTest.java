/*
 * Calls SymbolCatalogLoader.INSTANCE.invoke(category, query, offset) directly, without a keyboard,
 * and checks the returned Page's entries, nextOffset and categories. refusal turns an
 * IllegalStateException into its message code and returns null when the call succeeds, so each
 * refused request is compared by code.
 */
package app.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.ime.session.Page;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The checks of a symbol catalog page from the engine: pages past the end, and requests the catalog refuses. */
@RunWith(RobolectricTestRunner.class)
public class SymbolCatalogTest {
    private static String refusal(String category, String query, int offset) {
        try {
            SymbolCatalogLoader.INSTANCE.invoke(category, query, offset);
            return null;
        } catch (IllegalStateException e) {
            return e.getMessage();
        }
    }

    @Test
    public void aSearchPageHoldsTheMatchesAndAPagePastTheEndIsEmpty() {
        Page arrows = (Page) SymbolCatalogLoader.INSTANCE.invoke("all", "jiantou", 0);
        assertEquals(5, arrows.entries.size());
        // A null nextOffset means no further page.
        assertNull(arrows.nextOffset);
        assertEquals(20, arrows.categories.size());
        // Offset 64 is past the end of the common category, so the page is empty and has no next
        // offset.
        Page past = (Page) SymbolCatalogLoader.INSTANCE.invoke("common", "", 64);
        assertTrue(past.entries.isEmpty());
        assertNull(past.nextOffset);
    }

    @Test
    public void unknownCategoriesNegativeOffsetsAndLongQueriesAreRefused() {
        assertEquals("INVALID_SYMBOL_CATEGORY", refusal("emoji", "", 0));
        assertEquals("INVALID_SYMBOL_RANGE", refusal("common", "", -1));
        // 100 repeated characters exceed the query limit.
        assertEquals("SYMBOL_QUERY_TOO_LARGE", refusal("all", "\u7bad".repeat(100), 0));
    }
}
