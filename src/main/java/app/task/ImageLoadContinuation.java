/*
 * Wraps one of three one-argument callbacks, chosen by the constructor, behind a single invoke:
 * delivering a loaded Bitmap to a consumer if the request still applies, reporting the result of
 * an image-drag action and passing it on to an import callback, or showing an image error message
 * on a lookup view's items. The six untyped fields hold different objects in each mode, so invoke
 * casts them per case, and each case returns Unit.INSTANCE.
 */
package app.task;

import android.graphics.Bitmap;

import app.http.ActionLambda;
import app.octopus.ActionOutcome;
import app.octopus.ImageError;
import app.octopus.UiAction;
import jb.Function0;
import jb.Function1;
import kb.Lambda;
import app.keyboard.ProductLookupView;
import app.keyboard.LookupImageView;
import wa.Pair;
import wa.Unit;

import java.io.Serializable;
import java.util.List;

public final class ImageLoadContinuation extends Lambda implements Function1 {
    /**
     * Set to 0, 1 or 2 by the first, second and third constructor; invoke reads field1 to field6
     * with the casts that match that constructor's arguments.
     */
    public final int switchingId;
    public final Object field1;
    public final Serializable field2;
    public final kb.p_2 field3;
    public final Object field4;
    public final Object field5;
    public final Object field6;

    public ImageLoadContinuation(CustomerData field1, kb.p_2 field3, kb.l_2 field2, Candidate field4, String field5, Function1 onBitmap) {
        super(1);
        this.switchingId = 0;
        this.field1 = field1;
        this.field3 = field3;
        this.field2 = field2;
        this.field4 = field4;
        this.field5 = field5;
        // The consumer that receives the bitmap in mode 0, stored as a Kotlin lambda and invoked
        // as a Function1.
        this.field6 = (kotlin.jvm.internal.Lambda) onBitmap;
    }

    public ImageLoadContinuation(CustomerData param1, ImportCallback param2, kb.p_2 param3, Candidate param4, ActionListener param5, LookupDispatcher param6) {
        super(1);
        this.switchingId = 1;
        this.field1 = param1;
        this.field2 = param2;
        this.field3 = param3;
        this.field4 = param4;
        this.field5 = param5;
        this.field6 = param6;
    }

    public ImageLoadContinuation(LookupImageView field1, jb.a_2 field2, kb.p_2 field3, List field4, kb.p_2 field5, ProductLookupView field6) {
        super(1);
        this.switchingId = 2;
        this.field1 = field1;
        this.field2 = (kb.g_2) field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (switchingId) {
            case 0:
                Bitmap bitmap = (Bitmap) obj;
                Candidate candidate = (Candidate) field4;
                CustomerData customerData = (CustomerData) field1;
                // The pending cancel entry is removed before any check, so it is gone whether the
                // bitmap is delivered or dropped.
                customerData.pendingCancels.remove((Function0) field3.b);
                kb.l_2 boolHolder = (kb.l_2) field2;
                // If the check on field2 holds, or the candidate is no longer eligible or no
                // longer in scope for field5, the bitmap is not handed on.
                if (boolHolder.a || !customerData.isEligible(candidate) || !customerData.matchesScope(candidate, (String) field5)) {
                    if (bitmap != null) {
                        // Nothing else receives a dropped bitmap on this path, so its pixel memory
                        // is released here.
                        bitmap.recycle();
                    }
                    return Unit.INSTANCE;
                }
                kotlin.jvm.internal.Lambda lambda = (kotlin.jvm.internal.Lambda) field6;
                LookupDispatcher dispatcher = customerData.dispatcher;
                try {
                    Function1 consumer2 = (Function1) lambda;
                    consumer2.invoke(bitmap);
                } catch (Exception | LinkageError e) {
                    // Any Exception or LinkageError from the consumer ends the session through the
                    // dispatcher instead of reaching the caller.
                    dispatcher.failSession(customerData);
                }
                return Unit.INSTANCE;
            case 1:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                CustomerData customerData2 = (CustomerData) field1;
                Candidate candidate2 = (Candidate) field4;
                ActionListener actionListener = (ActionListener) field5;
                LookupDispatcher lookupDispatcher = (LookupDispatcher) field6;
                // The drag outcome is reported only while this candidate, listener and dispatcher
                // are still current; for example true gives SUCCESS and false gives FAILURE.
                if (CustomerData.isCurrent(customerData2, field3, candidate2, actionListener, lookupDispatcher)) {
                    ActionOutcome outcome = booleanValue ? ActionOutcome.SUCCESS : ActionOutcome.FAILURE;
                    customerData2.notifyAction(UiAction.IMAGE_DRAG, outcome);
                }
                ImportCallback importCallback = (ImportCallback) field2;
                Boolean result = (Boolean) obj;
                // The import callback gets the same Boolean whether or not the drag outcome was
                // reported.
                importCallback.invoke(result);
                return Unit.INSTANCE;
            default:
                ImageError imageError = (ImageError) obj;
                // Nothing is shown unless the lookup view is visible at this moment.
                if (!ProductLookupView.isVisibleNow((LookupImageView) field1, (Function0) (kb.g_2) field2)) {
                    return Unit.INSTANCE;
                }
                int ordinal = imageError.ordinal();
                String message;
                // Ordinals 1, 3 and 5 each get their own message; any other ordinal gets the
                // fallback message.
                if (ordinal != 1) {
                    if (ordinal != 3) {
                        if (ordinal != 5) {
                            message = "\u539f\u56fe\u4e0b\u8f7d\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u8bd5";
                        } else {
                            message = "\u6682\u5b58\u7a7a\u95f4\u4e0d\u8db3";
                        }
                    } else {
                        message = "\u539f\u56fe\u8d85\u51fa\u5927\u5c0f\u9650\u5236";
                    }
                } else {
                    message = "\u6682\u65e0\u539f\u56fe";
                }
                List items = (List) field4;
                kb.p_2 target = (kb.p_2) field5;
                ProductLookupView host = (ProductLookupView) field6;
                Float percent = 0.0f;
                ActionLambda cancel = new ActionLambda(20, field3);
                // The summary for the target is updated before each item shows the message.
                ProductLookupView.updateSummary(target, host, items, message);

                for (wa.d_2 pair : (List<wa.d_2>) items) {
                    ((LookupImageView) pair.second).showProgress(message, percent, cancel);
                }
                return Unit.INSTANCE;
        }
    }
}
