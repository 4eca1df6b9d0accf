// Adapter for the Huawei HMS TaskCompletionSource under its minified name f7.d_2: a = its task,
// a(exception) = setException, b(result) = setResult; the first completion wins.
package f7;

public final class d_2 {
    public final g7.c_2 a = new g7.c_2();

    public final void a(Exception exception) {
        a.complete(null, exception);
    }

    public final void b(Object result) {
        a.complete(result, null);
    }
}
