/* Stand-in for kotlin.jvm.internal.Lambda under a renamed name (base class of the code's lambda classes); the renamed names form one chain below the real Lambda. */
package lang;

public abstract class BaseLambda extends lang.FunctionBase {
    public BaseLambda(int arity) {
        super(arity);
    }
}
