/* Stand-in for kotlin.jvm.internal.TypeIntrinsics under its minified name. */
package kb;

public final class s_2 {
    private s_2() {
    }

    /** TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity) */
    public static Object b(int arity, Object function) {
        return kotlin.jvm.internal.TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }
}
