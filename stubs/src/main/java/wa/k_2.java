/* Stand-in for kotlin.Unit under its minified name: a is the Unit value. The renamed Unit classes of the code extend it and are equal to it. */
package wa;

public class k_2 {
    public static final k_2 a = new k_2();

    /** for the renamed Unit classes of the code, which extend this one */
    protected k_2() {
    }

    /** every Unit value is the same value */
    @Override
    public boolean equals(Object other) {
        return other instanceof k_2;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
