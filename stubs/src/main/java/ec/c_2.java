// Adapter for OkHttp's concurrent TaskQueue under its minified name ec.c_2: b = the queue's name.
package ec;

public class c_2 {
    public final String b;

    public c_2(String name) {
        this.b = name;
    }
}
