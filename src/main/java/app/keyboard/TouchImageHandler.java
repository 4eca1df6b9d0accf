/*
 * Starts an image lookup when it is invoked and always returns Unit. It acts only if imageRef and
 * secondaryRef currently hold values, enabledFlag is set, the lookup view is visible and the image
 * view has an image. It then either passes shouldHandle's result straight to an ImportCallback or
 * calls onApplyInsets with a ContinuationWrapper. All of this state comes from objects passed to
 * the constructor, so it is re-read on each call.
 */
package app.keyboard;

import android.view.ViewParent;

import app.octopus.InsetsListener;
import app.task.ContinuationWrapper;
import app.task.ImportCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TouchImageHandler extends kb.j_2 implements jb.a_2 {

    public final ProductLookupView gestureHandler;
    public final LookupImageView imageView;
    public final kb.g_2 owner;
    public final kb.p_2 imageRef, secondaryRef, loadingRef, taskRef;
    public final kb.l_2 enabledFlag;

    @Override
    public final Object invoke() {
        LookupImageView view = (LookupImageView) this.imageRef.b;
        if (view != null) {
            InsetsListener insetsListener = (InsetsListener) this.secondaryRef.b;
            if (insetsListener != null && this.enabledFlag.a) {
                LookupImageView view2 = this.imageView;
                kb.g_2 adaptedFunction = this.owner;
                // Visibility is checked on the fixed imageView field, but the image check uses the
                // view read from imageRef, which may be a different view.
                if (ProductLookupView.isVisibleNow(view2, (Function0) adaptedFunction) && view.getHasImage()) {
                    Object obj = this.loadingRef.b;
                    ViewParent parent = view.getParent();
                    if (parent != null) {
                        // Stops ancestor views such as scroll containers from intercepting the
                        // rest of this touch gesture.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    ImportCallback importCallback = new ImportCallback(view, this.gestureHandler, view2, (jb.Function0) adaptedFunction);
                    // A null loading value takes the direct path; otherwise the onApplyInsets
                    // result overwrites whatever taskRef held before.
                    if (obj == null) {
                        importCallback.invoke(insetsListener.shouldHandle(view));
                    } else {
                        this.taskRef.b = insetsListener.onApplyInsets(view, new ContinuationWrapper(this.loadingRef, obj, this.enabledFlag, view, view2, (jb.Function0) adaptedFunction), importCallback);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }

    public TouchImageHandler(kb.p_2 ref, kb.p_2 ref2, kb.l_2 boolHolder, kb.p_2 ref3, kb.p_2 ref4, LookupImageView lookupImageView, Function0 action, ProductLookupView productLookupView) {
        super(0);
        this.imageRef = ref;
        this.secondaryRef = ref2;
        this.enabledFlag = boolHolder;
        this.loadingRef = ref3;
        this.taskRef = ref4;
        this.imageView = lookupImageView;
        // Any action that is not a kb.g_2 fails here with a ClassCastException.
        this.owner = (kb.g_2) action;
        this.gestureHandler = productLookupView;
    }
}
