// Adapter for OkHttp's concurrent Task under its minified name ec.a_2: a = the task's name.
package ec;

public abstract class a_2 {
    public final String a;

    protected a_2(String name) {
        this.a = name;
    }
}
