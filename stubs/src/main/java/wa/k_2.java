/* Stand-in for kotlin.Unit under its minified name: a is the single instance. */
package wa;

public final class k_2 {
    public static final k_2 a = new k_2();

    private k_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
