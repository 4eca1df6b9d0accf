package app.customer;

import kotlin.jvm.functions.Function1;

/**
 * Formats one summary line of a colour and size row: the label, then the joined quantity and
 * amount, e.g. "销售 3 件 · ¥120.00".
 */
public final class ValuePairFormatter extends kb.j_2 implements Function1 {
    public static final ValuePairFormatter instance = new ValuePairFormatter();

    public ValuePairFormatter() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        wa.d_2 pair = (wa.d_2) value;
        return pair.first + " " + pair.second;
    }
}
