/* Stand-in for com.google.common.collect.ImmutableList.Builder under its minified name: b(x) is add(x), f() is
   build(); hands on to Guava's builder. */
package r5;

import com.google.common.collect.ImmutableList;

public final class g0_2 {
    private final ImmutableList.Builder<Object> builder = ImmutableList.builder();

    /** add(element) */
    public g0_2 b(Object element) {
        builder.add(element);
        return this;
    }

    /** build() */
    public a1_2 f() {
        ImmutableList<Object> list = builder.build();
        return list.isEmpty() ? a1_2.e : new a1_2(list);
    }
}
