/* Stand-in for kotlin.jvm.internal.Lambda under a renamed name (base class of the code's lambda classes); the renamed names form one chain below the real Lambda, with kb.j_2, the one name the code casts to, above every other. */
package lang;

public abstract class FunctionBase extends app.runtime.LambdaBase {
    public FunctionBase(int arity) {
        super(arity);
    }
}
