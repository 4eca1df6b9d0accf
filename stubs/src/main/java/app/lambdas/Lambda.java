/* Stand-in for kotlin.jvm.internal.Lambda under a renamed name (base class of the code's lambda classes); the renamed names form one chain below the real Lambda, with kb.j_2, the one name the code casts to, above every other. */
package app.lambdas;

public abstract class Lambda extends app.runtime.Lambda {
    public Lambda(int arity) {
        super(arity);
    }
}
