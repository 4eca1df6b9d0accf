/*
 * One-argument callback carrying an owner object and a request id, with caseIndex picking what
 * a(obj) does. It can build a thumbnail view for a sale document, apply a phrase lookup result,
 * commit the input session's composition, or set a carousel page. In the lookup and carousel cases
 * the request id guards against stale calls, so work happens only while the owner still treats
 * that id as current.
 */
package app.customer;

import android.view.View;
import android.widget.ImageView;

import com.ralvevia.bazhuayu.R;

import java.util.Objects;

import app.camera2.Utils;
import app.http.ActionLambda;
import app.ime.session.EngineSnapshot;
import app.keyboard.ImeLayoutSwitch;
import app.keyboard.LookupImageView;
import app.keyboard.ProductLookupView;
import app.keyboard.QueryInputSession;
import app.phrases.LookupResult;
import app.phrases.CacheEntry;
import app.phrases.PanelState;
import app.phrases.PhraseLoader;
import app.phrases.VisibilityCheck;
import app.galdezo.PhraseSnapshot;

public final class CaseLambda extends kb.j_2 implements jb.l_2, app.functions.Callback1 {
    public final int caseIndex;
    public final Object owner;
    public final long requestId;

    /**
     * The argument order differs from the fields: i10 is caseIndex, j10 is requestId and obj is
     * the owner.
     */
    public CaseLambda(int i10, long j10, Object obj) {
        super(1);
        this.caseIndex = i10;
        this.owner = obj;
        this.requestId = j10;
    }

    @Override
    public final Object a(Object obj) {
        wa.k_2 unit = wa.k_2.a;
        long j10 = this.requestId;
        Object obj2 = this.owner;
        switch (this.caseIndex) {
            case 0:
                String str = (String) obj;
                SaleDocumentsView saleDocumentsView = (SaleDocumentsView) obj2;
                ValidityCheckCallback validityCheckCallback =
                        new ValidityCheckCallback(saleDocumentsView, j10, 5);
                View view;
                // A null picture address yields a plain placeholder ImageView. Otherwise str
                // becomes the source of a LookupImageView, and the ValidityCheckCallback built
                // above, tied to requestId, goes in through an ActionLambda.
                if (str == null) {
                    // Placeholder image when there is no picture
                    ImageView imageView = new ImageView(saleDocumentsView.getContext());
                    view = imageView;
                    imageView.setImageResource(R.drawable.octopus_commerce_goods_placeholder);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    ContentLabel thumbnailSource = new ContentLabel(str, 1);
                    view = new LookupImageView(
                            Objects.requireNonNull(saleDocumentsView.getContext()),
                            thumbnailSource,
                            null,
                            new ResourceRequestHandler(saleDocumentsView),
                            null,
                            new ActionLambda(5, validityCheckCallback),
                            52);
                }
                return view;
            case 1:
                LookupResult lookupResult = (LookupResult) obj;
                lookupResult.getClass();
                String str2 = lookupResult.status;
                CacheEntry lookupState = (CacheEntry) obj2;
                boolean isCurrent = lookupState.isCurrent(j10);
                VisibilityCheck visibilityCheck = lookupState.visibility;
                // A result for a request that is no longer current is dropped without touching the
                // panel or visibility.
                if (isCurrent) {
                    PhraseSnapshot phraseSnapshot = lookupResult.snapshot;
                    // Only a RELOADED status with a snapshot builds a phrase panel. Any other
                    // status, or RELOADED without a snapshot, gives a panel that carries just the
                    // status string.
                    if (kb.i_2.a(str2, "RELOADED") && phraseSnapshot != null) {
                        PhraseSnapshot phraseSnapshot2 =
                                new PhraseSnapshot(
                                        phraseSnapshot.revision,
                                        phraseSnapshot.id,
                                        phraseSnapshot.groups,
                                        phraseSnapshot.phrases);
                        // Currency is checked again before the panel is replaced; if it fails,
                        // nothing changes and apply() is not called. requireNonNull throws
                        // NullPointerException if phrasesIn(null) returns null.
                        if (lookupState.isCurrent(j10)) {
                            lookupState.panel =
                                    new PanelState(
                                            Objects.requireNonNull(phraseSnapshot2.phrasesIn(null)),
                                            new PhraseLoader(phraseSnapshot2, lookupResult.source),
                                            null,
                                            233);
                            visibilityCheck.apply();
                        }
                    } else {
                        lookupState.panel = new PanelState(null, null, str2, 247);
                        visibilityCheck.apply();
                    }
                }
                return unit;
            case 2:
                jb.a_2 action = (jb.a_2) obj;
                action.getClass();
                QueryInputSession queryInputSession = (QueryInputSession) obj2;
                String str3 = queryInputSession.composition;
                EngineSnapshot engineSnapshot = queryInputSession.currentResult;
                // With no engine snapshot, or a null preedit, an empty string is passed, so only
                // the composition reaches Utils.concat.
                String displayPreedit = engineSnapshot != null ? engineSnapshot.getDisplayPreedit() : null;
                String concat = Utils.concat(str3, displayPreedit == null ? "" : displayPreedit);
                // The Utils.concat result and the action travel inside an ImeLayoutSwitch, which
                // commitComposition receives along with the request id.
                queryInputSession.engine.commitComposition(
                        j10,
                        new ImeLayoutSwitch(queryInputSession, concat, action, 4));
                return unit;
            default:
                int intValue = ((Number) obj).intValue();
                ProductLookupView productLookupView = (ProductLookupView) obj2;
                // A page change from an older request token is ignored.
                if (productLookupView.requestToken == j10) {
                    productLookupView.carouselPage = intValue;
                }
                return unit;
        }
    }
}
