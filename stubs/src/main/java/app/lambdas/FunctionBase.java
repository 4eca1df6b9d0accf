/* Stand-in for kotlin.jvm.internal.Lambda under a renamed name (base class of the code's lambda classes); the renamed names form one chain below the real Lambda. */
package app.lambdas;

public abstract class FunctionBase extends app.lambda.Lambda {
    public FunctionBase(int arity) {
        super(arity);
    }
}
