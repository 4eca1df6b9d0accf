// Stand-in for the pigeon runtime's result of a Flutter API call under its minified name pa.f0_2: d
// whether it failed, c the failure, b the value.
package pa;

public final class f0_2 {
    public final boolean d;
    public final Throwable c;
    public final Object b;

    public f0_2(boolean failed, Throwable error, Object value) {
        this.d = failed;
        this.c = error;
        this.b = value;
    }
}
