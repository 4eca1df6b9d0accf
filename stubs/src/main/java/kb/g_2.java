/* Stand-in for kotlin.jvm.internal.FunctionReferenceImpl under its minified name (base class of the code's
   function references); hands on to the real class. */
package kb;

public class g_2 extends kotlin.jvm.internal.FunctionReferenceImpl {
    public g_2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    public g_2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    /** the last number is the kind the minifier's merged class used to tell its jobs apart; it has no meaning here */
    public g_2(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
