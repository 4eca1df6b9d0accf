/* Stand-in for kotlin.jvm.internal.Lambda under its minified name (base class of the code's lambda classes). */
package kb;

public abstract class j_2 extends kotlin.jvm.internal.Lambda {
    public j_2(int arity) {
        super(arity);
    }
}
