/* Stand-in for kotlin.jvm.internal.Lambda under a renamed name (base class of the code's lambda classes); the renamed names form one chain below the real Lambda. */
package lang;

public abstract class FunctionBase extends app.runtime.LambdaBase {
    public FunctionBase(int arity) {
        super(arity);
    }
}
