/* Stand-in for kotlin.jvm.internal.AdaptedFunctionReference under a renamed name (base class of the code's
   adapted function references); hands on to the real class. */
package app.runtime;

public class AdaptedFunction extends kotlin.jvm.internal.AdaptedFunctionReference {
    public AdaptedFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    public AdaptedFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    /** the last number is the kind the minifier's merged class used to tell its jobs apart; it has no meaning here */
    public AdaptedFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
