/*
 * One-argument callback whose variant picks which OrderDetailView state to update. Variant 0
 * stores an Analysis and variant 1 a TagState, each wrapped in a ReadyState, or replaced by
 * SuggestionMode.PLAIN when null. Variant 2 forwards a Boolean to the bottomSheet listener if one
 * is set. Any other variant stores a tag name and invokes the owner's callback.
 */
package app.keyboard;

import app.platform.PluginUtils;

public final class StateCallback extends kb.j_2 implements jb.l_2 {

    public final int variant;

    public final OrderDetailView owner;

    public StateCallback(OrderDetailView owner, int variant) {
        super(1);
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public Object a(Object p) {
        PluginUtils state;
        switch (this.variant) {
            case 0:
                Analysis analysis = (Analysis) p;
                if (analysis != null) {
                    state = new ReadyState(analysis);
                } else {
                    state = SuggestionMode.PLAIN;
                }
                this.owner.customerState = state;
                return wa.k_2.a;
            case 1:
                TagState tag = (TagState) p;
                if (tag != null) {
                    state = new ReadyState(tag);
                } else {
                    state = SuggestionMode.PLAIN;
                }
                this.owner.tagState = state;
                return wa.k_2.a;
            case 2:
                Boolean flag = (Boolean) p;
                // Unlike variants 0 and 1, a null argument here throws NullPointerException
                // instead of falling back to a default.
                flag.getClass();
                ChangeFlagListener changeFlagListener = this.owner.bottomSheet;
                if (changeFlagListener != null) {
                    changeFlagListener.invoke(flag);
                }
                return wa.k_2.a;
            default:
                String name = (String) p;
                name.getClass();
                OrderDetailView detailView = this.owner;
                // The name is stored before callback.invoke(), so the callback sees the new value.
                detailView.newTagName = name;
                detailView.callback.invoke();
                return wa.k_2.a;
        }
    }
}
