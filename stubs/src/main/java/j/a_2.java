/* Stand-in for a one-method function interface (apply) under its minified name, as app.bridge.DispatchingCallback
   implements it: apply_2(input) returns the mapped value. */
package j;

public interface a_2 {
    Object apply_2(Object input);
}
