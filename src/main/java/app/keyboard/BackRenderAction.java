/*
 * Wraps a deferred call as a zero-argument function. The constructor captures a visibility flag,
 * the view, the search state, the image, the product, a completion callback and an image loader.
 * invoke() later hands all seven, unchanged, to the static ProductLookupView.onPrimaryAction and
 * returns Unit. Both the constructor and invoke() switch on branch, but every case stores or
 * passes the same values, so any branch value gives the same behaviour.
 */
package app.keyboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackRenderAction extends kb.g_2 implements Function0, app.functions.Callback0 {

    /**
     * Chooses a case in the constructor and in invoke(). All cases do identical work, so changing
     * this value alters nothing unless the cases are made to differ.
     */
    public final int branch;

    public final ProductLookupView view;

    public final ProductSearchState state;

    public final ImageItem image;

    public final Product product;

    public final Function0 onDone;

    public final ImageLoader2 loader;

    public final boolean visible;

    public BackRenderAction(boolean visible, ProductLookupView ownerRenderer, ProductSearchState products, ImageItem categories, Product product, Function0 onIdle, ImageLoader2 prefs, int branch) {
        // Arity 0 passed to the superclass matches the argument-free invoke() below.
        super(0, kb.h_2.class, "back", "render$back(ZLdev/octopus/ime/ui/LookupPanel;Ldev/octopus/ime/ui/LookupPanel$State;Ldev/octopus/ime/ui/LookupPanel$Image;Ldev/octopus/ime/ui/LookupPanel$Product;Lkotlin/jvm/functions/Function0;Ldev/octopus/ime/ui/LookupImageLoader;)V", 0);
        this.branch = branch;
        switch (branch) {
            case 1:
                this.visible = visible;
                this.view = ownerRenderer;
                this.state = products;
                this.image = categories;
                this.product = product;
                this.onDone = onIdle;
                this.loader = prefs;
                return;
            case 2:
                this.visible = visible;
                this.view = ownerRenderer;
                this.state = products;
                this.image = categories;
                this.product = product;
                this.onDone = onIdle;
                this.loader = prefs;
                return;
            default:
                this.visible = visible;
                this.view = ownerRenderer;
                this.state = products;
                this.image = categories;
                this.product = product;
                this.onDone = onIdle;
                this.loader = prefs;
                return;
        }
    }

    /**
     * Reads onDone and loader into locals and calls onPrimaryAction with the fields in the
     * constructor's parameter order. The Unit result lets Kotlin callers treat this object as a ()
     * -> Unit.
     */
    @Override
    public final Object invoke() {
        switch (branch) {
            case 0:
                Function0 onIdle = onDone;
                ImageLoader2 prefs = loader;
                ProductLookupView.onPrimaryAction(visible, view, state, image, product, onIdle, prefs);
                return Unit.INSTANCE;
            case 1:
                onIdle = onDone;
                prefs = loader;
                ProductLookupView.onPrimaryAction(visible, view, state, image, product, onIdle, prefs);
                return Unit.INSTANCE;
            default:
                onIdle = onDone;
                prefs = loader;
                ProductLookupView.onPrimaryAction(visible, view, state, image, product, onIdle, prefs);
                return Unit.INSTANCE;
        }
    }
}
