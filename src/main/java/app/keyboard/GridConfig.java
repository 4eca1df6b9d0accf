package app.keyboard;

import kotlin.jvm.functions.Function0;

/**
 * The render's freshness check in the form the original-image steps take it: a function reference
 * (OriginalImageTask, OriginalImageProgressUpdater, WechatShareAction, ImageLoadContinuation,
 * ContinuationWrapper and TouchImageHandler cast it to one). Kinds 0 and 2 are ConditionCheck's
 * branches of the same numbers.
 */
public final class GridConfig extends kb.g_2 implements app.functions.Callback0 {
    public final ConditionCheck check;

    public GridConfig(ProductLookupView view, long token, Function0 check, int kind) {
        super(0, ProductLookupView.class, "isCurrent", "isCurrent(Ldev/octopus/ime/ui/LookupPanel;JLkotlin/jvm/functions/Function0;)Z", 0);
        this.check = new ConditionCheck(view, token, check, kind);
    }

    @Override
    public final Object invoke() {
        return check.invoke();
    }
}
