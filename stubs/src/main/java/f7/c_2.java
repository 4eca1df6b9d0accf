// Adapter for the Huawei HMS tasks Task under its minified name f7.c_2: c() = isSuccessful,
// a() = getException, b() = getResult of the app's app.tasks.Task.
package f7;

public abstract class c_2 extends app.tasks.Task {
    public final boolean c() {
        return isSuccessful();
    }

    public final Exception a() {
        return getException();
    }

    public final Object b() {
        return getResult();
    }
}
