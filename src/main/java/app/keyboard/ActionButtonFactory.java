/*
 * A three-argument function object that builds one candidate-bar key through
 * CandidateBar.createKey, with kind choosing the recipe. Kind 0 reads the second argument as a
 * font size and always uses the bar's keyBackgroundColor. Every other kind reads it as a flag that
 * picks background colour, font size and two of the boolean arguments.
 */
package app.keyboard;

public final class ActionButtonFactory extends kb.j_2 implements jb.q_2 {

    public final int kind;

    public final CandidateBar host;

    public ActionButtonFactory(CandidateBar host, int kind) {
        super(3);
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object d(Object text, Object colorAttrOrFlag, Object onClick) {
        switch (kind) {
            case 0: {
                String text_ = (String)text;
                float fontSize_ = ((Number)colorAttrOrFlag).floatValue();
                jb.a_2 action_ = (jb.a_2)onClick;
                // getClass() dereferences the argument, so a null text or action throws
                // NullPointerException here, before any key is built.
                text_.getClass();
                action_.getClass();
                CandidateBar bar_ = host;
                return CandidateBar.createKey(bar_, text_, bar_.keyBackgroundColor, fontSize_, false, false, true, action_, 24);
            }
            default: {
                String text_ = (String)text;
                // A true flag gives keyBackgroundColor at 17sp, and false gives keyColor at 16sp.
                // The seventh createKey argument is the negation of this flag.
                boolean isFunction_ = ((Boolean)colorAttrOrFlag).booleanValue();
                jb.a_2 action_ = (jb.a_2)onClick;
                text_.getClass();
                action_.getClass();
                CandidateBar bar_ = host;
                return CandidateBar.createKey(
                        bar_,
                        text_,
                        isFunction_ ? bar_.keyBackgroundColor : bar_.keyColor,
                        isFunction_ ? 17.0F : 16.0F,
                        text_.equals("删除"),
                        false,
                        !isFunction_,
                        action_,
                        16);
            }
        }
    }
}
