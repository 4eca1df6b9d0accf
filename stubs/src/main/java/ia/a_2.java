// Stand-in for an R8 lambda group under the minified name ia.a_2: kind 11 is webview_flutter_android's
// "ignore the reply" callback (an error is logged), kind 23 the step of a cause-chain walk (a throwable
// to its cause), kind 8 the identity selector of Sequence.distinct().
package ia;

public final class a_2 implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 23) {
            return ((Throwable) value).getCause();
        }
        if (kind == 8) {
            // distinct(): the selector of distinctBy is the value itself
            return value;
        }
        if (value instanceof Throwable) {
            android.util.Log.w("PigeonProxyApi", "Dart side reported an error", (Throwable) value);
        }
        return kotlin.Unit.INSTANCE;
    }
}
