/* Stand-in for the constant function { value } of generateSequence(seed) under a renamed name (as ob.k_2); kind is
   the number the minifier's merged class used to tell its jobs apart and has no other meaning here. */
package steps;

public final class ErrorHolder implements jb.a_2 {
    private final Object value;

    public ErrorHolder(int kind, Object value) {
        this.value = value;
    }

    @Override
    public Object b() {
        return value;
    }
}
