/*
 * Builds one key from a label, a text size, a highlight flag and a click action by calling
 * CandidateBar.createKey, then adds styling, touch and long-press handlers that depend on the
 * label. The key goes into the reference captured by the click callback just before it is
 * returned, so the callback can reach its own key.
 */
package app.keyboard;

import android.graphics.drawable.Drawable;

import app.core.SettingsCallbackLambda;
import jb.Action;
import kotlin.jvm.functions.Function4;
import kb.Intrinsics;
import kb.Lambda;
import kb.Ref;
import kb.TouchState;
import xa.ArrayUtils;
import icons.IconDrawable;

public final class KeyButtonFactory extends Lambda implements Function4 {

    public final CandidateBar candidateView;
    public final boolean switchDisabled;

    public KeyButtonFactory(CandidateBar candidateView, boolean switchDisabled) {
        super(4);
        this.candidateView = candidateView;
        this.switchDisabled = switchDisabled;
    }

    @Override
    public final Object invoke(Object labelArg, Object sizeArg, Object highlightArg, Object actionArg) {
        int textColor2;
        String str = (String) labelArg;
        float floatValue = ((Number) sizeArg).floatValue();
        boolean booleanValue = ((Boolean) highlightArg).booleanValue();
        Action action = (Action) actionArg;
        str.getClass();
        action.getClass();
        kotlin.jvm.internal.Ref.ObjectRef ref = new kotlin.jvm.internal.Ref.ObjectRef();
        CandidateBar candidateView = this.candidateView;
        // Highlighted keys use keyColor as their text color, and all others use
        // keyBackgroundColor.
        if (booleanValue) {
            textColor2 = candidateView.keyColor;
        } else {
            textColor2 = candidateView.keyBackgroundColor;
        }
        KeyButtonFactory keyButtonFactory = this;
        // The fifth createKey argument is true for highlighted keys; for one specific label it
        // also needs switching enabled and a non-compact layout.
        LegendButton key = CandidateBar.createKey(candidateView, str, textColor2, floatValue, booleanValue && (!Intrinsics.areEqual(str, "\u8fd4\u56de") || (!keyButtonFactory.switchDisabled && !candidateView.compactLayout)), false, true, new SettingsCallbackLambda(25, ref, action), 16);
        if (Intrinsics.areEqual(str, "\u7a7a\u683c")) {
            key.setTextColor(candidateView.textColor2);
            candidateView.styleKey(key);
            // With switching disabled or a compact layout, this key also shows a 24 dp icon on its
            // left side.
            if (keyButtonFactory.switchDisabled || candidateView.compactLayout) {
                key.setCompoundDrawablesWithIntrinsicBounds(new IconDrawable("space", candidateView.textColor2, candidateView.dpToPx(24)), (Drawable) null, (Drawable) null, (Drawable) null);
            }
        }
        if (str.length() == 1) {
            char charAt = str.charAt(0);
            // ':' follows '9' in ASCII, so only the single digits 0 to 9 pass; their touch
            // listener keeps the layoutGeneration current when the key is built.
            if ('0' <= charAt && charAt < ':') {
                long layoutGeneration = candidateView.layoutGeneration;
                key.setOnTouchListener(new KeyTouchListener(new kotlin.jvm.internal.Ref.LongRef(), candidateView, layoutGeneration, key, str));
            }
        }
        // Each of the three listed labels gets a long-press listener; its description is the label
        // itself unless switching is disabled.
        if (ArrayUtils.asList(new String[]{"\u4e2d/\u82f1", "\u82f1/\u4e2d", "\u82f1"}).contains(str)) {
            if (keyButtonFactory.switchDisabled) {
                q0Description(key);
            } else {
                key.setContentDescription(str);
            }
            key.setOnLongClickListener(new ToolbarLongClickListener(candidateView, 3));
        }
        ref.element = key;
        return key;
    }

    private static void q0Description(LegendButton key) {
        key.setContentDescription("\u4e2d\u82f1\u5207\u6362\u6682\u4e0d\u53ef\u7528\uff0c\u957f\u6309\u5207\u6362\u8f93\u5165\u6cd5");
    }
}
