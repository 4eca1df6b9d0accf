/*
 * Fetches one page of up to 64 symbols for a category and search text from the native input engine
 * and turns it into a Page. It validates the request and every part of the JSON reply. Its single
 * invoke takes the category, the query and the start offset. Any failed check logs an error code
 * and returns null, while parse and decoding errors are rethrown unchecked through sneakyThrow.
 */
package app.keyboard;

import dev.octopus.ime.engine.NativeBridge;

import java.nio.ByteBuffer;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.bridge.PluginUtils;
import app.camera2.Utils;
import app.ime.session.ByteFormatter;
import app.ime.session.Category;
import app.ime.session.Entry;
import app.ime.session.Page;
import app.ime.session.SymbolPages;
import app.state.Logger2;
import app.util3.AppUtils;
import jb.Function3;
import kb.Intrinsics;
import kb.Lambda;
import mb.IntRange;
import pb.Charsets;
import xa.CollectionsKt__IterablesKt;

public final class SymbolCatalogLoader extends Lambda implements Function3 {
    /**
     * The function holds no state, so one shared instance serves every call.
     */
    public static final SymbolCatalogLoader INSTANCE = new SymbolCatalogLoader(3);

    @Override
    public final Object invoke(final Object one, final Object two, final Object three) {
        try {
            final String category = (String) one;
            final String query = (String) two;
            final int offset = ((Number) three).intValue();
            final List allowedCategories = SymbolPages.CATEGORY_IDS;
            // Besides the known category ids, only the literal all is accepted.
            if (!category.equals("all") && !allowedCategories.contains(category)) {
                app.state.Logger2.error("INVALID_SYMBOL_CATEGORY");
                return null;
            }
            if (offset < 0) {
                app.state.Logger2.error("INVALID_SYMBOL_RANGE");
                return null;
            }
            // The query is limited twice, to 256 characters and to 256 UTF-8 bytes. A query of 100
            // CJK characters passes this first check but encodes to 300 bytes and fails the
            // second.
            if (query.length() > 256) {
                app.state.Logger2.error("SYMBOL_QUERY_TOO_LARGE");
                return null;
            }
            final byte[] categoryUtf8 = SymbolPages.encodeUtf8(category);
            final byte[] queryUtf8 = SymbolPages.encodeUtf8(query);
            if (queryUtf8.length > 256) {
                app.state.Logger2.error("SYMBOL_QUERY_TOO_LARGE");
                return null;
            }
            final NativeBridge nativeBridge = NativeBridge.INSTANCE;
            // Without this capability bit in the native engine, the catalog is reported
            // unavailable with a warning rather than an error.
            if ((nativeBridge.inputCapabilities() & 0x400L) == 0L) {
                app.state.Logger2.warn("SYMBOL_CATALOG_UNAVAILABLE");
                return null;
            }
            // Requests a page of 64 entries, and the reply must echo this same limit below.
            final byte[] responseBytes = nativeBridge.symbolCatalog(categoryUtf8, queryUtf8, offset, 64);
            // The native response must be non-empty and at most 128 KiB.
            if (offset < 0 || responseBytes.length < 1 || responseBytes.length >= 131073) {
                Logger2.error("INVALID_SYMBOL_PAGE");
                return null;
            }
            // Strict UTF-8 decoding: malformed bytes throw instead of being replaced.
            final CharsetDecoder decoder = Charsets.UTF_8.newDecoder();
            final CodingErrorAction action = CodingErrorAction.REPORT;
            final String responseText = decoder.onMalformedInput(action).onUnmappableCharacter(action)
                    .decode(ByteBuffer.wrap(responseBytes)).toString();
            final JSONObject response = new JSONObject(responseText);
            final String version = SymbolPages.readPageName("catalogVersion", response);
            // The catalog version must be exactly 64 lowercase hexadecimal characters.
            if (!Utils.matches("[0-9a-f]{64}", version)) {
                Logger2.error("INVALID_SYMBOL_VERSION");
                return null;
            }
            // The reply must describe the very page asked for, so a mismatched offset rejects the
            // whole reply.
            if (!(SymbolPages.readPageIndex("offset", response) == offset)) {
                Logger2.error("INVALID_SYMBOL_RANGE");
                return null;
            }
            if (!(SymbolPages.readPageIndex("limit", response) == 64)) {
                Logger2.error("INVALID_SYMBOL_RANGE");
                return null;
            }
            final int total = SymbolPages.readPageIndex("total", response);
            final JSONArray categories = response.getJSONArray("categories");
            if (!(categories.length() == allowedCategories.size())) {
                Logger2.error("INVALID_SYMBOL_CATEGORIES");
                return null;
            }
            // Reads each category as id, title and total, and gives every one the fixed string
            // grid as its fourth value.
            final IntRange categoryIndexes = AppUtils.createIntRange(0, categories.length());
            final ArrayList categoryDestination = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(categoryIndexes, 10));
            for (final Object categoryIndex : categoryIndexes) {
                final JSONObject categoryObject = categories.getJSONObject(((Number) categoryIndex).intValue());
                final Category result = new Category(SymbolPages.readPageName("id", categoryObject), SymbolPages.readPageName("title", categoryObject), SymbolPages.readPageIndex("total", categoryObject), "grid");
                categoryDestination.add(result);
            }
            final ArrayList categoryNameDestination = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(categoryDestination, 10));
            for (final Object categoryItem : categoryDestination) {
                categoryNameDestination.add(((Category) categoryItem).id);
            }
            // The catalog must list exactly the known categories, in order.
            if (!categoryNameDestination.equals(allowedCategories)) {
                Logger2.error("INVALID_SYMBOL_CATEGORIES");
                return null;
            }
            for (final Object categoryItem : categoryDestination) {
                if (!(((Category) categoryItem).title.length() > 0)) {
                    Logger2.error("INVALID_SYMBOL_CATEGORIES");
                    return null;
                }
            }
            final JSONArray symbols = response.getJSONArray("symbols");
            // The expected count is the number of symbols left after offset, clamped to the range
            // 0 through 64. It is computed in long so that total minus offset cannot overflow.
            // Total 150 with offset 128 expects 22, offset 192 expects 0, and offset 0 expects 64.
            final long remaining = (long) total - (long) offset;
            final int expectedSymbolCount = Math.min(64, (int) (remaining < 0L ? 0L : remaining));
            if (!(symbols.length() == expectedSymbolCount)) {
                Logger2.error("INVALID_SYMBOL_PAGE_LENGTH");
                return null;
            }
            final IntRange symbolIndexes = AppUtils.createIntRange(0, symbols.length());
            final ArrayList symbolDestination = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(symbolIndexes, 10));
            for (final Object symbolIndex : symbolIndexes) {
                final JSONObject symbolObject = symbols.getJSONObject(((Number) symbolIndex).intValue());
                final String symbolId = SymbolPages.readPageName("id", symbolObject);
                final String symbolText = SymbolPages.readPageName("text", symbolObject);
                final String symbolName = SymbolPages.readPageName("name", symbolObject);
                final Entry symbol = new Entry(symbolId, symbolText, symbolName, 0);
                // Each symbol id must be derived from the UTF-8 bytes of its text.
                if (!(symbolText.length() > 0) || !(symbolName.length() > 0) || !symbolId.equals(xa.i_2.S(SymbolPages.encodeUtf8(symbolText), ByteFormatter.HEX_BYTE_3))) {
                    Logger2.error("INVALID_SYMBOL_ENTRY");
                    return null;
                }
                symbolDestination.add(symbol);
            }
            final ArrayList symbolIdDestination = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(symbolDestination, 10));
            for (final Object symbolItem : symbolDestination) {
                symbolIdDestination.add(((Entry) symbolItem).id);
            }
            // Ids must be distinct: the unique count has to equal the entry count, so one repeated
            // id fails the page.
            if (!(PluginUtils.countUnique(symbolIdDestination) == symbolDestination.size())) {
                Logger2.error("DUPLICATE_SYMBOL_ENTRY");
                return null;
            }
            // The nextOffset key must be present even on the last page, where it is given as JSON
            // null.
            if (!response.has("nextOffset")) {
                Logger2.error("INVALID_SYMBOL_PAGE");
                return null;
            }
            final Integer nextOffset = response.isNull("nextOffset") ? null : Integer.valueOf(SymbolPages.readPageIndex("nextOffset", response));
            final long expectedEnd = (long) offset + symbolDestination.size();
            // The next offset is expected to be offset plus the entries returned, or null once
            // that reaches total or the page is empty. Offset 64 with 64 entries and total 150
            // expects 128, and offset 128 with 22 entries expects null.
            final Long expectedNextOffset = expectedEnd >= (long) total || symbolDestination.isEmpty() ? null : Long.valueOf(expectedEnd);
            if (!Intrinsics.areEqual(nextOffset, expectedNextOffset != null ? Integer.valueOf(expectedNextOffset.intValue()) : null)) {
                Logger2.error("INVALID_SYMBOL_PAGINATION");
                return null;
            }
            // The Page keeps the caller's offset and the reply's version, total and nextOffset
            // alongside the parsed categories and symbols.
            return new Page(version, offset, total, nextOffset, categoryDestination, symbolDestination);
        } catch (final Throwable thrown) {
            // Checked JSON and charset exceptions pass through undeclared.
            throw SymbolCatalogLoader.<RuntimeException>sneakyThrow(thrown);
        }
    }

    /**
     * Passes the arity on to Lambda; INSTANCE uses 3, which matches the three arguments of invoke.
     */
    public SymbolCatalogLoader(final int arity) {
        super(arity);
    }

    /**
     * Rethrows any throwable without declaring it. The unchecked cast to T is erased at run time,
     * so the original exception escapes as it is. The RuntimeException return type lets callers
     * write throw for flow analysis.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
