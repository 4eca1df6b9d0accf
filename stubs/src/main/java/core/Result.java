/* Stand-in for kotlin.Result (the boxed value class) under a renamed name: a stdlib.Result; the value is a wa.e_2 failure when the result failed. */
package core;

public class Result extends stdlib.Result {
    public Result(Object value) {
        super(value);
    }
}
