package app.keyboard;

import app.customer.ValueForwarder;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The default methods make lookups optional. An implementation that overrides nothing reports
 * itself unavailable and answers with null.
 */
public interface SearchService {

    default boolean isAvailable() {
        return false;
    }

    /**
     * The default invokes the callback with null synchronously, before it returns, so callers must
     * handle being called back during the call.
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
     * Same synchronous null answer as resolve.
     */
    default Function0 resolveAt(final String recipeId, final int contentIndex, final Function1 callback) {
        callback.invoke(null);
        return PresetTask.UNIT_TASK_2;
    }

    default void reset() {
    }

    Function0 requestBatch(String recipeId, List skuIds, ValueForwarder callback);

    Function0 requestIndexed(String recipeId, int contentIndex, Function1 callback);

    Function0 requestKey(String recipeId, Function1 callback);

    Function0 requestPair(String recipeId, String skuId, Function1 callback);

    Function0 requestSingle(String recipeId, Function1 callback);

    List snapshot();
}
