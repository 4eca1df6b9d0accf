/*
 * Holds five untyped arguments and interprets them according to taskType when b() runs. Type 0
 * cancels an image job. Type 1 saves a batch of images and posts the outcome to the main thread.
 * Type 2 builds a SharedSlhProducts. Type 3 builds a SharedSspd, or returns null when the
 * credential has no issuer. Each type casts the slots to fixed classes, so an argument of the
 * wrong kind throws ClassCastException when b() runs.
 */
package app.keyboard;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import app.account.AccountCredential;
import app.analysis.DispatchTask;
import app.lookup.ConditionSupplier;
import app.lookup.FeatureFlagGate;
import app.media.MediaHub;
import app.state.Logger2;
import dev.octopus.ime.resources.SharedSlhProducts;
import dev.octopus.ime.resources.SharedSspd;
import net.melroro.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ProductRequestTask extends kb.j_2 implements jb.a_2, app.functions.Callback0 {
    public final int taskType;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;

    /**
     * Generic form, used for types 0 and 2. For type 0 the slots are AtomicBoolean, Handler,
     * DispatchTask, ImageSource and Future. For type 2 they are String, MediaHub,
     * AccountCredential, String and ConditionSupplier.
     */
    public ProductRequestTask(Serializable serializable, Object obj, Object obj2, Object obj3, Object obj4, int i) {
        super(0);
        this.taskType = i;
        this.firstArg = serializable;
        this.secondArg = obj;
        this.thirdArg = obj2;
        this.fourthArg = obj3;
        this.fifthArg = obj4;
    }

    public ProductRequestTask(ImageDragSession imageDragSession, AtomicBoolean atomicBoolean, jb.a_2 action, jb.l_2 consumer, View view) {
        super(0);
        this.taskType = 1;
        this.secondArg = imageDragSession;
        // Here the session goes into the second slot and the flag into the first, which is the
        // layout case 1 reads.
        this.firstArg = atomicBoolean;
        this.thirdArg = (kb.j_2) action;
        this.fourthArg = (kb.j_2) consumer;
        this.fifthArg = view;
    }

    public ProductRequestTask(AccountCredential accountCredential, String str, Context context, MediaHub mediaHub, jb.a_2 action) {
        super(0);
        this.taskType = 3;
        this.firstArg = accountCredential;
        this.secondArg = str;
        this.thirdArg = context;
        this.fourthArg = mediaHub;
        this.fifthArg = (kb.j_2) action;
    }

    @Override
    public final Object b() {
        int i = this.taskType;
        wa.k_2 unit = wa.k_2.a;
        Object obj = this.fifthArg;
        Object obj2 = this.fourthArg;
        Object obj3 = this.thirdArg;
        Object obj4 = this.secondArg;
        Object obj5 = this.firstArg;
        switch (i) {
            case 0:
                ((AtomicBoolean) obj5).set(true);
                ((Handler) obj4).removeCallbacks((DispatchTask) obj3);
                ((app.media.ImageSource) obj2).cancel();
                ((Future) obj).cancel(true);
                return unit;
            case 1:
                ArrayList arrayList = new ArrayList();
                ImageDragSession imageDragSession = (ImageDragSession) obj4;
                AtomicBoolean atomicBoolean = (AtomicBoolean) obj5;
                Object result;
                try {
                    Iterator it2 = ((List) imageDragSession.siblings).iterator();
                    while (it2.hasNext()) {
                        // The flag is checked before each sibling. Once it is set, the loop throws
                        // IllegalStateException, which the catch below turns into wa.e_2, and any
                        // remaining items are skipped.
                        if (!atomicBoolean.get()) {
                            ImageDragSession imageDragSession2 = (ImageDragSession) it2.next();
                            String str = TaskRunner.TAG;
                            arrayList.add(TaskRunner.saveItem(imageDragSession.context, imageDragSession2.file, imageDragSession2.item, new FlagLambda(atomicBoolean, 1)));
                        } else {
                            throw new IllegalStateException("Check failed.");
                        }
                    }
                    result = unit;
                } catch (Throwable th) {
                    result = new wa.e_2(th);
                }
                // z is true only when every sibling was saved without a throw. arrayList is posted
                // either way, so a cancelled or failed batch still delivers the items saved before
                // it stopped.
                boolean z = !(result instanceof wa.e_2);
                ImageDragSession.mainHandler.post(new MediaSaveTask(imageDragSession, atomicBoolean, (jb.a_2) obj3, arrayList, z, (jb.l_2) obj2, (View) obj));
                return unit;
            case 2:
                String str2 = (String) obj5;
                String str3 = (String) ((MediaHub) obj4).primary;
                AccountCredential accountCredential = (AccountCredential) obj3;
                String str4 = accountCredential.staffId;
                String str5 = (String) obj2;
                String str6 = accountCredential.sessionId;
                String str7 = accountCredential.phoneSn;
                ConditionSupplier conditionSupplier = (ConditionSupplier) obj;
                // The staff id is prefixed to form the identifier. Example: staffId "42" becomes
                // "workphone:42".
                String concat = "workphone:".concat(str4);
                return new SharedSlhProducts(str2, "/workphone/", str3, concat, str5, "", "", str6, str7, conditionSupplier, true, false);
            default:
                AccountCredential accountCredential2 = (AccountCredential) obj5;
                String str8 = accountCredential2.authorizationIssuer;
                SharedSspd sharedSspd = null;
                Map map = accountCredential2.scope;
                // A null authorizationIssuer logs "Required value was null." and returns null
                // rather than throwing. shopId and enterpriseSn come from the scope map and may
                // themselves be null.
                if (str8 != null) {
                    String str9 = (String) obj4;
                    String str10 = (String) xa.x_2.J(map, "accountSetId");
                    String str11 = (String) map.get("shopId");
                    String str12 = accountCredential2.sessionId;
                    String str13 = (String) map.get("enterpriseSn");
                    Context context2 = (Context) obj3;
                    MediaHub mediaHub = (MediaHub) obj2;
                    kb.j_2 lambda = (kb.j_2) obj;
                    sharedSspd = new SharedSspd(str8, str9, str10, str11, str12, str13, new FeatureFlagGate(context2, mediaHub, (jb.a_2) lambda));
                } else {
                    Logger2.e("Required value was null.");
                }
                return sharedSspd;
        }
    }
}
