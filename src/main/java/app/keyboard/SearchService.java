/*
 * Interface for a data source whose default methods act as an empty backend. isAvailable is false,
 * each request invokes its callback with null at once and returns a preset task, forget and reset
 * do nothing, and snapshot is empty. The customer methods each forward to one of those requests
 * and wrap the returned task with UiFactory.function. So overriding the base requests changes the
 * customer methods too.
 */
package app.keyboard;

import app.customer.ValueForwarder;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface SearchService {

    default boolean isAvailable() {
        return false;
    }

    /**
     * The callback runs synchronously before the method returns, so callers must handle the reply
     * during the call itself.
     */
    default Function0 resolve(final String recipeId, final String skuId, final Function1 callback) {
        callback.invoke(null);
        return PresetTask.UNIT_TASK_1;
    }

    default void forget(final String recipeId) {
    }

    default boolean isBlocked(final String recipeId) {
        return false;
    }

    /**
     * Same as resolve, keyed by an int position instead of a second string; it returns its own
     * preset task.
     */
    default Function0 resolveAt(final String recipeId, final int contentIndex, final Function1 callback) {
        callback.invoke(null);
        return PresetTask.UNIT_TASK_2;
    }

    default void reset() {
    }

    default jb.a_2 requestBatch(String recipeId, List skuIds, ValueForwarder callback) {
        callback.a(null);
        return PresetTask.UNIT_TASK_1;
    }

    default jb.a_2 requestIndexed(String recipeId, int contentIndex, jb.l_2 callback) {
        callback.a(null);
        return PresetTask.UNIT_TASK_1;
    }

    default jb.a_2 requestKey(String recipeId, jb.l_2 callback) {
        callback.a(null);
        return PresetTask.UNIT_TASK_1;
    }

    default jb.a_2 requestPair(String recipeId, String skuId, jb.l_2 callback) {
        callback.a(null);
        return PresetTask.UNIT_TASK_1;
    }

    default jb.a_2 requestSingle(String recipeId, jb.l_2 callback) {
        callback.a(null);
        return PresetTask.UNIT_TASK_1;
    }

    default List snapshot() {
        return java.util.Collections.emptyList();
    }

    // The customer insight panel calls the service under these names; each hands on to the
    // request above that serves it (the demo store and the remote data implement those).

    default jb.a_2 loadBillDetail(String customerId, String orderId, jb.l_2 callback) {
        // Bill detail forwards to requestPair, with the customer as recipeId and the order as
        // skuId.
        return UiFactory.function(requestPair(customerId, orderId, callback));
    }

    default jb.a_2 loadSaleOrderDetail(String customerId, String orderId, jb.l_2 callback) {
        // Sale order detail and the sale order list go through resolve and resolveAt, whose
        // callbacks are Function1; page becomes contentIndex.
        return UiFactory.function(resolve(customerId, orderId, callback));
    }

    default jb.a_2 loadBills(String customerId, int page, jb.l_2 callback) {
        // The bill list by page forwards to requestIndexed.
        return UiFactory.function(requestIndexed(customerId, page, callback));
    }

    default jb.a_2 loadSaleOrders(String customerId, int page, jb.l_2 callback) {
        return UiFactory.function(resolveAt(customerId, page, callback));
    }

    default jb.a_2 loadAnalysis(String customerId, jb.l_2 callback) {
        // Analysis uses requestKey and tags use requestSingle, both keyed by the customer only.
        return UiFactory.function(requestKey(customerId, callback));
    }

    default jb.a_2 loadTags(String customerId, jb.l_2 callback) {
        return UiFactory.function(requestSingle(customerId, callback));
    }

    default jb.a_2 saveTags(String customerId, List tags, ValueForwarder callback) {
        // The tag list is passed as the skuIds argument of requestBatch.
        return UiFactory.function(requestBatch(customerId, tags, callback));
    }

    default List getAllTags() {
        // Returns whatever snapshot returns, an empty list by default.
        return snapshot();
    }

    /** Adds a new own tag (1 to 50 characters); false when it is refused. */
    default boolean add(String tag) {
        // Both add and canAddTag return isBlocked, which is false by default, so they give false
        // unless an implementation overrides isBlocked.
        return isBlocked(tag);
    }

    default boolean canAddTag(String tag) {
        return isBlocked(tag);
    }
}
