/* Stand-in for the constant function { value } of generateSequence(seed) under its minified name; kind is the
   number the minifier's merged class used to tell its jobs apart and has no other meaning here. */
package ob;

public final class k_2 implements jb.a_2 {
    private final Object value;

    public k_2(int kind, Object value) {
        this.value = value;
    }

    @Override
    public Object b() {
        return value;
    }
}
