/*
 * Deferred redraw of a ProductLookupView that calls ProductLookupView.reloadContent with the
 * stored panel, loader, callback and image loader. Both switch branches make the same call, so
 * kind does not change the result.
 */
package app.keyboard;

public final class RedrawTask extends kb.g_2 implements jb.a_2 {
    public final int kind;
    public final ProductLookupView panel;
    public final ProductSearchState loader;
    public final jb.a_2 callback;
    public final ImageLoader2 imageLoader;

    public RedrawTask(ProductLookupView panel, ProductSearchState loader, jb.a_2 callback, ImageLoader2 imageLoader, int i) {
        // The values passed to the superclass constructor are fixed and do not depend on the
        // arguments. Only the fields set below feed b.
        super(0, kb.h_2.class, "redraw", "render$redraw(Ldev/octopus/ime/ui/LookupPanel;Ldev/octopus/ime/ui/LookupPanel$State;Lkotlin/jvm/functions/Function0;Ldev/octopus/ime/ui/LookupImageLoader;)V", 0);
        this.kind = i;
        this.panel = panel;
        this.loader = loader;
        this.callback = callback;
        this.imageLoader = imageLoader;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                jb.a_2 callback = this.callback;
                ImageLoader2 imageLoader = this.imageLoader;
                ProductLookupView.reloadContent(this.panel, this.loader, callback, imageLoader);
                return wa.k_2.a;
            default:
                jb.a_2 callback2 = this.callback;
                ImageLoader2 imageLoader2 = this.imageLoader;
                ProductLookupView.reloadContent(this.panel, this.loader, callback2, imageLoader2);
                return wa.k_2.a;
        }
    }
}
